// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

public final class Registries {
	/**
	 * Minecraft's is a ResourceKey.
	 */
	public static final ResourceLocation DATA_COMPONENT_TYPE = ResourceLocation.parse("data_component_type");
}
