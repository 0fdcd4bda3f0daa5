// Stand-in for Minecraft's MobEffect (host stand-in, not the real class).
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
	private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

	protected MobEffect(MobEffectCategory category, int color) {
	}

	public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
		modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect modifier", amount, operation));
		return this;
	}

	/** Amount of the effect's modifier at this amplifier: template amount x (amplifier + 1). */
	public double m_7048_(int amplifier, AttributeModifier modifier) {
		return modifier.m_22218_() * (amplifier + 1);
	}

	public boolean m_6584_(int duration, int amplifier) {
		return false;
	}

	public void m_6742_(LivingEntity entity, int amplifier) {
	}

	/** Forge: the items that cure this effect (milk bucket by default, when the item is registered). */
	public List<ItemStack> getCurativeItems() {
		List<ItemStack> list = new ArrayList<>();
		Item milk = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "milk_bucket"));
		if (milk != null)
			list.add(new ItemStack(milk));
		return list;
	}

	// Host helpers (plain names).
	/** Host: puts this effect's modifiers on the entity's attributes (amount from m_7048_). */
	public void applyModifiers(LivingEntity entity, int amplifier) {
		for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entrySet()) {
			AttributeInstance inst = entity.m_21204_().getInstance(e.getKey());
			if (inst == null)
				continue;
			AttributeModifier template = e.getValue();
			inst.m_22120_(template.getId());
			inst.m_22118_(new AttributeModifier(template.getId(), template.getName() + " " + amplifier,
					m_7048_(amplifier, template), template.m_22217_()));
		}
	}

	/** Host: takes this effect's modifiers off the entity's attributes. */
	public void removeModifiers(LivingEntity entity, int amplifier) {
		for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entrySet()) {
			AttributeInstance inst = entity.m_21204_().getInstance(e.getKey());
			if (inst != null)
				inst.m_22120_(e.getValue().getId());
		}
	}

	@Override
	public String toString() {
		ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
		return key != null ? key.toString() : super.toString();
	}
}
