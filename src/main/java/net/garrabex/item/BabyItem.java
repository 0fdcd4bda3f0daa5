/*
 * Turns the per-player percentage babySpeed from GarrabexModData into a movement speed modifier.
 * On each server tick while the item is worn, onCurioTick passes the value to applyModifier, which
 * adds, replaces or removes a single modifier keyed by SPEED_UUID. Unequipping calls
 * removeModifier, so the bonus does not outlive the item.
 */
package net.garrabex.item;

import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.garrabex.network.GarrabexModData;

import top.theillusivec4.curios.api.SlotContext;

/**
 * Baby: applies the speed bonus stored in the player's variables (babySpeed,
 * in percent) as a movement speed attribute modifier while worn.
 */
public class BabyItem extends CurioBaseItem {
    /**
     * The fixed UUID identifies this item's modifier on the attribute, so later calls can find,
     * replace or remove it instead of stacking a second copy.
     */
    private static final UUID SPEED_UUID = UUID.fromString("b1a8b0d2-0001-4a00-8000-0000000ba001");

    public BabyItem() {
        super(Rarity.UNCOMMON, SoundEvents.f_11678_,
                new String[]{"\u00A77Gain \u00A7a+{babyperkill}% speed \u00A77per kill in a life (up to \u00A7a{babycap}%\u00A77). "
                + "Each hit taken removes \u00A7c{babyperhit}% \u00A77speed"});
    }

    @Override
    protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity wearer = slotContext.entity();
        if (wearer == null) {
            return;
        }
        if (wearer.m_9236_().m_5776_()) {
            return;
        }
        GarrabexModData.PlayerVariables vars = GarrabexModData.getPlayerVariables(wearer);
        // The value is reapplied every tick, so a change to babySpeed takes effect within one
        // tick.
        applyModifier(wearer, vars.babySpeed);
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        LivingEntity wearer = slotContext.entity();
        if (wearer != null) {
            removeModifier(wearer);
        }
    }

    /** Applies (or updates) the speed modifier for the given percentage bonus. */
    public static void applyModifier(LivingEntity wearer, double bonus) {
        AttributeInstance speed = wearer.m_21051_(Attributes.f_22279_);
        if (speed == null) {
            return;
        }
        // A negative bonus clamps to zero, then the percentage becomes a fraction. For example,
        // babySpeed 30 gives 0.3, and MULTIPLY_TOTAL scales the final speed by 1.3.
        double fraction = Math.max(0.0, bonus) / 100.0;
        AttributeModifier existing = speed.m_22111_(SPEED_UUID);
        if (fraction <= 0.0) {
            if (existing != null) {
                speed.m_22120_(SPEED_UUID);
            }
            return;
        }
        if (existing != null) {
            // An exact double comparison: an equal value means nothing to do, which stops the
            // per-tick call from removing and re-adding the modifier.
            if (existing.m_22218_() == fraction) {
                return;
            }
            // The old modifier has to go first, because the attribute does not accept a second
            // modifier under the same UUID.
            speed.m_22120_(SPEED_UUID);
        }
        speed.m_22118_(new AttributeModifier(SPEED_UUID, "Baby speed", fraction,
                AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    public static void removeModifier(LivingEntity wearer) {
        AttributeInstance speed = wearer.m_21051_(Attributes.f_22279_);
        if (speed != null && speed.m_22111_(SPEED_UUID) != null) {
            speed.m_22120_(SPEED_UUID);
        }
    }
}
