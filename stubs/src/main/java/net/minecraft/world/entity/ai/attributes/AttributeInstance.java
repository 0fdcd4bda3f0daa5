// Stand-in for Minecraft's AttributeInstance (host stand-in, not the real class).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public class AttributeInstance {
	private final Attribute attribute;
	private double baseValue;
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
	private final Consumer<AttributeInstance> onChange;

	/**
	 * Minecraft's constructor starts from the attribute's default, but here the caller supplies
	 * the base value.
	 */
	public AttributeInstance(Attribute attribute, double baseValue, Consumer<AttributeInstance> onChange) {
		this.attribute = attribute;
		this.baseValue = baseValue;
		this.onChange = onChange;
	}

	public void m_22100_(double value) {
		if (value != baseValue) {
			baseValue = value;
			onChange.accept(this);
		}
	}

	public double m_22115_() { return baseValue; }

	@Nullable
	public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

	public void m_22118_(AttributeModifier modifier) {
		if (modifiers.containsKey(modifier.getId()))
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		modifiers.put(modifier.getId(), modifier);
		onChange.accept(this);
	}

	public void m_22120_(UUID id) {
		if (modifiers.remove(id) != null)
			onChange.accept(this);
	}

	/** base + additions, then x(1 + sum of MULTIPLY_BASE), then x(1 + each MULTIPLY_TOTAL); clamped by the attribute. */
	public double m_22135_() {
		// The value is recomputed on every call, whereas Minecraft caches it until the base value
		// or a modifier changes.
		double value = baseValue;
		for (AttributeModifier m : modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.ADDITION)
				value += m.m_22218_();
		double base = value;
		for (AttributeModifier m : modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE)
				value += base * m.m_22218_();
		for (AttributeModifier m : modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL)
				value *= 1.0 + m.m_22218_();
		return attribute.sanitizeValue(value);
	}

	// Host helpers (plain names).
	public Attribute getAttribute() { return attribute; }
}
