/*
 * Handles an empty payload by clearing the JAMMED data component on the sender's main-hand item at
 * once, provided that item has DataLookup modifiers; the work is queued through the payload
 * context.
 */
package mod.cdv.gdb.network;

import mod.cdv.gdb.DataLookup;
import mod.cdv.gdb.resource.ModDataComponents;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UnjamPacket() implements CustomPacketPayload {
    public static final Type<UnjamPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gundb", "unjam"));

    public static final StreamCodec<RegistryFriendlyByteBuf, UnjamPacket> STREAM_CODEC = StreamCodec.unit(new UnjamPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final UnjamPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Player thePlayer = context.player();
            if (DataLookup.getModifiers(thePlayer.getMainHandItem()) != null) {
                var stack = thePlayer.getMainHandItem();
                // A stack lacking the JAMMED component reads as false and is left untouched, so
                // only a stack flagged true gets reset.
                if (stack.getOrDefault(ModDataComponents.JAMMED.get(), false)) {
                    stack.set(ModDataComponents.JAMMED.get(), false);
                }
            }
        });
    }
}
