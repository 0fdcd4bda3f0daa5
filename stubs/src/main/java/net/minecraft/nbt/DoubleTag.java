// Stand-in for Minecraft's DoubleTag (host stand-in, not the real class).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
	private final double value;

	private DoubleTag(double value) { this.value = value; }

	/**
	 * A new object each call; Minecraft reuses one for 0.0.
	 */
	public static DoubleTag valueOf(double value) { return new DoubleTag(value); }

	@Override
	public byte getId() { return TAG_DOUBLE; }

	@Override
	public Number getAsNumber() { return value; }

	@Override
	public void write(DataOutput out) throws IOException { out.writeDouble(value); }

	@Override
	public String toString() { return value + "d"; }
}
