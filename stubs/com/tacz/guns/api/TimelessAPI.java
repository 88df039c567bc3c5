// Stand-in for TaCZ's TimelessAPI.
package com.tacz.guns.api;

import com.tacz.guns.api.item.attachment.AttachmentType;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public final class TimelessAPI {
	public record CommonGunIndex(String getType) {}
	public record CommonAttachmentIndex(AttachmentType getType) {}

	public static final Map<ResourceLocation, CommonGunIndex> GUNS = new HashMap<>();
	public static final Map<ResourceLocation, CommonAttachmentIndex> ATTACHMENTS = new HashMap<>();

	/**
	 * Reads only what is put into GUNS; TaCZ builds its index from loaded gun packs.
	 */
	public static Optional<CommonGunIndex> getCommonGunIndex(ResourceLocation id) { return Optional.ofNullable(GUNS.get(id)); }
	public static Optional<CommonAttachmentIndex> getCommonAttachmentIndex(ResourceLocation id) { return Optional.ofNullable(ATTACHMENTS.get(id)); }
}
