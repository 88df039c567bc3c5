// Stand-in for Minecraft's SimpleJsonResourceReloadListener.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener {
	private final Gson gson;
	private final String directory;

	protected SimpleJsonResourceReloadListener(Gson gson, String directory) {
		this.gson = gson;
		this.directory = directory;
	}

	protected abstract void apply(Map<ResourceLocation, JsonElement> files, ResourceManager resourceManager, ProfilerFiller profiler);

	// The host's resource reload
	public void reload(ResourceManager manager) throws IOException {
		Map<ResourceLocation, JsonElement> files = new HashMap<>();
		try (Stream<Path> paths = Files.walk(manager.dataFolder())) {
			for (Path file : paths.filter(path -> path.toString().endsWith(".json")).toList()) {
				String[] parts = manager.dataFolder().relativize(file).toString().split("/", 3);
				if (parts.length == 3 && parts[1].equals(directory)) {
					// Malformed JSON throws here, while Minecraft logs the bad file and skips it.
					files.put(new ResourceLocation(parts[0], parts[2].replaceAll("\\.json$", "")), gson.fromJson(Files.readString(file), JsonElement.class));
				}
			}
		}
		// The profiler is null here, unlike Minecraft, which passes a real one.
		apply(files, manager, null);
	}
}
