// Stand-in for NeoForge's PayloadRegistrar: delivers payloads through their codec to their handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
	private static final Map<CustomPacketPayload.Type<?>, BiConsumer<CustomPacketPayload, Player>> PAYLOADS = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
			BiConsumer<T, IPayloadContext> handler) {
		PAYLOADS.put(type, (payload, receiver) -> {
			RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
			codec.encode(buf, (T) payload);
			handler.accept(codec.decode(buf), () -> receiver);
		});
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
			BiConsumer<T, IPayloadContext> handler) {
		// Direction is ignored here, while NeoForge registers each payload for one flow only.
		return playToServer(type, codec, handler);
	}

	// The host's side: sends a payload over the wire to its handler
	public static void deliver(CustomPacketPayload payload, Player receiver) { PAYLOADS.get(payload.type()).accept(payload, receiver); }
}
