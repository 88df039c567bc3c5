/*
 * Stream codecs that send each enum value as its constant name in a UTF-8 string and rebuild it
 * with valueOf on decode.
 */
package mod.cdv.gdb.network;

import com.tacz.guns.api.item.GunTabType;
import com.tacz.guns.api.item.attachment.AttachmentType;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public final class NetworkCodecs {
    /**
     * A received name matching no constant makes valueOf throw while decoding.
     */
    public static final StreamCodec<ByteBuf, GunTabType> GUN_TYPE_CODEC = ByteBufCodecs.STRING_UTF8.map(GunTabType::valueOf, GunTabType::name);

    public static final StreamCodec<ByteBuf, AttachmentType> ATTACHMENT_TYPE_CODEC = ByteBufCodecs.STRING_UTF8.map(AttachmentType::valueOf, AttachmentType::name);
}
