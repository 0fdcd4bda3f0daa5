// Stand-in for Minecraft's EquipmentSlot (host stand-in, not the real class).
package net.minecraft.world.entity;

public enum EquipmentSlot {
	MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
