/*
 * Neutral mob effect with color -1 that adds no attributes or tick logic.
 */
package net.garrabex.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class FoundABagMobEffect extends MobEffect {

    public FoundABagMobEffect() {
        super(MobEffectCategory.NEUTRAL, -1);
    }

}
