// Stand-in for Minecraft's DimensionDataStorage (host stand-in, not the real class): saved data kept in memory by name.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new LinkedHashMap<>();

	/** computeIfAbsent: the data under that name, made by the factory when first asked for. */
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
		SavedData data = cache.get(name);
		if (data == null) {
			data = factory.get();
			cache.put(name, data);
		}
		return (T) data;
	}
}
