// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import java.util.function.IntFunction;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public class FriendlyByteBuf extends DuplicatedByteBuf {
	public FriendlyByteBuf(ByteBuf source) { super(source); }

	public <T> T[] readArray(IntFunction<T[]> newArray, StreamCodec<? super FriendlyByteBuf, T> reader) {
		T[] array = newArray.apply(readInt());
		for (int i = 0; i < array.length; i++) array[i] = reader.decode(this);
		return array;
	}

	public <T> void writeArray(T[] array, StreamCodec<? super FriendlyByteBuf, T> writer) {
		writeInt(array.length);
		for (T value : array) writer.encode(this, value);
	}

	public <T> T readJsonWithCodec(Codec<T> codec) { return codec.decoder().apply(JsonParser.parseString(ByteBufCodecs.STRING_UTF8.decode(this))); }

	public <T> void writeJsonWithCodec(Codec<T> codec, T value) { ByteBufCodecs.STRING_UTF8.encode(this, codec.encoder().apply(value).toString()); }
}
