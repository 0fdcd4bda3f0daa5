// Stand-in for Minecraft's StatsCounter (host stand-in, not the real class): statistic values by Stat.
package net.minecraft.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatsCounter {
	private final Map<Stat<?>, Integer> values = new ConcurrentHashMap<>();

	// ---- SRG member the mod calls
	/** getValue(stat), 0 when never set */
	public int m_13015_(Stat<?> stat) { return values.getOrDefault(stat, 0); }

	// ---- host helpers (plain names)
	public void increment(Stat<?> stat, int amount) { setValue(stat, (int) Math.min((long) m_13015_(stat) + amount, Integer.MAX_VALUE)); }

	public void setValue(Stat<?> stat, int value) { values.put(stat, value); }
}
