// Stand-in for Forge's registry manager (host stand-in, not the real class): one registry per registry key, made on first use.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class StandInRegistries {
	private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

	private StandInRegistries() {
	}

	/** The registry for the key, made on first use (items and blocks default to minecraft:air). */
	@SuppressWarnings("unchecked")
	public static synchronized <T> IForgeRegistry<T> get(ResourceKey<? extends Registry<T>> key) {
		ResourceLocation name = key.m_135782_();
		return (IForgeRegistry<T>) REGISTRIES.computeIfAbsent(name, n -> {
			boolean defaulted = n.equals(new ResourceLocation("minecraft", "item")) || n.equals(new ResourceLocation("minecraft", "block"));
			return new ForgeRegistry<>((ResourceKey<Registry<T>>) key, defaulted ? new ResourceLocation("minecraft", "air") : null);
		});
	}

	/** Every registry made so far, in creation order. */
	public static synchronized List<IForgeRegistry<?>> all() {
		return new ArrayList<>(REGISTRIES.values());
	}
}
