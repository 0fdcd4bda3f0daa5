// Stand-in for Minecraft's Stat (host stand-in, not the real class): one statistic, a type and a value.
package net.minecraft.stats;

import java.util.Objects;

public class Stat<T> {
	private final StatType<T> type;
	private final T value;

	Stat(StatType<T> type, T value) {
		this.type = type;
		this.value = value;
	}

	@Override
	public boolean equals(Object o) { return o == this || o instanceof Stat<?> s && s.type == type && s.value.equals(value); }

	@Override
	public int hashCode() { return Objects.hash(type.getId(), value); }

	@Override
	public String toString() { return "Stat[" + type.getId() + " / " + value + "]"; }
}
