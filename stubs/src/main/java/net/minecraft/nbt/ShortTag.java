// Stand-in for Minecraft's ShortTag (host stand-in, not the real class).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
	private final short value;

	private ShortTag(short value) { this.value = value; }

	/**
	 * A new object each call; Minecraft caches values from -128 to 1024.
	 */
	public static ShortTag valueOf(short value) { return new ShortTag(value); }

	@Override
	public byte getId() { return TAG_SHORT; }

	@Override
	public Number getAsNumber() { return value; }

	@Override
	public void write(DataOutput out) throws IOException { out.writeShort(value); }

	@Override
	public String toString() { return value + "s"; }
}
