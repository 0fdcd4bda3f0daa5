// Stand-in for Minecraft's EquipmentSlot (host stand-in, not the real class).
package net.minecraft.world.entity;

public enum EquipmentSlot {
	MAINHAND(Type.HAND, 0, "mainhand"),
	OFFHAND(Type.HAND, 1, "offhand"),
	FEET(Type.ARMOR, 0, "feet"),
	LEGS(Type.ARMOR, 1, "legs"),
	CHEST(Type.ARMOR, 2, "chest"),
	HEAD(Type.ARMOR, 3, "head");

	public enum Type { HAND, ARMOR }

	private final Type type;
	private final String name;

	EquipmentSlot(Type type, int index, String name) {
		this.type = type;
		this.name = name;
	}

	// Host helpers (plain names).
	public Type getType() { return type; }
	public String getName() { return name; }
}
