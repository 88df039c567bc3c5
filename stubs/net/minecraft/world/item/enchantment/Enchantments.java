// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public final class Enchantments {
	/**
	 * Minecraft's are ResourceKeys.
	 */
	public static final ResourceLocation UNBREAKING = ResourceLocation.parse("unbreaking"), MENDING = ResourceLocation.parse("mending");
}
