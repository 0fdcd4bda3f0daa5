/*
 * Registers two particle types, garrabex:falling_doll and garrabex:stuck_nail, both as
 * SimpleParticleType, which carries no options data beyond the type itself.
 */
package net.garrabex.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class GarrabexModParticles {
    public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "garrabex");

    /**
     * Each entry is an empty anonymous subclass constructed with false as its only argument;
     * stuck_nail repeats the same form.
     */
    public static final RegistryObject<SimpleParticleType> FALLING_DOLL = REGISTRY.register("falling_doll",
            () -> new SimpleParticleType(false) {});
    public static final RegistryObject<SimpleParticleType> STUCK_NAIL = REGISTRY.register("stuck_nail",
            () -> new SimpleParticleType(false) {});
}
