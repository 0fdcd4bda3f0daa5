// Stand-in for Minecraft's MerchantOffer (host stand-in, not the real class): costs, result, uses, xp, price multiplier.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/**
 * Drops the second cost and the uses count it is given, which the game's merchant offer keeps and
 * reports.
 */
public class MerchantOffer {
	private final ItemStack baseCostA;
	private final ItemStack result;
	private final int maxUses;
	private final int xp;
	private final float priceMultiplier;

	public MerchantOffer(ItemStack baseCostA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
		this(baseCostA, costB, result, 0, maxUses, xp, priceMultiplier);
	}

	public MerchantOffer(ItemStack baseCostA, ItemStack costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier) {
		this.baseCostA = baseCostA;
		this.result = result;
		this.maxUses = maxUses;
		this.xp = xp;
		this.priceMultiplier = priceMultiplier;
	}

	public ItemStack getBaseCostA() {
		return baseCostA;
	}

	public ItemStack getResult() {
		return result;
	}

	public int getMaxUses() {
		return maxUses;
	}

	public int getXp() {
		return xp;
	}

	public float getPriceMultiplier() {
		return priceMultiplier;
	}
}
