// Stand-in for Minecraft's Mth (host stand-in, not the real class).
package net.minecraft.util;

public final class Mth {
	private Mth() {}

	// ---- SRG member the mod calls
	/** lerp(delta, start, end) */
	public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }
}
