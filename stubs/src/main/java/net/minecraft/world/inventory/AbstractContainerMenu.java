// Stand-in for Minecraft's AbstractContainerMenu (host stand-in, not the real class).
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	private ItemStack carried = ItemStack.f_41583_;

	/** The stack held on the cursor. */
	public ItemStack m_142621_() {
		return carried;
	}

	public void m_142503_(ItemStack stack) {
		this.carried = stack == null ? ItemStack.f_41583_ : stack;
	}
}
