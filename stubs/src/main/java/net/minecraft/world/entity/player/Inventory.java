// Stand-in for Minecraft's Inventory (host stand-in, not the real class): 36 main slots, 4 armor, 1 offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public static final int MAIN_SIZE = 36;
	public static final int ARMOR_SIZE = 4;
	public static final int HOTBAR_SIZE = 9;
	// Slot numbers: 0-35 main (0-8 hotbar), 36-39 armor (feet, legs, chest, head), 40 offhand.
	public static final int ARMOR_START = 36;
	public static final int OFFHAND_SLOT = 40;

	public final ItemStack[] items = new ItemStack[MAIN_SIZE];
	public final ItemStack[] armor = new ItemStack[ARMOR_SIZE];
	public final ItemStack[] offhand = new ItemStack[1];
	/** selected hotbar slot, 0-8 */
	public int f_35977_;

	public Inventory() {
		Arrays.fill(items, ItemStack.f_41583_);
		Arrays.fill(armor, ItemStack.f_41583_);
		Arrays.fill(offhand, ItemStack.f_41583_);
	}

	@Override
	public int m_6643_() {
		return MAIN_SIZE + ARMOR_SIZE + 1;
	}

	@Override
	public ItemStack m_8020_(int slot) {
		if (slot < 0 || slot >= m_6643_())
			return ItemStack.f_41583_;
		return slot < MAIN_SIZE ? items[slot] : slot < OFFHAND_SLOT ? armor[slot - ARMOR_START] : offhand[0];
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		if (stack == null)
			stack = ItemStack.f_41583_;
		if (slot >= 0 && slot < MAIN_SIZE)
			items[slot] = stack;
		else if (slot >= ARMOR_START && slot < OFFHAND_SLOT)
			armor[slot - ARMOR_START] = stack;
		else if (slot == OFFHAND_SLOT)
			offhand[0] = stack;
	}

	/** removeItem: splits up to amount off the slot and returns it. */
	@Override
	public ItemStack m_7407_(int slot, int amount) {
		ItemStack stack = m_8020_(slot);
		if (stack.m_41619_() || amount <= 0)
			return ItemStack.f_41583_;
		ItemStack taken = stack.split(amount);
		if (stack.m_41619_())
			setItem(slot, ItemStack.f_41583_);
		return taken;
	}

	/**
	 * add: merges into matching stacks, then fills empty main slots (the stack passed in shrinks by what was taken).
	 * True when all of it fitted.
	 */
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		if (stack.isStackable()) {
			for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) {
				ItemStack here = items[i];
				if (!here.m_41619_() && ItemStack.isSameItemSameTags(here, stack) && here.getCount() < here.getMaxStackSize()) {
					int move = Math.min(stack.getCount(), here.getMaxStackSize() - here.getCount());
					here.grow(move);
					stack.m_41774_(move);
				}
			}
		}
		for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) {
			if (items[i].m_41619_()) {
				int move = Math.min(stack.getCount(), stack.getMaxStackSize());
				ItemStack placed = stack.m_41777_();
				placed.setCount(move);
				items[i] = placed;
				stack.m_41774_(move);
			}
		}
		return stack.m_41619_();
	}

	// ---- host helpers (plain names)
	public ItemStack getSelected() {
		return f_35977_ >= 0 && f_35977_ < HOTBAR_SIZE ? items[f_35977_] : ItemStack.f_41583_;
	}

	public int countItem(net.minecraft.world.item.Item item) {
		int n = 0;
		for (int i = 0; i < m_6643_(); i++)
			if (m_8020_(i).m_41720_() == item)
				n += m_8020_(i).getCount();
		return n;
	}

	public void replaceWith(Inventory other) {
		for (int i = 0; i < m_6643_(); i++)
			setItem(i, other.m_8020_(i).m_41777_());
		f_35977_ = other.f_35977_;
	}
}
