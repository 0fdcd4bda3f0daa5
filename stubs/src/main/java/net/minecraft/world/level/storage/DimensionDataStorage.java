// Stand-in for Minecraft's DimensionDataStorage (host stand-in, not the real class): saved data kept in memory by name.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new LinkedHashMap<>();
	// Host: tags to load from when a name is first asked for (e.g. set by a test).
	private final Map<String, CompoundTag> stored = new LinkedHashMap<>();

	/** computeIfAbsent: the data under that name, loaded from a stored tag or made by the factory. */
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
		SavedData data = cache.get(name);
		if (data == null) {
			CompoundTag tag = stored.remove(name);
			data = tag != null ? loader.apply(tag) : factory.get();
			cache.put(name, data);
		}
		return (T) data;
	}

	// ---- host helpers (plain names)
	@Nullable
	public SavedData get(String name) {
		return cache.get(name);
	}

	/** Saves every dirty entry to a tag and clears its dirty flag. */
	public Map<String, CompoundTag> save() {
		Map<String, CompoundTag> out = new LinkedHashMap<>();
		cache.forEach((name, data) -> {
			out.put(name, data.m_7176_(new CompoundTag()));
			data.setDirty(false);
		});
		return out;
	}
}
