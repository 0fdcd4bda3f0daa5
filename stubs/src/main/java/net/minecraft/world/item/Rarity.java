// Stand-in for Minecraft's Rarity (host stand-in, not the real class).
package net.minecraft.world.item;

public enum Rarity {
	COMMON, UNCOMMON, RARE
}
