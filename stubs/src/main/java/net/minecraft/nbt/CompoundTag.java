// Stand-in for Minecraft's CompoundTag (host stand-in, not the real class).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

public class CompoundTag implements Tag {
	/**
	 * Kept in insertion order, so write and toString follow put order; Minecraft's own compound
	 * keeps its tags in a HashMap.
	 */
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	@Override
	public byte getId() { return TAG_COMPOUND; }

	// ---- SRG members the mod calls
	public void m_128347_(String key, double value) { tags.put(key, DoubleTag.valueOf(value)); }

	public void m_128359_(String key, String value) { tags.put(key, StringTag.valueOf(value)); }

	public void m_128379_(String key, boolean value) { tags.put(key, ByteTag.valueOf((byte) (value ? 1 : 0))); }

	public void m_128405_(String key, int value) { tags.put(key, IntTag.valueOf(value)); }

	public boolean m_128441_(String key) { return tags.containsKey(key); }

	public int m_128451_(String key) { return num(key) == null ? 0 : num(key).getAsInt(); }

	public double m_128459_(String key) { return num(key) == null ? 0 : num(key).getAsDouble(); }

	public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }

	public boolean m_128471_(String key) { return num(key) != null && num(key).getAsByte() != 0; }

	// ---- host helpers (plain names)
	@Nullable
	private NumericTag num(String key) { return tags.get(key) instanceof NumericTag n ? n : null; }

	@Nullable
	public Tag put(String key, Tag tag) {
		if (tag == null) throw new NullPointerException("Invalid null NBT value with key " + key);
		return tags.put(key, tag);
	}

	@Nullable
	public Tag get(String key) { return tags.get(key); }

	public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

	public void remove(String key) { tags.remove(key); }

	public boolean isEmpty() { return tags.isEmpty(); }

	@Override
	public CompoundTag copy() {
		CompoundTag c = new CompoundTag();
		tags.forEach((k, v) -> c.tags.put(k, v.copy()));
		return c;
	}

	@Override
	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Tag> e : tags.entrySet()) {
			out.writeByte(e.getValue().getId());
			out.writeUTF(e.getKey());
			e.getValue().write(out);
		}
		out.writeByte(TAG_END);
	}

	@Override
	public boolean equals(Object o) { return o == this || o instanceof CompoundTag c && c.tags.equals(tags); }

	@Override
	public int hashCode() { return tags.hashCode(); }

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("{");
		for (Map.Entry<String, Tag> e : tags.entrySet()) {
			if (b.length() > 1) b.append(',');
			// Keys go in bare, whatever characters they hold, where Minecraft's text form quotes
			// keys that are not plain.
			b.append(e.getKey()).append(':').append(e.getValue());
		}
		return b.append('}').toString();
	}
}
