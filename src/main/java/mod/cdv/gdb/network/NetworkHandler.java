/*
 * Registers the mod's custom payloads with NeoForge during mod-bus payload registration and wraps
 * PacketDistributor for sending them. Three payloads travel client to server (start jam worker,
 * unjam, cancel reload) and two server to client (modifier sync, unjam response). Each is
 * registered with its type, stream codec and handler.
 */
package mod.cdv.gdb.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "gundb", bus = EventBusSubscriber.Bus.MOD)
public final class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";

    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        // Every payload below is registered under this one version string, which NeoForge uses
        // when matching the mod's network channel against the other side.
        final PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);

        registrar.playToServer(
                StartJamWorkerPacket.TYPE,
                StartJamWorkerPacket.STREAM_CODEC,
                StartJamWorkerPacket::handle
        );

        // A lambda is needed because this packet's handle is an instance method taking only the
        // context, unlike the static two-argument handlers of the others.
        registrar.playToClient(
                SyncGunModifiersPacket.TYPE,
                SyncGunModifiersPacket.STREAM_CODEC,
                (data, ctx) -> data.handle(ctx)
        );

        registrar.playToClient(
                UnjamResponsePacket.TYPE,
                UnjamResponsePacket.STREAM_CODEC,
                UnjamResponsePacket::handle
        );

        registrar.playToServer(
                UnjamPacket.TYPE,
                UnjamPacket.STREAM_CODEC,
                UnjamPacket::handle
        );

        registrar.playToServer(
                CancelReloadPacket.TYPE,
                CancelReloadPacket.STREAM_CODEC,
                CancelReloadPacket::handle
        );
    }

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private NetworkHandler() {

    }

    /**
     * Client-side helper; the payload must be one registered with playToServer above.
     */
    public static void sendToServer(CustomPacketPayload packet) {
        PacketDistributor.sendToServer(packet);
    }

    /**
     * Server-side helpers for the playToClient payloads, to one player or to every connected
     * player.
     */
    public static void sendToClient(ServerPlayer player, CustomPacketPayload packet) {
        PacketDistributor.sendToPlayer(player, packet);
    }

    public static void sendToAllClients(CustomPacketPayload packet) {
        PacketDistributor.sendToAllPlayers(packet);
    }
}
