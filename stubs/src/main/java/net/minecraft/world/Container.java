// Stand-in for Minecraft's Container (host stand-in, not the real interface).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
	int m_6643_();

	ItemStack m_8020_(int slot);

	ItemStack m_7407_(int slot, int amount);

	// Host-only: put a stack in a slot.
	void setItem(int slot, ItemStack stack);
}
