// Stand-in for Minecraft's FloatTag (host stand-in, not the real class).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
	private final float value;

	private FloatTag(float value) { this.value = value; }

	/**
	 * A new object each call; Minecraft reuses one for 0.0.
	 */
	public static FloatTag valueOf(float value) { return new FloatTag(value); }

	@Override
	public byte getId() { return TAG_FLOAT; }

	@Override
	public Number getAsNumber() { return value; }

	@Override
	public void write(DataOutput out) throws IOException { out.writeFloat(value); }

	@Override
	public String toString() { return value + "f"; }
}
