package mod.cdv.gdb.resource;

import com.tacz.guns.api.item.GunTabType;
import com.tacz.guns.api.item.attachment.AttachmentType;

import io.netty.buffer.ByteBuf;

import mod.cdv.gdb.network.NetworkCodecs;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

/**
 * Specification of a gun or attachment target.
 * Can be generated from a {@link GunTabType}, {@link AttachmentType} or with a {@link ResourceLocation}.
 *
 * @param type           the type of target
 * @param id             If the type is {@link TargetType#RESOURCE_LOCATION}, the id of the object this is a target for
 * @param gunType        if the type is {@link TargetType#GUN_TAB}, the target gun tab, otherwise {@code null}
 * @param attachmentType if the type is {@link TargetType#ATTACHMENT_TAB}, the target attachment tab, otherwise {@code null}
 */
public record Target(TargetType type, ResourceLocation id, GunTabType gunType, AttachmentType attachmentType) {
    /**
     * Construct a target that targets a specific item id
     *
     * @param id the item id
     */
    public Target(ResourceLocation id) {
        this(TargetType.RESOURCE_LOCATION, id, null, null);
    }

    /**
     * Construct a target that targets a gun tab
     *
     * @param tabType the tab to target
     */
    public Target(GunTabType tabType) {
        this(TargetType.GUN_TAB, null, tabType, null);
    }

    /**
     * Construct a target that targets an attachment tab
     *
     * @param tabType the tab to target
     */
    public Target(AttachmentType tabType) {
        this(TargetType.ATTACHMENT_TAB, null, null, tabType);
    }

    /**
     * Check if the target is pointed at a specific item id
     *
     * @param gunId the target gun id
     * @return {@code true} if pointed at {@code gunId}, {@code false} otherwise
     */
    public boolean is(ResourceLocation gunId) {
        return type == TargetType.RESOURCE_LOCATION && gunId.equals(id);
    }

    /**
     * Check if the target is pointed at a gun tab
     *
     * @param tab the tab to check
     * @return {@code true} if pointed at {@code tab}, {@code false} otherwise
     */
    public boolean is(GunTabType tab) {
        return type == TargetType.GUN_TAB && tab.equals(gunType);
    }

    /**
     * Check if the target is pointed at an attachment tab
     *
     * @param tab the tab to check
     * @return {@code true} if pointed at {@code tab}, {@code false} otherwise
     */
    public boolean is(AttachmentType tab) {
        return type == TargetType.ATTACHMENT_TAB && tab.equals(attachmentType);
    }

    /**
     * Target types
     */
    public enum TargetType {
        /**
         * A specific item id
         */
        RESOURCE_LOCATION,
        /**
         * A gun tab
         */
        GUN_TAB,
        /**
         * An attachment tab
         */
        ATTACHMENT_TAB
    }

    /**
     * Decode a target from a buffer.
     *
     * @param buf the buffer to decode from
     * @return the decoded target
     */
    public static Target decode(ByteBuf buf) {
        TargetType type = TargetType.values()[buf.readInt()];
        return switch (type) {
            case RESOURCE_LOCATION -> new Target(ResourceLocation.STREAM_CODEC.decode(buf));
            case GUN_TAB -> new Target(NetworkCodecs.GUN_TYPE_CODEC.decode(buf));
            case ATTACHMENT_TAB -> new Target(NetworkCodecs.ATTACHMENT_TYPE_CODEC.decode(buf));
        };
    }

    /**
     * Encode a target to a buffer
     *
     * @param buf the buffer to encode to
     */
    public void encode(ByteBuf buf) {
        buf.writeInt(type().ordinal());
        switch (type()) {
            case RESOURCE_LOCATION -> ResourceLocation.STREAM_CODEC.encode(buf, id());
            case GUN_TAB -> NetworkCodecs.GUN_TYPE_CODEC.encode(buf, gunType());
            case ATTACHMENT_TAB -> NetworkCodecs.ATTACHMENT_TYPE_CODEC.encode(buf, attachmentType());
        }
    }

    /**
     * The stream codec for decoding/encoding targets
     */
    public static final StreamCodec<ByteBuf, Target> CODEC = StreamCodec.ofMember(Target::encode, Target::decode);
}
