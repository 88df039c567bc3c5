/*
 * Gives gun attachments durability, repair and enchanting rules through a mixin on the attachment
 * item. Each check looks up the stack's GunModifier data, and a null lookup turns durability
 * features off for that stack.
 */
package mod.cdv.gdb.mixin;

import com.tacz.guns.item.AttachmentItem;

import mod.cdv.gdb.DataLookup;
import mod.cdv.gdb.resource.GunModifier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(AttachmentItem.class)
public class AttachmentItemMixin extends Item {
    public AttachmentItemMixin(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean isRepairable(ItemStack stack) {
        // A missing damage component counts as 0, so this is true even for stacks with no modifier
        // data; actual repair still depends on isValidRepairItem.
        return stack.getOrDefault(DataComponents.DAMAGE, 0) >= 0;
    }


    @Override
    public boolean isValidRepairItem(ItemStack pStack, ItemStack pRepairCandidate) {
        GunModifier mods = DataLookup.getModifiers(pStack);
        // Without modifier data, no candidate is accepted as a repair material.
        return mods != null && mods.repairItem().test(pRepairCandidate);
    }

    @Override
    public boolean isEnchantable(ItemStack pStack) {
        return true;
    }

    @Override
    public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
        GunModifier mods = DataLookup.getModifiers(stack);
        // Attachments with durability data may also take Unbreaking and Mending
        return enchantment.value().canEnchant(stack) || (
                mods != null &&
                        (enchantment.is(Enchantments.UNBREAKING) || enchantment.is(Enchantments.MENDING)));
    }

    @Override
    public boolean isDamageable(ItemStack pStack) {
        // Damageability, max damage and the durability bar all hinge on the same null lookup,
        // keeping the three consistent.
        return DataLookup.getModifiers(pStack) != null;
    }

    @Override
    public int getMaxDamage(ItemStack pStack) {
        GunModifier modifiers = DataLookup.getModifiers(pStack);
        // Zero when no modifier data exists.
        return modifiers != null ? modifiers.maxDurability() : 0;
    }


    @Override
    public boolean isBarVisible(ItemStack stack) {
        // An undamaged stack (damage 0) hides the bar even with modifiers.
        return DataLookup.getModifiers(stack) != null && stack.getDamageValue() > 0;
    }
}
