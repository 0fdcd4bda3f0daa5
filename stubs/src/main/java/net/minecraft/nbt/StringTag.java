// Stand-in for Minecraft's StringTag (host stand-in, not the real class).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringTag implements Tag {
	private final String value;

	private StringTag(String value) { this.value = value; }

	public static StringTag valueOf(String value) {
		if (value == null) throw new NullPointerException("Null string not allowed");
		return new StringTag(value);
	}

	@Override
	public byte getId() { return TAG_STRING; }

	@Override
	public Tag copy() { return this; }

	@Override
	public void write(DataOutput out) throws IOException { out.writeUTF(value); }

	@Override
	public String getAsString() { return value; }

	@Override
	public boolean equals(Object o) { return o instanceof StringTag s && s.value.equals(value); }

	@Override
	public int hashCode() { return value.hashCode(); }

	/**
	 * Always uses double quotes, where Minecraft uses single quotes when a double quote comes
	 * first.
	 */
	@Override
	public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
