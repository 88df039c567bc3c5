// Stand-in for Minecraft's SetItemDamageFunction.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemDamageFunction {
	private final boolean add = false;
	private final NumberProvider damage = null;

	/**
	 * Returns the stack untouched; Minecraft's version sets its damage.
	 */
	public ItemStack run(ItemStack stack, LootContext context) { return stack; }
}
