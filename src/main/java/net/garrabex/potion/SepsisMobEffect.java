/*
 * Neutral mob effect with a fixed color and no modifiers or tick logic.
 */
package net.garrabex.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SepsisMobEffect extends MobEffect {

    public SepsisMobEffect() {
        super(MobEffectCategory.NEUTRAL, -10092493);
    }

}
