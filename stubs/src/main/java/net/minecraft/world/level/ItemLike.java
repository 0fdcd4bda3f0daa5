// Stand-in for Minecraft's ItemLike (host stand-in, not the real class).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
	/** asItem() (host name) */
	Item asItem();
}
