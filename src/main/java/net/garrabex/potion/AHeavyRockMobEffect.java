/*
 * Neutral mob effect with a tick hook that sets a value on the living entity from another of its
 * getters, regardless of amplifier.
 */
package net.garrabex.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Keeps the entity's air supply at its maximum every tick.
 */
public class AHeavyRockMobEffect extends MobEffect {

    public AHeavyRockMobEffect() {
        super(MobEffectCategory.NEUTRAL, 0xFF0066CC);
    }

    @Override
    public void m_6742_(LivingEntity living, int amplifier) {
        living.m_20301_(living.m_6062_());
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // True for every duration and amplifier alike.
        return true;
    }

}
