/*
 * Turns each JSON file found under the gundb data folder into a GunModifier, then swaps the
 * finished list into DataLookup in one step. The file's path names its target: a gun tab or
 * attachment type name, otherwise an item id. The body holds either a disabled marker or the full
 * stat, repair, durability and jam settings.
 */
package mod.cdv.gdb.resource;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tacz.guns.api.GunProperty;
import com.tacz.guns.api.item.GunTabType;
import com.tacz.guns.api.item.attachment.AttachmentType;

import java.util.ArrayList;
import java.util.Map;

import mod.cdv.gdb.DataLookup;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.crafting.Ingredient;

// Loads data/<namespace>/gundb/<target>.json, one GunModifier a file
public class GunModifierLoader extends SimpleJsonResourceReloadListener {
	public GunModifierLoader() {
		super(new Gson(), "gundb");
	}

	@Override
	protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager resourceManager, ProfilerFiller profiler) {
		ArrayList<GunModifier> modifiers = new ArrayList<>();
		// A file that is not a JSON object, or that lacks a required field, throws inside this
		// loop. setModifiers runs only after the loop, so in that case the previous list stays in
		// place.
		files.forEach((file, json) -> modifiers.add(read(targetOf(file.getPath()), json.getAsJsonObject())));
		DataLookup.setModifiers(modifiers);
	}

	// A tab or type name, any case, else namespace/path for the id namespace:path
	private static Target targetOf(String path) {
		// Tab names are tried before attachment type names, so a name found in both becomes a tab
		// target.
		for (GunTabType tab : GunTabType.values()) {
			if (tab.name().equalsIgnoreCase(path)) return new Target(tab);
		}
		for (AttachmentType type : AttachmentType.values()) {
			if (type.name().equalsIgnoreCase(path)) return new Target(type);
		}
		// Only the first slash becomes a colon: tacz/ak47 gives tacz:ak47, and a/b/c gives a:b/c.
		// A path with no slash gets the default namespace from parse.
		return new Target(ResourceLocation.parse(path.replaceFirst("/", ":")));
	}

	private static GunModifier read(Target target, JsonObject json) {
		// An explicit false for enabled returns before any other field is read, so a disabled file
		// needs nothing else. A missing enabled field counts as enabled.
		if (json.has("enabled") && !json.get("enabled").getAsBoolean()) return GunModifier.createDisabled(target);
		// Each stat entry lists property names under types, each wrapped as a GunProperty with
		// Object as its value class. All the listed properties share one reductionThreshold and
		// one maxReduction.
		StatModifier[] stats = json.getAsJsonArray("modifiers").asList().stream().map(JsonElement::getAsJsonObject).map(stat -> new StatModifier(
				stat.getAsJsonArray("types").asList().stream().map(type -> new GunProperty<>(type.getAsString(), Object.class)).toArray(GunProperty[]::new),
				stat.get("reductionThreshold").getAsFloat(), stat.get("maxReduction").getAsFloat())).toArray(StatModifier[]::new);
		// repairItem is an item id, looked up in the item registry and wrapped as a one-item
		// Ingredient.
		Ingredient repairItem = Ingredient.of(BuiltInRegistries.ITEM.get(ResourceLocation.parse(json.get("repairItem").getAsString())));
		return new GunModifier(stats, repairItem, target, json.get("maxDurability").getAsInt(), json.get("repairCost").getAsInt(), json.get("xpCost").getAsFloat(),
				json.get("preventFiring").getAsBoolean(), json.get("jam").getAsBoolean(), json.get("jamChance").getAsFloat(), json.get("jamThreshold").getAsFloat());
	}
}
