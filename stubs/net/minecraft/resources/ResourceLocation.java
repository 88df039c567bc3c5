// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record ResourceLocation(String namespace, String getPath) {
	public static final StreamCodec<ByteBuf, ResourceLocation> STREAM_CODEC = ByteBufCodecs.STRING_UTF8.map(ResourceLocation::parse, ResourceLocation::toString);

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

	/**
	 * No character check here; Minecraft's parse throws on invalid namespace or path characters.
	 */
	public static ResourceLocation parse(String id) {
		String[] parts = id.split(":", 2);
		return parts.length == 1 ? new ResourceLocation("minecraft", id) : new ResourceLocation(parts[0], parts[1]);
	}

	public String toString() { return namespace + ":" + getPath; }
}
