// Stand-in for Minecraft's ParticleOptions (host stand-in, not the real class).
package net.minecraft.core.particles;

public interface ParticleOptions {
	/** The particle type these options are for. */
	ParticleType<?> getType();
}
