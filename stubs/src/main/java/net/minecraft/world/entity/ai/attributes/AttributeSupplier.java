// Stand-in for Minecraft's AttributeSupplier (host stand-in, not the real class).
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
	private final Map<Attribute, Double> baseValues;

	AttributeSupplier(Map<Attribute, Double> baseValues) {
		this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
	}

	// Host helpers (plain names).
	public Map<Attribute, Double> getBaseValues() { return baseValues; }

	public static Builder builder() { return new Builder(); }

	public static class Builder {
		private final Map<Attribute, Double> values = new LinkedHashMap<>();

		public Builder m_22268_(Attribute attribute, double baseValue) {
			values.put(attribute, baseValue);
			return this;
		}

		// Host helper: add with the attribute's default value.
		public Builder add(Attribute attribute) { return m_22268_(attribute, attribute.getDefaultValue()); }

		public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
	}
}
