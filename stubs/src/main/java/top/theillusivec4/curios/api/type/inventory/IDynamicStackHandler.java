// Stand-in for Curios' IDynamicStackHandler (library stand-in, not the real class).
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;

public interface IDynamicStackHandler {
	int getSlots();

	ItemStack getStackInSlot(int slot);

	/** Raw set: no hooks, modifiers or events (the stand-in host's CuriosStandIn.setStack does those). */
	void setStackInSlot(int slot, ItemStack stack);
}
