/*
 * Beneficial mob effect with a fixed color and no modifiers or tick logic.
 */
package net.garrabex.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class PelmanyMobEffect extends MobEffect {
    
    public PelmanyMobEffect() {
        super(MobEffectCategory.BENEFICIAL, 13934615);
    }

}
