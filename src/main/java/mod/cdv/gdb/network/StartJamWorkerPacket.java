/*
 * Carries one int length from the sender and, on receipt, registers a TimedWork for the player in
 * GunDurability.jamWorker. Its callback clears the JAMMED flag on the main-hand item. The handler
 * only acts when the held item has DataLookup modifiers.
 */
package mod.cdv.gdb.network;

import mod.cdv.gdb.DataLookup;
import mod.cdv.gdb.GunDurability;
import mod.cdv.gdb.TimedWork;
import mod.cdv.gdb.resource.ModDataComponents;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StartJamWorkerPacket(int length) implements CustomPacketPayload {
    public static final Type<StartJamWorkerPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gundb", "start_jam_worker"));

    /**
     * ofMember binds the instance encode and static decode, so the wire format is a single int
     * written by writeInt and read back by readInt.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StartJamWorkerPacket> STREAM_CODEC = StreamCodec.ofMember(StartJamWorkerPacket::encode, StartJamWorkerPacket::decode);

    private void encode(final RegistryFriendlyByteBuf buf) {
        buf.writeInt(length);
    }

    private static StartJamWorkerPacket decode(final RegistryFriendlyByteBuf buf) {
        return new StartJamWorkerPacket(buf.readInt());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final StartJamWorkerPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Player thePlayer = context.player();
            if(thePlayer == null) return;
            // The TimedWork is built with length minus one, so a packet carrying 20 gives a
            // TimedWork constructed with 19.
            if (DataLookup.getModifiers(thePlayer.getMainHandItem()) != null) {
                // Clears the jam on the held item once the timed work runs out
                GunDurability.jamWorker.put(thePlayer, new TimedWork<>(data.length - 1, (player) -> {
                    // The stack is fetched again inside the callback, so the callback acts on the
                    // item held when the work fires, not the one checked at registration.
                    ItemStack stack = player.getMainHandItem();
                    // getOrDefault treats a stack without the component as not jammed.
                    if (stack.getOrDefault(ModDataComponents.JAMMED.get(), false)) {
                        stack.set(ModDataComponents.JAMMED.get(), false);
                    }
                }));
            }
        });
    }
}
