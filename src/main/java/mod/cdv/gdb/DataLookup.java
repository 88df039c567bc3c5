/*
 * Keeps the loaded gun modifiers in one static list and picks the one that applies to an item
 * stack. The list is replaced whole through setModifiers, so a lookup sees either the old list or
 * the new one. For a stack, getModifiers(stack) first resolves a gun id or an attachment id, then
 * that id's tab or type through TimelessAPI, and hands both to find.
 */
package mod.cdv.gdb;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.GunTabType;
import com.tacz.guns.api.item.IAttachment;
import com.tacz.guns.api.item.IGun;

import java.util.ArrayList;
import java.util.Optional;
import java.util.function.Predicate;

import mod.cdv.gdb.resource.GunModifier;
import mod.cdv.gdb.resource.Target;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class DataLookup {
	private static ArrayList<GunModifier> modifiers = new ArrayList<>();

	public static ArrayList<GunModifier> getModifiers() {
		return modifiers;
	}

	public static void setModifiers(ArrayList<GunModifier> newModifiers) {
		modifiers = newModifiers;
	}

	// An id's modifier wins over its tab's; null if none or disabled
	public static GunModifier getModifiers(ItemStack stack) {
		IGun gun = IGun.getIGunOrNull(stack);
		IAttachment attachment = IAttachment.getIAttachmentOrNull(stack);
		if (gun != null) {
			ResourceLocation id = gun.getGunId(stack);
			// The index type string is upper-cased to match a GunTabType constant name, and
			// valueOf throws if no constant has that name.
			return find(id, TimelessAPI.getCommonGunIndex(id).map(index -> GunTabType.valueOf(index.getType().toUpperCase())).map(tab -> target -> target.is(tab)));
		}
		if (attachment != null) {
			ResourceLocation id = attachment.getAttachmentId(stack);
			return find(id, TimelessAPI.getCommonAttachmentIndex(id).map(index -> target -> target.is(index.getType())));
		}
		return null;
	}

	private static GunModifier find(ResourceLocation id, Optional<Predicate<Target>> tab) {
		GunModifier found = modifiers.stream().filter(mod -> mod.target().is(id)).findFirst()
				.orElseGet(() -> modifiers.stream().filter(mod -> tab.isPresent() && tab.get().test(mod.target())).findFirst().orElse(null));
		// The enabled check comes after the id match. A disabled id entry therefore gives null and
		// hides any enabled entry for its tab.
		return found != null && found.enabled() ? found : null;
	}
}
