// Stand-in for Minecraft's ByteTag (host stand-in, not the real class).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
	private final byte value;

	private ByteTag(byte value) { this.value = value; }

	/**
	 * A new object each call; Minecraft returns a cached one per byte.
	 */
	public static ByteTag valueOf(byte value) { return new ByteTag(value); }

	@Override
	public byte getId() { return TAG_BYTE; }

	@Override
	public Number getAsNumber() { return value; }

	@Override
	public void write(DataOutput out) throws IOException { out.writeByte(value); }

	@Override
	public String toString() { return value + "b"; }
}
