/*
 * Neutral mob effect with three MULTIPLY_TOTAL modifiers of base amount 0.25, each rescaled by the
 * configured happy percent over a default of 25.
 */
package net.garrabex.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.garrabex.configuration.ConfigConfiguration;

/**
 * Similar to the FreedomMobEffect, with a higher default percent
 * applied to fewer attributes.
 */
public class HappyMobEffect extends MobEffect {

    /**
     * Matches the 0.25 base amounts, so a configured 25 leaves the parent's value unchanged.
     */
    private static final double DEFAULT_PERCENT = 25.0d;

    public HappyMobEffect() {
        super(MobEffectCategory.NEUTRAL, -154);
        super.m_19472_(Attributes.f_22276_, "b2f0b0d2-0001-4a00-8000-000000000011", 0.25d, AttributeModifier.Operation.MULTIPLY_TOTAL);
        super.m_19472_(Attributes.f_22279_, "b2f0b0d2-0002-4a00-8000-000000000012", 0.25d, AttributeModifier.Operation.MULTIPLY_TOTAL);
        super.m_19472_(Attributes.f_22283_, "b2f0b0d2-0003-4a00-8000-000000000013", 0.25d, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public double m_7048_(final int amplifier, final AttributeModifier modifier) {
        // Example: a configured 50 gives 50 / 25 = 2, doubling the parent's value; a configured 5
        // gives a factor of 0.2.
        return super.m_7048_(amplifier, modifier) * (ConfigConfiguration.HAPPYPERCENT.get() / DEFAULT_PERCENT);
    }

}
