// Stand-in for Minecraft's Ingredient.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.mojang.serialization.Codec;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Ingredient(List<Item> items) implements Predicate<ItemStack> {
	public static final Codec<Ingredient> CODEC = new Codec<>(ingredient -> {
		JsonArray ids = new JsonArray();
		BuiltInRegistries.ITEM.forEach((id, item) -> { if (ingredient.items.contains(item)) ids.add(id.toString()); });
		return ids;
	}, json -> new Ingredient(json.getAsJsonArray().asList().stream().map(id -> BuiltInRegistries.ITEM.get(ResourceLocation.parse(id.getAsString()))).toList()));

	public static Ingredient of(Item... items) { return new Ingredient(List.of(items)); }
	public boolean test(ItemStack stack) { return items.contains(stack.getItem()); }
}
