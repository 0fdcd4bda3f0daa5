// Stand-in for Minecraft's ItemEntity (host stand-in, not the real class).
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.f_41583_;
	private int pickupDelay;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.ITEM, level);
		setPos(x, y, z);
		this.item = stack;
	}

	public void m_32010_(int ticks) { this.pickupDelay = ticks; }

	// Host helpers (plain names).
	public ItemStack getItem() { return item; }

	/**
	 * Only the pickup delay counts down here; the real ItemEntity also moves, merges and despawns
	 * items.
	 */
	@Override
	public void tick() {
		super.tick();
		if (pickupDelay > 0 && pickupDelay != 32767)
			pickupDelay--;
	}
}
