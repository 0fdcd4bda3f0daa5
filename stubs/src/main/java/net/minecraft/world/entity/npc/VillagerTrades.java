// Stand-in for Minecraft's VillagerTrades (host stand-in, not the real class): only the ItemListing interface.
package net.minecraft.world.entity.npc;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {
	public interface ItemListing {
		/** getOffer(trader, random); null when no offer is made. */
		@Nullable
		MerchantOffer getOffer(Entity trader, RandomSource random);
	}
}
