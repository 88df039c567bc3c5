/*
 * Carries a list of gun modifiers from server to client, where it is passed to
 * DataLookup.setModifiers on the client's main thread.
 */
package mod.cdv.gdb.network;

import java.util.ArrayList;

import mod.cdv.gdb.DataLookup;
import mod.cdv.gdb.resource.GunModifier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncGunModifiersPacket(ArrayList<GunModifier> modifiers) implements CustomPacketPayload {
    public static final Type<SyncGunModifiersPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gundb", "sync_gun_modifiers"));

    /**
     * Encoded as a length-prefixed list of GunModifier.CODEC entries. Decoding copies the result
     * into a new ArrayList, because the record field is typed ArrayList while the list codec only
     * yields a List.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncGunModifiersPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> GunModifier.CODEC.apply(ByteBufCodecs.list()).encode(buf, packet.modifiers),
            (buf) -> new SyncGunModifiersPacket(new ArrayList<>(GunModifier.CODEC.apply(ByteBufCodecs.list()).decode(buf)))
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(final IPayloadContext context) {
            // enqueueWork moves the update off the network thread that decoded the packet and onto
            // the main thread.
            context.enqueueWork(() -> DataLookup.setModifiers(this.modifiers));
    }
}
