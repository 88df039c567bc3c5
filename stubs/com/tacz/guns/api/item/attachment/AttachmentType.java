// Stand-in for TaCZ's AttachmentType.
package com.tacz.guns.api.item.attachment;

public enum AttachmentType { NONE, SCOPE, MUZZLE, STOCK, GRIP, LASER, EXTENDED_MAG }
