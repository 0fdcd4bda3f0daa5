// Stand-in for Minecraft's AttributeModifier (host stand-in, not the real class).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
	public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }

	private final UUID id;
	private final String name;
	private final double amount;
	private final Operation operation;

	public AttributeModifier(UUID id, String name, double amount, Operation operation) {
		this.id = id;
		this.name = name;
		this.amount = amount;
		this.operation = operation;
	}

	public Operation m_22217_() { return operation; }
	public double m_22218_() { return amount; }

	// Host helpers (plain names).
	public UUID getId() { return id; }
	public String getName() { return name; }

	@Override
	public boolean equals(Object o) {
		return this == o || o instanceof AttributeModifier m && id.equals(m.id);
	}

	@Override
	public int hashCode() { return id.hashCode(); }

	/**
	 * This text differs from Minecraft's, which labels each field (amount=, operation=, name=,
	 * id=).
	 */
	@Override
	public String toString() { return "AttributeModifier{" + name + " " + amount + " " + operation + " " + id + "}"; }
}
