// Stand-in for Minecraft's DustParticleOptions (host stand-in, not the real class): a coloured dust
// particle (RGB 0-1) with a scale.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
	private final Vector3f color;
	private final float scale;

	public DustParticleOptions(Vector3f color, float scale) {
		this.color = new Vector3f(color);
		this.scale = Math.max(0.01f, Math.min(4.0f, scale));
	}

	@Override
	public String toString() { return "dust " + color.x + " " + color.y + " " + color.z + " " + scale; }
}
