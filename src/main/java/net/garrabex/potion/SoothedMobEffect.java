/*
 * Beneficial mob effect carrying only a category and color, with no other behaviour.
 */
package net.garrabex.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SoothedMobEffect extends MobEffect {

    public SoothedMobEffect() {
        super(MobEffectCategory.BENEFICIAL, -9714234);
    }

}
