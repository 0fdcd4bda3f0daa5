// Stand-in for Minecraft's NumericTag (host stand-in, not the real class).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	public abstract Number getAsNumber();

	public int getAsInt() { return getAsNumber().intValue(); }
	public byte getAsByte() { return getAsNumber().byteValue(); }
	public double getAsDouble() { return getAsNumber().doubleValue(); }

	@Override
	public Tag copy() { return this; }

	@Override
	public boolean equals(Object o) {
		// Uses Number.equals, so NaN equals NaN and -0.0 differs from 0.0, unlike Minecraft.
		return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsNumber().equals(getAsNumber());
	}

	@Override
	public int hashCode() { return getAsNumber().hashCode() * 31 + getId(); }

	@Override
	public String toString() { return String.valueOf(getAsNumber()); }
}
