// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.IntFunction;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
	StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
	/**
	 * The length is a fixed four-byte int here. Minecraft writes a VarInt and caps strings at
	 * 32767 characters.
	 */
	StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, text) -> buf.writeInt(ByteBufUtil.utf8Bytes(text)).writeCharSequence(text, StandardCharsets.UTF_8),
			buf -> buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString());

	static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> codec) {
		return StreamCodec.of((buf, values) -> {
			// The count is a plain four-byte int here, not Minecraft's VarInt.
			buf.writeInt(values.size());
			values.forEach(value -> codec.encode(buf, value));
		}, buf -> {
			int size = buf.readInt();
			C values = factory.apply(size);
			for (int i = 0; i < size; i++) values.add(codec.decode(buf));
			return values;
		});
	}

	static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() { return codec -> collection(ArrayList::new, codec); }
}
