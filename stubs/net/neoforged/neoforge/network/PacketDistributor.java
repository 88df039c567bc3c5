// Stand-in for NeoForge's PacketDistributor: keeps what was sent.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor {
	public record Sent(ServerPlayer to, CustomPacketPayload payload) {}

	/**
	 * Records each send instead of sending it; NeoForge keeps no such list.
	 */
	public static final List<Sent> SENT = new ArrayList<>();

	public static void sendToServer(CustomPacketPayload payload) { SENT.add(new Sent(null, payload)); }
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { SENT.add(new Sent(player, payload)); }
	public static void sendToAllPlayers(CustomPacketPayload payload) { SENT.add(new Sent(null, payload)); }
}
