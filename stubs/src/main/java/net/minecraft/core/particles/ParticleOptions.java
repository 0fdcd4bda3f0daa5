// Stand-in for Minecraft's ParticleOptions (host stand-in, not the real class).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
