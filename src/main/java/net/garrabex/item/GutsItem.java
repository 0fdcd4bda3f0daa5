/*
 * Renames a Guts stack so its name shows the damage reduction earned from the player's death
 * statistic. The curio tick and the inventory tick both call updateName, and each does so only
 * when m_5776_() is false.
 */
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

public class GutsItem extends CurioBaseItem {
	
	public GutsItem() {
		super(Rarity.UNCOMMON, null, "§7Reduces the holder's incoming damage by §9{gutspct}% §7per §8death§7 they accumulate (up to §9{gutscap}%§7)");
	}

	private static void updateName(ItemStack stack, Entity entity) {
		if (!(entity instanceof ServerPlayer player)) return;
		int deaths = player.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_12935_));
		double perDeath = ConfigConfiguration.GUTSDAMAGEREDUCTIONPERDEATH.get();
		double cap = ConfigConfiguration.GUTSDAMAGEREDUCTIONCAP.get();
		// Only a ServerPlayer is read. The reduction is perDeath times deaths: 2.5 × 3 = 7.5 shows
		// "(-7.5%)", while 2.5 × 30 = 75 against a cap of 50 shows the rounded cap, "(-50%)".
		String suffix = perDeath * deaths >= cap
				? "§9(-" + Math.round(cap) + "%)"
				: String.format("§9(-%.1f%%)", perDeath * deaths);
		String name = "§eGuts §9" + suffix;
		// Renaming only on change keeps the stack from being rewritten on every tick.
		if (!name.equals(stack.m_41786_().getString())) {
			stack.m_41714_(Component.m_237113_(name));
		}
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		if (slotContext.entity() != null && !slotContext.entity().m_9236_().m_5776_()) {
			updateName(stack, slotContext.entity());
		}
	}

	/** Also updates the name while the stack sits in the regular inventory. */
	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int itemSlot, boolean isSelected) {
		super.m_6883_(stack, level, entity, itemSlot, isSelected);
		if (!level.m_5776_()) {
			updateName(stack, entity);
		}
	}

}
