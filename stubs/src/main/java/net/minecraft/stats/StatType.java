// Stand-in for Minecraft's StatType (host stand-in, not the real class): a kind of statistic whose
// Stat objects are cached per value, so equal values give the same Stat.
package net.minecraft.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class StatType<T> {
	private final ResourceLocation id;
	private final Map<T, Stat<T>> stats = new ConcurrentHashMap<>();

	public StatType(ResourceLocation id) { this.id = id; }

	// ---- SRG member the mod calls
	/** get(value) */
	public Stat<T> m_12902_(T value) { return stats.computeIfAbsent(value, v -> new Stat<>(this, v)); }

	// ---- host helper (plain name)
	public ResourceLocation getId() { return id; }

	@Override
	public String toString() { return "StatType[" + id + "]"; }
}
