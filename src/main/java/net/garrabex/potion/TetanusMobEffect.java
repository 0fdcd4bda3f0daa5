/*
 * Harmful mob effect carrying only a category and color, with no other behaviour.
 */
package net.garrabex.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class TetanusMobEffect extends MobEffect {

    public TetanusMobEffect() {
        super(MobEffectCategory.HARMFUL, -10092544);
    }

}
