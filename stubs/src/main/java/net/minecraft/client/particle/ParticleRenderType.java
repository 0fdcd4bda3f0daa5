// Stand-in for Minecraft's ParticleRenderType (host stand-in, not the real interface): named render kinds only.
package net.minecraft.client.particle;

public interface ParticleRenderType {
	ParticleRenderType f_107431_ = named("PARTICLE_SHEET_TRANSLUCENT");

	/** Host: a render type that only has a name. */
	static ParticleRenderType named(String name) {
		return new ParticleRenderType() {
			@Override
			public String toString() {
				return name;
			}
		};
	}
}
