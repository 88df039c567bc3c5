// Stand-in for NeoForge's DeferredRegister: entries are made at once.
package net.neoforged.neoforge.registries;

import java.util.function.UnaryOperator;
import net.minecraft.core.component.DataComponentType;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	/**
	 * Both arguments are ignored.
	 */
	public static DataComponents createDataComponents(Object registryKey, String modid) { return new DataComponents(); }
	/**
	 * Does nothing; NeoForge hooks registration onto the bus.
	 */
	public void register(IEventBus bus) {}

	public static class DataComponents extends DeferredRegister<DataComponentType<?>> {
		public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(String name, UnaryOperator<DataComponentType.Builder<D>> builder) {
			return new DeferredHolder<>(builder.apply(DataComponentType.builder()).build());
		}
	}
}
