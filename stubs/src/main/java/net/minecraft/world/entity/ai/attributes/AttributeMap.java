// Stand-in for Minecraft's AttributeMap (host stand-in, not the real class).
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public class AttributeMap {
	private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

	/** Host constructor: onChange runs whenever an instance's base value or modifiers change. */
	public AttributeMap(AttributeSupplier supplier, Consumer<AttributeInstance> onChange) {
		// Every supplied attribute gets its instance here up front, whereas Minecraft creates each
		// one on first lookup.
		for (Map.Entry<Attribute, Double> e : supplier.getBaseValues().entrySet()) {
			instances.put(e.getKey(), new AttributeInstance(e.getKey(), e.getValue(), onChange));
		}
	}

	public Collection<AttributeInstance> m_22170_() {
		List<AttributeInstance> out = new ArrayList<>();
		for (AttributeInstance i : instances.values())
			if (i.getAttribute().isClientSyncable())
				out.add(i);
		return out;
	}

	// Host helpers (plain names).
	@Nullable
	public AttributeInstance getInstance(Attribute attribute) { return instances.get(attribute); }
	public double getValue(Attribute attribute) {
		AttributeInstance i = instances.get(attribute);
		if (i == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute);
		return i.m_22135_();
	}
	public double getBaseValue(Attribute attribute) {
		AttributeInstance i = instances.get(attribute);
		if (i == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute);
		return i.m_22115_();
	}
}
