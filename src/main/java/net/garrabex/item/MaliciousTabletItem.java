package net.garrabex.item;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.garrabex.configuration.ConfigConfiguration;

import top.theillusivec4.curios.api.SlotContext;

// Uncommon curio whose bonus grows with the wearer's kill statistic (up to a configurable cap).
// The item name shows the current bonus, e.g. "Malicious Tablet (+8.0%)".
public class MaliciousTabletItem extends CurioBaseItem {

	/**
	 * The name shown here is a placeholder. updateName replaces it with the live bonus once the
	 * holder is a server player.
	 */
	public MaliciousTabletItem() {
		super(Rarity.UNCOMMON, null,
		      "§7Increases the holder's damage output by §c{maltabletpct}% §7per §ckill§7 they accumulate (up to §c{maltabletcap}%§7)");
	}

	// Set the item's display name to reflect the wearer's current kill-based bonus.
	private static void updateName(ItemStack stack, Entity entity) {
		// Only server players are handled because the kill statistic is read from the player's
		// stats. For any other holder the name is left unchanged.
		if (!(entity instanceof ServerPlayer player)) return;
		int kills = player.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_12936_));
		double pct = ConfigConfiguration.MALICIOUSTABLETKILLPERCENT.get();
		double cap = ConfigConfiguration.MALICIOUSTABLETKILLCAP.get();
		double shown = pct * kills;
		// Below the cap the bonus shows one decimal, e.g. 0.5% × 16 kills = "+8.0%". At or above
		// the cap it shows the cap rounded to a whole number, e.g. "+25%".
		String bonus = shown >= cap ? "§c(+" + Math.round(cap) + "%)" : String.format("§c(+%.1f%%)", shown);
		String name = "§eMalicious Tablet §c" + bonus;
		// Only rename when the text differs, so an unchanged bonus doesn't rewrite the stack every
		// tick.
		if (!name.equals(stack.m_41786_().getString()))
			stack.m_41714_(Component.m_237113_(name));
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		// Only runs on the server side, matching the check in the inventory tick below.
		if (slotContext.entity() == null || slotContext.entity().m_9236_().m_5776_()) return;
		updateName(stack, slotContext.entity());
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// Keep the base inventory tick, then also refresh the name while the tablet is only
		// carried, not worn.
		super.m_6883_(itemstack, world, entity, slot, selected);
		if (!world.m_5776_()) updateName(itemstack, entity);
	}
}
