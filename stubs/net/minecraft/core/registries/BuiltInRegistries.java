// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
	/**
	 * A plain mutable map, unlike Minecraft's Registry.
	 */
	public static final Map<ResourceLocation, Item> ITEM = new LinkedHashMap<>();
}
