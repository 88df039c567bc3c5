// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;

public final class ItemStack {
	private final Item item;
	/**
	 * Starts empty, while Minecraft's stack falls back to its item's default components.
	 */
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(Item item) { this.item = item; }
	public Item getItem() { return item; }
	public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
	public <T> T getOrDefault(DataComponentType<T> type, T fallback) { return components.containsKey(type) ? get(type) : fallback; }
	public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
	public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
	public void setDamageValue(int damage) { set(DataComponents.DAMAGE, damage); }
	public int getMaxDamage() { return item.getMaxDamage(this); }
}
