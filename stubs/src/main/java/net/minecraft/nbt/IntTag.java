// Stand-in for Minecraft's IntTag (host stand-in, not the real class).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
	private final int value;

	private IntTag(int value) { this.value = value; }

	/**
	 * A new object each call; Minecraft caches values from -128 to 1024.
	 */
	public static IntTag valueOf(int value) { return new IntTag(value); }

	@Override
	public byte getId() { return TAG_INT; }

	@Override
	public Number getAsNumber() { return value; }

	@Override
	public void write(DataOutput out) throws IOException { out.writeInt(value); }

	@Override
	public String toString() { return value + ""; }
}
