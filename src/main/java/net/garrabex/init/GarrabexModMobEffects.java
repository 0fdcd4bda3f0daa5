/*
 * Registers the mod's twelve status effects in the garrabex namespace. Every entry except
 * homunculus_2 is built by its class's no-arg constructor. As with the other registers here,
 * nothing is constructed until Forge fills the mob effect registry, and each handle's get() is
 * valid only after that has run.
 */
package net.garrabex.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.garrabex.potion.AHeavyRockMobEffect;
import net.garrabex.potion.FoundABagMobEffect;
import net.garrabex.potion.FreedomMobEffect;
import net.garrabex.potion.HappyMobEffect;
import net.garrabex.potion.HomunculusMobEffect;
import net.garrabex.potion.ParachuteMobEffect;
import net.garrabex.potion.PelmanyMobEffect;
import net.garrabex.potion.SadMobEffect;
import net.garrabex.potion.SepsisMobEffect;
import net.garrabex.potion.SoothedMobEffect;
import net.garrabex.potion.TetanusMobEffect;

public class GarrabexModMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "garrabex");

    public static final RegistryObject<MobEffect> A_HEAVY_ROCK = REGISTRY.register("a_heavy_rock", AHeavyRockMobEffect::new);
    /**
     * garrabex:tetanus is also a sound id; the effect and sound registries are separate, so the
     * shared name causes no conflict.
     */
    public static final RegistryObject<MobEffect> TETANUS = REGISTRY.register("tetanus", TetanusMobEffect::new);
    public static final RegistryObject<MobEffect> SEPSIS = REGISTRY.register("sepsis", SepsisMobEffect::new);
    public static final RegistryObject<MobEffect> FREEDOM = REGISTRY.register("freedom", FreedomMobEffect::new);
    public static final RegistryObject<MobEffect> HAPPY = REGISTRY.register("happy", HappyMobEffect::new);
    public static final RegistryObject<MobEffect> SAD = REGISTRY.register("sad", SadMobEffect::new);
    public static final RegistryObject<MobEffect> PARACHUTE = REGISTRY.register("parachute", ParachuteMobEffect::new);
    public static final RegistryObject<MobEffect> FOUND_A_BAG = REGISTRY.register("found_a_bag", FoundABagMobEffect::new);
    public static final RegistryObject<MobEffect> HOMUNCULUS = REGISTRY.register("homunculus", HomunculusMobEffect::new);
    /**
     * HOMUNCULUS and HOMUNCULUS_2 are distinct effects built from the same class: the first uses
     * the no-arg constructor, and this one passes 0x33AA33 to an int-taking constructor. The ids
     * homunculus and homunculus_2 also name items, which live in a separate registry.
     */
    public static final RegistryObject<MobEffect> HOMUNCULUS_2 = REGISTRY.register("homunculus_2", () -> new HomunculusMobEffect(0x33AA33));
    public static final RegistryObject<MobEffect> SOOTHED = REGISTRY.register("soothed", SoothedMobEffect::new);
    public static final RegistryObject<MobEffect> PELMANY = REGISTRY.register("pelmany", PelmanyMobEffect::new);
}
