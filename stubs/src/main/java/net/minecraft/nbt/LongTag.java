// Stand-in for Minecraft's LongTag (host stand-in, not the real class).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
	private final long value;

	private LongTag(long value) { this.value = value; }

	/**
	 * A new object each call; Minecraft caches values from -128 to 1024.
	 */
	public static LongTag valueOf(long value) { return new LongTag(value); }

	@Override
	public byte getId() { return TAG_LONG; }

	@Override
	public Number getAsNumber() { return value; }

	@Override
	public void write(DataOutput out) throws IOException { out.writeLong(value); }

	@Override
	public String toString() { return value + "L"; }
}
