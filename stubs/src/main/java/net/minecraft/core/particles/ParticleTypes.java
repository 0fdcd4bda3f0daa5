// Stand-in for Minecraft's ParticleTypes (host stand-in, not the real class): the vanilla particle
// types the mod names, registered into ForgeRegistries.PARTICLE_TYPES at class init.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ParticleTypes {
	private ParticleTypes() {}

	public static final SimpleParticleType f_123750_ = simple("heart");
	public static final SimpleParticleType f_123759_ = simple("poof");
	public static final SimpleParticleType f_123774_ = simple("bubble_column_up");
	public static final SimpleParticleType f_123784_ = simple("crimson_spore");
	public static final SimpleParticleType f_123789_ = simple("reverse_portal");
	public static final SimpleParticleType f_123792_ = simple("angry_villager");
	public static final SimpleParticleType f_123809_ = simple("enchant");
	/** Host name: minecraft:dust, the type of DustParticleOptions. */
	public static final ParticleType<DustParticleOptions> DUST = register("dust", new ParticleType<DustParticleOptions>(false) {});

	private static SimpleParticleType simple(String name) { return register(name, new SimpleParticleType(false)); }

	private static <T extends ParticleType<?>> T register(String name, T type) {
		ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", name), type);
		return type;
	}
}
