// Stand-in for Minecraft's TooltipFlag (host stand-in, not the real interface).
package net.minecraft.world.item;

public interface TooltipFlag {
	// Host-only constants and query (plain names; the mod only passes the flag through).
	TooltipFlag NORMAL = () -> false;

	boolean isAdvanced();
}
