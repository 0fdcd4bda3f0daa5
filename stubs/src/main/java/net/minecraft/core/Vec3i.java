// Stand-in for Minecraft's Vec3i (host stand-in, not the real class).
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
	private int x, y, z;

	public Vec3i(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	// ---- SRG members the mod calls
	public int m_123341_() { return x; }

	public int m_123342_() { return y; }

	public int m_123343_() { return z; }

	// ---- host helpers (plain names)
	protected void setX(int x) { this.x = x; }

	protected void setY(int y) { this.y = y; }

	protected void setZ(int z) { this.z = z; }

	@Override
	public boolean equals(Object o) {
		return o == this || o instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
	}

	@Override
	public int hashCode() { return (y + z * 31) * 31 + x; }

	@Override
	public int compareTo(Vec3i o) {
		if (y != o.y) return Integer.compare(y, o.y);
		if (z != o.z) return Integer.compare(z, o.z);
		return Integer.compare(x, o.x);
	}

	@Override
	public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
