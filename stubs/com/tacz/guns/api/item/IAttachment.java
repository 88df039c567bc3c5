// Stand-in for TaCZ's IAttachment.
package com.tacz.guns.api.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IAttachment {
	DataComponentType<ResourceLocation> ATTACHMENT_ID = new DataComponentType<>();

	static IAttachment getIAttachmentOrNull(ItemStack stack) { return stack.getItem() instanceof IAttachment attachment ? attachment : null; }
	default ResourceLocation getAttachmentId(ItemStack stack) { return stack.get(ATTACHMENT_ID); }
}
