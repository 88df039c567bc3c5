/*
 * Server-side handler for an empty payload that stops the sender's reload, but only when the held
 * main-hand item has modifiers in DataLookup; the codec carries no bytes and the work is queued
 * through the payload context.
 */
package mod.cdv.gdb.network;

import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.entity.ReloadState;

import mod.cdv.gdb.DataLookup;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CancelReloadPacket() implements CustomPacketPayload {
    public static final Type<CancelReloadPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gundb", "cancel_reload"));

    /**
     * The unit codec writes nothing and always decodes to a new empty record, since the packet has
     * no fields.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CancelReloadPacket> STREAM_CODEC = StreamCodec.unit(new CancelReloadPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final CancelReloadPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Player thePlayer = context.player();
            if (DataLookup.getModifiers(thePlayer.getMainHandItem()) != null) {
                IGunOperator op = IGunOperator.fromLivingEntity(thePlayer);
                op.cancelReload();
                // The data holder's reload state type is also written directly to NOT_RELOADING,
                // so it reads as idle whatever state cancelReload left there.
                op.getDataHolder().reloadStateType = ReloadState.StateType.NOT_RELOADING;
            }
        });
    }
}
