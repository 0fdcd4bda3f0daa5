// Stand-in for Minecraft's RandomSource (host stand-in, not the real class), backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	static RandomSource create() { return new Plain(new Random()); }

	static RandomSource create(long seed) { return new Plain(new Random(seed)); }

	// ---- SRG members the mod calls
	double m_188500_();

	float m_188501_();

	int m_188503_(int bound);

	// ---- host helpers (plain names)
	void setSeed(long seed);

	final class Plain implements RandomSource {
		private final Random random;

		Plain(Random random) { this.random = random; }

		@Override public double m_188500_() { return random.nextDouble(); }
		@Override public float m_188501_() { return random.nextFloat(); }
		@Override public int m_188503_(int bound) { return random.nextInt(bound); }
		@Override public void setSeed(long seed) { random.setSeed(seed); }
	}
}
