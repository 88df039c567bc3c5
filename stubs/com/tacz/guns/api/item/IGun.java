// Stand-in for TaCZ's IGun.
package com.tacz.guns.api.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IGun {
	DataComponentType<ResourceLocation> GUN_ID = new DataComponentType<>();

	static IGun getIGunOrNull(ItemStack stack) { return stack.getItem() instanceof IGun gun ? gun : null; }
	default ResourceLocation getGunId(ItemStack stack) { return stack.get(GUN_ID); }
}
