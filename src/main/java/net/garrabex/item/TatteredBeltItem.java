/*
 * Supplies this curio's attribute modifiers: a percentage cut to max health and extra charm slots.
 * Both are read from config each time modifiers are requested. No modifiers are returned while the
 * item is disabled.
 */
package net.garrabex.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.garrabex.configuration.ConfigConfiguration;

import top.theillusivec4.curios.api.SlotAttribute;
import top.theillusivec4.curios.api.SlotContext;

public class TatteredBeltItem extends CurioBaseItem {

	public TatteredBeltItem() {
		super(Rarity.UNCOMMON, SoundEvents.f_11678_,
				new String[]{"§7Grants §e{tatteredbeltslots} §7extra charm slots, but reduces the holder's §cmax health §7by §c{tatteredbelthp}%"});
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
		Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
		if (this.isDisabled())
			return modifiers;
		// A config value of 25 becomes -0.25 with MULTIPLY_TOTAL, which scales final max health by
		// 0.75. A value of 0 adds no modifier, and a negative value raises health instead.
		double hpPct = ConfigConfiguration.TATTEREDBELTHP.get();
		if (hpPct != 0)
			modifiers.put(Attributes.f_22276_, new AttributeModifier(uuid, "Tattered Belt max health", -hpPct / 100, AttributeModifier.Operation.MULTIPLY_TOTAL));
		// The slot count is rounded to a whole number and added to the charm slot type through the
		// Curios slot attribute. Both modifiers reuse the uuid passed in.
		int slots = (int) Math.round(ConfigConfiguration.TATTEREDBELTSLOTS.get());
		if (slots != 0)
			modifiers.put(SlotAttribute.getOrCreate("charm"), new AttributeModifier(uuid, "Tattered Belt charm slots", slots, AttributeModifier.Operation.ADDITION));
		return modifiers;
	}
}
