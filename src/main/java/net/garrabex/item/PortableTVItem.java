/*
 * This curio runs a show cycle stored in the holder's synced player variables. While it is
 * equipped, each server pulse has a 1 in 10 chance to make a show available and play a
 * notification. Right-clicking on the server then turns available into on, or on into off, and
 * syncs and plays a sound each time. While the item is carried and the show is on, each pulse
 * applies a 120-tick mood effect, plays muffled static, and has a 1 in 350 chance of ending the
 * show.
 */
package net.garrabex.item;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.garrabex.GarrabexMod;
import net.garrabex.init.GarrabexModItems;
import net.garrabex.init.GarrabexModMobEffects;
import net.garrabex.init.GarrabexModSounds;
import net.garrabex.network.GarrabexModData;
import net.garrabex.util.CuriosUtil;

import top.theillusivec4.curios.api.SlotContext;

public class PortableTVItem extends CurioBaseItem {

	public PortableTVItem() {
		super(Rarity.UNCOMMON, null,
				new String[]{"§7While equipped, the TV §enotifies §7the holder when shows air. During airtime, right-click with the item in hand to start playback. While watching, the holder gains the §bHappy §7effect"});
	}

	@Override
	protected boolean allowQuickEquip() {
		return false;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);

		// The client returns pass without touching state. Only the server changes the flags and
		// syncs them out.
		if (world.m_5776_())
			return InteractionResultHolder.m_19090_(itemstack);

		GarrabexModData.PlayerVariables playerVariables = GarrabexModData.getPlayerVariables(entity);

		// Available is checked first: a pending show is started and its availability is used up,
		// so the next use turns it off. When neither flag is set, the click does nothing and still
		// passes.
		if (playerVariables.TVShowAvailable) {
			playerVariables.TVShowOn = true;
			playerVariables.TVShowAvailable = false;
			world.m_5594_(null, entity.m_20183_(), GarrabexModSounds.TVON.get(), SoundSource.NEUTRAL, 0.6f, 1f);
			playerVariables.syncPlayerVariables(entity);
		} else if (playerVariables.TVShowOn) {
			playerVariables.TVShowOn = false;
			world.m_5594_(null, entity.m_20183_(), GarrabexModSounds.TVOFF.get(), SoundSource.NEUTRAL, 0.6f, 1f);
			playerVariables.syncPlayerVariables(entity);
		}
		return InteractionResultHolder.m_19090_(itemstack);
	}

	@Override
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity livingEntity = slotContext.entity();
		if (livingEntity == null)
			return;
		Level world = livingEntity.m_9236_();
		if (world.m_5776_())
			return;
		if (!GarrabexModData.globalPulse(world))
			return;
		GarrabexModData.PlayerVariables playerVariables = GarrabexModData.getPlayerVariables(livingEntity);
		// A new show is only offered when none is on or pending. With one roll per pulse, 1 in 10
		// means about ten pulses between offers on average.
		if (!playerVariables.TVShowOn && !playerVariables.TVShowAvailable
				&& livingEntity.m_217043_().m_188503_(10) == 0) {
			playerVariables.TVShowAvailable = true;
			playerVariables.syncPlayerVariables(livingEntity);
			world.m_5594_(null, livingEntity.m_20183_(), GarrabexModSounds.TVNOTIFSFX.get(), SoundSource.NEUTRAL,
					0.6f, 0.85f);
		}
	}

	/**
	 * This is an inventory tick, so playback effects apply wherever the holder carries the item,
	 * whether or not it is equipped, as long as the show flag is on.
	 */
	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		if (world.m_5776_())
			return;
		if (!(entity instanceof LivingEntity livingEntity))
			return;
		if (!GarrabexModData.globalPulse(world))
			return;
		GarrabexModData.PlayerVariables playerVariables = GarrabexModData.getPlayerVariables(livingEntity);
		if (!playerVariables.TVShowOn)
			return;
		// The effect choice is ordered. The salaryman curio's sad effect wins over the innocence
		// curio's happy effect at amplifier 2 (level III), which wins over plain happy at level I.
		if (CuriosUtil.isEquipped(livingEntity, GarrabexModItems.REGRET_OF_A_SALARYMAN.get()))
			livingEntity.m_7292_(new MobEffectInstance(GarrabexModMobEffects.SAD.get(), 120, 0, true, true));
		else if (CuriosUtil.isEquipped(livingEntity, GarrabexModItems.INNOCENCE.get()))
			livingEntity.m_7292_(new MobEffectInstance(GarrabexModMobEffects.HAPPY.get(), 120, 2, true, true));
		else
			livingEntity.m_7292_(new MobEffectInstance(GarrabexModMobEffects.HAPPY.get(), 120, 0, true, true));
		world.m_5594_(null, livingEntity.m_20183_(), GarrabexModSounds.STATICMUFFLED.get(), SoundSource.NEUTRAL,
				0.25f, 1f);
		// With one roll per pulse, a show lasts 350 pulses on average. The flag is cleared and
		// synced at once, but the off sound is delayed 5 ticks through the server work queue.
		if (livingEntity.m_217043_().m_188503_(350) == 0) {
			playerVariables.TVShowOn = false;
			playerVariables.syncPlayerVariables(livingEntity);
			GarrabexMod.queueServerWork(5, () -> {
				world.m_5594_(null, livingEntity.m_20183_(), GarrabexModSounds.TVOFF.get(), SoundSource.NEUTRAL, 0.5f, 1f);
			});
		}
	}
}
