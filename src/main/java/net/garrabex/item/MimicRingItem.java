package net.garrabex.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.garrabex.event.GarrabexModEvents;

import top.theillusivec4.curios.api.SlotContext;

// Uncommon curio that lets the holder summon a Player Mimic; removing the ring despawns it.
public class MimicRingItem extends CurioBaseItem {

	/**
	 * The tooltip text promises summoning and damage redirection, but this class only handles
	 * despawning.
	 */
	public MimicRingItem() {
		super(Rarity.UNCOMMON, null,
		      "§7Shift + Right-Click with an empty hand to summon a §ePlayer Mimic §7that copies the"
		      + " holder's items, attributes, effects, and damage output. §e{mimicabsorb}%§7 of incoming"
		      + " damage is §bredirected §7to the mimic");
	}

	/**
	 * Only player wearers have mimics despawned; other entities unequipping the ring are ignored.
	 */
	public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
		// Despawn the mimic when the ring is removed.
		if (slotContext.entity() instanceof Player player)
			GarrabexModEvents.despawnMimics(player, true);
	}
}
