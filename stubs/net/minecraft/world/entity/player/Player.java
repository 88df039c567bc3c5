// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {
	/**
	 * Null until set, not ItemStack.EMPTY.
	 */
	private ItemStack mainHand;

	public ItemStack getMainHandItem() { return mainHand; }
	public void setItemInHand(ItemStack stack) { mainHand = stack; }
}
