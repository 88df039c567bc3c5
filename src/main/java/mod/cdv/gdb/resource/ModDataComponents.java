/*
 * Registers the mod's data component types under the "gundb" namespace through a deferred
 * register, which must be attached to the mod event bus before the components exist.
 */
package mod.cdv.gdb.resource;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
	public static final DeferredRegister.DataComponents DATA_COMPONENTS = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "gundb");

	/**
	 * A boolean jammed flag on item stacks, saved with the item through Codec.BOOL and synced to
	 * clients through ByteBufCodecs.BOOL.
	 */
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> JAMMED =
			DATA_COMPONENTS.registerComponentType("jammed", builder -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
}
