/*
 * An empty server-to-client signal ending an unjam. On the main thread it clears the JAMMED flag
 * of the player's main-hand item and resets ClientEvents.jamBlocked.
 */
package mod.cdv.gdb.network;

import mod.cdv.gdb.ClientEvents;
import mod.cdv.gdb.resource.ModDataComponents;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UnjamResponsePacket() implements CustomPacketPayload {
    public static final Type<UnjamResponsePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gundb", "unjam_response"));

    /**
     * The record has no fields, so the unit codec writes no bytes and every decode returns this
     * same instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, UnjamResponsePacket> STREAM_CODEC = StreamCodec.unit(new UnjamResponsePacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final UnjamResponsePacket data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Player thePlayer = context.player();
            var stack = thePlayer.getMainHandItem();
            // getOrDefault treats a stack lacking the component as not jammed. The set only runs
            // when the flag is true, so such stacks are not given the component.
            if (stack.getOrDefault(ModDataComponents.JAMMED.get(), false)) {
                stack.set(ModDataComponents.JAMMED.get(), false);
            }
            // This is reset whether or not the held item was jammed, so the block is lifted even
            // if the main-hand stack is no longer the jammed one.
            ClientEvents.jamBlocked = false;
        });
    }
}
