/*
 * Beneficial mob effect whose color is chosen by the caller, with the no-argument constructor
 * supplying 0x8B0000.
 */
package net.garrabex.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class HomunculusMobEffect extends MobEffect {

    public HomunculusMobEffect(){
        this(0x8B0000);
    }
    
    public HomunculusMobEffect(int color) {
        super(MobEffectCategory.BENEFICIAL, color); //darkred
    }

}
