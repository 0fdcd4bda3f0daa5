/*
 * Neutral mob effect that attaches five MULTIPLY_TOTAL attribute modifiers of base amount 0.1,
 * then rescales each one's value by a configured percent relative to a default of 10.
 */
package net.garrabex.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.garrabex.configuration.ConfigConfiguration;

/**
 * Mob effect with multiple attribute modifiers, scaled by the configured percent.
 */
public class FreedomMobEffect extends MobEffect {
    
    /**
     * The percent that the 0.1 base amounts correspond to; the configured value is divided by it.
     */
    private static final double DEFAULT_PERCENT = 10.0d;

    public FreedomMobEffect() {
        super(MobEffectCategory.NEUTRAL, -1);
        super.m_19472_(Attributes.f_22276_, "a1f0b0d2-0001-4a00-8000-000000000001", 0.1d, AttributeModifier.Operation.MULTIPLY_TOTAL);
        super.m_19472_(Attributes.f_22285_, "a1f0b0d2-0002-4a00-8000-000000000002", 0.1d, AttributeModifier.Operation.MULTIPLY_TOTAL);
        super.m_19472_(Attributes.f_22281_, "a1f0b0d2-0003-4a00-8000-000000000003", 0.1d, AttributeModifier.Operation.MULTIPLY_TOTAL);
        super.m_19472_(Attributes.f_22279_, "a1f0b0d2-0004-4a00-8000-000000000004", 0.1d, AttributeModifier.Operation.MULTIPLY_TOTAL);
        super.m_19472_(Attributes.f_22283_, "a1f0b0d2-0005-4a00-8000-000000000005", 0.1d, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public double m_7048_(final int amplifier, final AttributeModifier modifier) {
        // Example: a configured 20 gives a factor of 20 / 10 = 2, doubling whatever the parent
        // computes; a configured 10 leaves it unchanged and 0 zeroes every modifier.
        return super.m_7048_(amplifier, modifier) * (ConfigConfiguration.FREEDOMPERCENT.get() / DEFAULT_PERCENT);
    }

}
