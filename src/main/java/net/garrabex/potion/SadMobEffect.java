/*
 * Neutral mob effect with a single MULTIPLY_TOTAL modifier on Forge's entity gravity attribute.
 */
package net.garrabex.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ForgeMod;

/**
 * Raises the entity's gravity by half, making it fall faster.
 */
public class SadMobEffect extends MobEffect {

    public SadMobEffect() {
        super(MobEffectCategory.NEUTRAL, -13421773);
        // Amount 0.5 under MULTIPLY_TOTAL multiplies the total by 1.5, so a gravity of 0.08
        // becomes 0.12.
        super.m_19472_(ForgeMod.ENTITY_GRAVITY.get(), "c3f0b0d2-0001-4a00-8000-000000000021", 0.5d, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

}
