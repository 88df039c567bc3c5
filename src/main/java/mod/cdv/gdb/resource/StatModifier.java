package mod.cdv.gdb.resource;

import com.tacz.guns.api.GunProperty;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Represents a modification to a gun's stats.
 *
 * @param types The stats to modify
 * @param reductionThreshold The amount of durability reduction to start penalizing the gun at. As the gun's durability goes further below this threshold, the stat penalty will
 *                           increase
 * @param maxReduction The maximum stat penalty when the gun is broken
 */
public record StatModifier(GunProperty<?>[] types, float reductionThreshold, float maxReduction) {
	// Properties are sent by name only; the value class is not transmitted
	public static final StreamCodec<ByteBuf, GunProperty<?>> GUN_PROPERTY_CODEC = ByteBufCodecs.STRING_UTF8.map(name -> new GunProperty<>(name, Object.class),
			GunProperty::name);
	public static final StreamCodec<ByteBuf, StatModifier> STAT_MODIFIER_CODEC =
			StreamCodec.composite(ByteBufCodecs.collection(ArrayList::new, GUN_PROPERTY_CODEC), modifier -> Arrays.asList(modifier.types()), ByteBufCodecs.FLOAT,
					StatModifier::reductionThreshold, ByteBufCodecs.FLOAT, StatModifier::maxReduction,
					(types, threshold, maxReduction) -> new StatModifier(types.toArray(new GunProperty[0]), threshold, maxReduction));

	@Override
	public String toString() {
		return "StatModifier{" + "types=" +
				Arrays.toString(types) +
				", reductionThreshold=" +
				reductionThreshold +
				", maxReduction=" +
				maxReduction +
				'}';
	}
}
