// Stand-in for TaCZ's AttachmentItem.
package com.tacz.guns.item;

import com.tacz.guns.api.item.IAttachment;
import net.minecraft.world.item.Item;

public class AttachmentItem extends Item implements IAttachment {
	public AttachmentItem() { super(new Properties()); }
}
