// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.enchantment.Enchantment;

public class Item {
	public static class Properties {}

	/**
	 * Drops the properties; Minecraft's Item keeps their default components.
	 */
	public Item(Properties properties) {}
	public boolean isRepairable(ItemStack stack) { return isDamageable(stack); }
	public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) { return false; }
	public boolean isEnchantable(ItemStack stack) { return false; }
	public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) { return enchantment.value().canEnchant(stack); }
	public boolean isDamageable(ItemStack stack) { return getMaxDamage(stack) > 0; }
	public int getMaxDamage(ItemStack stack) { return stack.getOrDefault(DataComponents.MAX_DAMAGE, 0); }
	public boolean isBarVisible(ItemStack stack) { return stack.getDamageValue() > 0; }
}
