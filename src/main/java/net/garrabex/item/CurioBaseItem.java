package net.garrabex.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.garrabex.configuration.ConfigConfiguration;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/** Base for every accessory item: one per wearer, not enchantable, config-driven tooltip,
 *  config switches for disabling the item and destroying it on unequip/death. */
public class CurioBaseItem extends Item implements ICurioItem {

	private final SoundEvent equipSound;
	/** Tooltip lines shown when the player holds Shift (empty = no Shift block). */
	private final String[] effectLines;

	// Tooltip config tokens. A line can reference any key here as {key}; the value is read from
	// the live config and substituted just before display, so the lore always matches the
	// configurable numbers. Some entries scale the raw config value for display.
	private static final Map<String, Supplier<Double>> CFG_TOKENS = new HashMap<>();
	// Levels shown in Roman numerals via {key}; the config value is rounded before conversion.
	private static final Map<String, Supplier<Double>> ROMAN_TOKENS = new HashMap<>();
	static {
		CFG_TOKENS.put("attractrange", ConfigConfiguration.ATTRACTRANGE::get);
		CFG_TOKENS.put("noserange", ConfigConfiguration.NOSERANGE::get);
		CFG_TOKENS.put("toyrange", ConfigConfiguration.TOYRANGE::get);
		CFG_TOKENS.put("sockrange", ConfigConfiguration.SOCKRANGE::get);
		CFG_TOKENS.put("crossrange", ConfigConfiguration.CROSSRANGE::get);
		CFG_TOKENS.put("fiberglassmobs", ConfigConfiguration.FIBERGLASSMAXMOBS::get);
		CFG_TOKENS.put("fiberglassdamage", ConfigConfiguration.FIBERGLASSDAMAGE::get);
		CFG_TOKENS.put("malice", ConfigConfiguration.MALICEPERCENT::get);
		CFG_TOKENS.put("flaying", ConfigConfiguration.FLAYINGPERCENT::get);
		CFG_TOKENS.put("harmony", ConfigConfiguration.HARMONYPERCENT::get);
		CFG_TOKENS.put("enlighteningring", ConfigConfiguration.ENLIGHTENINGRINGPERCENT::get);
		CFG_TOKENS.put("shattered", ConfigConfiguration.SHATTEREDTABLETPERCENT::get);
		CFG_TOKENS.put("scartissue", ConfigConfiguration.SCARTISSUEPERCENT::get);
		// The config holds a percent, and the lore shows the same value divided by ten; 20
		// displays as 2.
		CFG_TOKENS.put("scartissuehearts", () -> ConfigConfiguration.SCARTISSUEPERCENT.get() / 10.0);
		CFG_TOKENS.put("heartfelt", ConfigConfiguration.HEARTFELTPERCENT::get);
		CFG_TOKENS.put("love", ConfigConfiguration.LOVEPERCENT::get);
		CFG_TOKENS.put("malring", ConfigConfiguration.MALRINGPERCENT::get);
		CFG_TOKENS.put("maltabletpct", ConfigConfiguration.MALICIOUSTABLETKILLPERCENT::get);
		CFG_TOKENS.put("maltabletcap", ConfigConfiguration.MALICIOUSTABLETKILLCAP::get);
		CFG_TOKENS.put("gutspct", ConfigConfiguration.GUTSDAMAGEREDUCTIONPERDEATH::get);
		CFG_TOKENS.put("gutscap", ConfigConfiguration.GUTSDAMAGEREDUCTIONCAP::get);
		CFG_TOKENS.put("dollchance", ConfigConfiguration.DOLLCHANCE::get);
		CFG_TOKENS.put("regretxp", ConfigConfiguration.REGRETXP::get);
		CFG_TOKENS.put("telephonexp", ConfigConfiguration.TELEPHONEXP::get);
		CFG_TOKENS.put("clayportion", ConfigConfiguration.CLAYPORTION::get);
		CFG_TOKENS.put("parachutefall", ConfigConfiguration.PARACHUTEFALL::get);
		CFG_TOKENS.put("homunculusdmg", ConfigConfiguration.HOMUNCULUSDAMAGE::get);
		CFG_TOKENS.put("homunculus2xp", ConfigConfiguration.HOMUNCULUS2XP::get);
		CFG_TOKENS.put("mimicabsorb", ConfigConfiguration.MIMICABSORB::get);
		CFG_TOKENS.put("hourglassinterval", ConfigConfiguration.HOURGLASSINTERVAL::get);
		CFG_TOKENS.put("hourglassdepth", ConfigConfiguration.HOURGLASSDEPTH::get);
		CFG_TOKENS.put("tetanuspct", ConfigConfiguration.TETANUSPERCENT::get);
		CFG_TOKENS.put("oxygenminespeed", ConfigConfiguration.OXYGENMINESPEED::get);
		CFG_TOKENS.put("magnetrange", ConfigConfiguration.MAGNETRANGE::get);
		CFG_TOKENS.put("magnetslow", ConfigConfiguration.MAGNETSLOW::get);
		CFG_TOKENS.put("rotgutinterval", ConfigConfiguration.ROTGUTSHIFTINTERVAL::get);
		CFG_TOKENS.put("tatteredbelthp", ConfigConfiguration.TATTEREDBELTHP::get);
		CFG_TOKENS.put("tatteredbeltslots", ConfigConfiguration.TATTEREDBELTSLOTS::get);
		CFG_TOKENS.put("babyperkill", ConfigConfiguration.BABYPERKILL::get);
		CFG_TOKENS.put("babycap", ConfigConfiguration.BABYCAP::get);
		CFG_TOKENS.put("babyperhit", ConfigConfiguration.BABYPERHIT::get);
		CFG_TOKENS.put("kinetichits", ConfigConfiguration.KINETICHITS::get);
		CFG_TOKENS.put("flightsec", ConfigConfiguration.FLIGHTDURATION::get);
		// The config holds a fraction, shown as a percent; 0.25 displays as 25.
		CFG_TOKENS.put("enlightenpct", () -> ConfigConfiguration.ENLIGHTENPERCENT.get() * 100);
		// The config holds ticks, shown as seconds at 20 per second; 100 displays as 5.
		CFG_TOKENS.put("crownsec", () -> ConfigConfiguration.CONLENGTH.get() / 20.0);
		CFG_TOKENS.put("crownselfmult", ConfigConfiguration.CONSELFDMGMULT::get);
		ROMAN_TOKENS.put("rodspeedroman", ConfigConfiguration.RODSPEED::get);
		ROMAN_TOKENS.put("rotgutstrengthroman", ConfigConfiguration.ROTGUTSTRENGTH::get);
		ROMAN_TOKENS.put("pelmenregenroman", ConfigConfiguration.PELMENREGEN::get);
		ROMAN_TOKENS.put("pelmenstrengthroman", ConfigConfiguration.PELMENSTRENGTH::get);
		ROMAN_TOKENS.put("pelmen2speedroman", ConfigConfiguration.PELMEN2SPEED::get);
		ROMAN_TOKENS.put("tickjumproman", ConfigConfiguration.TICKJUMP::get);
		ROMAN_TOKENS.put("innocenceregenroman", ConfigConfiguration.INNOCENCEREGEN::get);
		ROMAN_TOKENS.put("cruelresistroman", ConfigConfiguration.CRUELRESIST::get);
		ROMAN_TOKENS.put("flightresistroman", ConfigConfiguration.FLIGHTRESIST::get);
		ROMAN_TOKENS.put("flightspeedroman", ConfigConfiguration.FLIGHTSPEED::get);
		ROMAN_TOKENS.put("redheadedhungerroman", ConfigConfiguration.REDHEADEDHUNGER::get);
		ROMAN_TOKENS.put("redheadedspeedroman", ConfigConfiguration.REDHEADEDSPEED::get);
		ROMAN_TOKENS.put("redheadedstrengthroman", ConfigConfiguration.REDHEADEDSTRENGTH::get);
		ROMAN_TOKENS.put("kineticlevelroman", ConfigConfiguration.KINETICMAXLEVEL::get);
	}

	/**
	 * Whole values print without a trailing ".0" (5.0 gives "5", 2.5 gives "2.5"). Infinities are
	 * excluded because rint leaves them unchanged and the long cast would clamp them to
	 * Long.MAX_VALUE.
	 */
	private static String num(double v) {
		return (v == Math.rint(v) && !Double.isInfinite(v)) ? Long.toString((long) v) : Double.toString(v);
	}

	/** Convert a positive int to a Roman numeral ("III"); degrades to plain digits for <= 0. */
	public static String roman(int n) {
		// Zero and negative levels have no numeral, so a config value of 0 shows as "0" rather
		// than an empty string.
		if (n <= 0) return Integer.toString(n);
		// Greedy subtraction relies on these pairs staying in descending order; 14 becomes "XIV"
		// and 1994 becomes "MCMXCIV".
		int[] v = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
		String[] s = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < v.length; i++) while (n >= v[i]) { b.append(s[i]); n -= v[i]; }
		return b.toString();
	}

	/**
	 * Runs on every tooltip build, so edited config values show without a restart. Tokens with no
	 * map entry stay literal. Replacement text never contains braces, so the unordered HashMap
	 * iteration cannot create or break other tokens.
	 */
	private static String resolve(String line) {
		// Most lines carry no token, so the map scans are skipped.
		if (line.indexOf('{') < 0) return line;
		for (Map.Entry<String, Supplier<Double>> e : ROMAN_TOKENS.entrySet()) {
			String tok = "{" + e.getKey() + "}";
			// The level is rounded before conversion; a value of 2.5 shows as "III" and 0.4 shows
			// as "0".
			if (line.contains(tok)) line = line.replace(tok, roman((int) Math.round(e.getValue().get())));
		}
		for (Map.Entry<String, Supplier<Double>> e : CFG_TOKENS.entrySet()) {
			String tok = "{" + e.getKey() + "}";
			if (line.contains(tok)) line = line.replace(tok, num(e.getValue().get()));
		}
		return line;
	}

	/**
	 * The varargs array is kept as given. Passing no lines leaves the Shift block out of the
	 * tooltip.
	 */
	public CurioBaseItem(Rarity rarity, SoundEvent equipSound, String... effectLines) {
		super(new Item.Properties().m_41487_(1).m_41497_(rarity));
		this.equipSound = equipSound;
		this.effectLines = effectLines;
	}

	/** Durable variant: same as above, with the given maximum durability. */
	public CurioBaseItem(Rarity rarity, SoundEvent equipSound, int maxUses, String... effectLines) {
		super(new Item.Properties().m_41487_(1).m_41503_(maxUses).m_41497_(rarity));
		this.equipSound = equipSound;
		this.effectLines = effectLines;
	}

	/** Equip sound; falls back to a default sound when the item has none. */
	@Override
	public ICurio.SoundInfo getEquipSound(SlotContext slotContext, ItemStack stack) {
		// A null sound from the constructor lands here, so subclasses may pass null.
		return new ICurio.SoundInfo(equipSound != null ? equipSound : SoundEvents.f_11675_, 1.0F, 1.0F);
	}

	/** An item may occupy only ONE slot per wearer: block equipping if another of the same kind is
	 *  already worn in a different slot. */
	@Override
	public boolean canEquip(SlotContext slotContext, ItemStack stack) {
		// With no wearer or no curios inventory, equipping is not blocked.
		LivingEntity wearer = slotContext.entity();
		if (wearer == null) return true;
		return CuriosApi.getCuriosInventory(wearer).resolve().map(handler -> {
			for (SlotResult worn : handler.findCurios(this)) {
				// A match in the very slot being checked is allowed, so re-validating an item
				// already in that slot still passes. Any copy elsewhere, by slot type or index,
				// blocks equipping.
				if (!worn.slotContext().identifier().equals(slotContext.identifier())
						|| worn.slotContext().index() != slotContext.index())
					return false; // already wearing one of this item elsewhere
			}
			return true;
		}).orElse(true);
	}

	/** Right-click-to-equip is gated per item via {@link #allowQuickEquip}. */
	public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
		return allowQuickEquip();
	}

	/** Override to false for items that should never be equipped by right-click at all. */
	protected boolean allowQuickEquip() {
		return true;
	}

	/** Plays the equip sound server-side when a curio is put on via right-click-use. */
	public void onEquipFromUse(SlotContext slotContext, ItemStack stack) {
		LivingEntity wearer = slotContext.entity();
		// Plays only on the server side, so the sound is not also started by a client-side call.
		if (wearer == null || wearer.m_9236_().m_5776_()) return;
		ICurio.SoundInfo si = getEquipSound(slotContext, stack);
		wearer.m_9236_().m_5594_(null, wearer.m_20183_(), si.soundEvent(), wearer.m_5720_(), si.volume(), si.pitch());
	}

	/** Destroyed instead of dropped when the config marks this item as destroyed on unequip/death. */
	@Override
	public ICurio.DropRule getDropRule(SlotContext slotContext, DamageSource source, int lootingLevel, boolean recentlyHit, ItemStack stack) {
		// The config is read when the drop happens, so a change applies to items already worn.
		return ConfigConfiguration.isDestroyedOnUnequip(this) ? ICurio.DropRule.DESTROY : ICurio.DropRule.DEFAULT;
	}

	/**
	 * Not enchantable at the table; paired with isBookEnchantable below.
	 */
	@Override
	public boolean m_8120_(ItemStack itemstack) {
		return false;
	}

	/** Curios aren't enchantable with books either. */
	@Override
	public boolean isBookEnchantable(ItemStack itemstack, ItemStack book) {
		return false;
	}

	/** Config-disabled switch: when true the item's slot effects are skipped (curioTick does nothing). */
	public boolean isDisabled() {
		return ConfigConfiguration.isDisabled(this);
	}

	/** Sealed: routes to {@link #onCurioTick} only when the config isn't disabled, so subclasses
	 *  can't accidentally bypass the disable switch. */
	@Override
	public final void curioTick(SlotContext slotContext, ItemStack stack) {
		// Checked every tick, so toggling the config takes effect without re-equipping.
		if (isDisabled()) return;
		onCurioTick(slotContext, stack);
	}

	/** Per-tick slot effect (only called when the item isn't disabled). Default: none. */
	protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
	}

	/** Lore: red "Disabled by config" warning, a "destroyed on unequip" note if
	 *  configured, and the Shift info block (greyed when disabled). */
	@Override
	@OnlyIn(Dist.CLIENT)
	public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		boolean disabled = isDisabled();
		if (disabled)
			list.add(Component.m_237113_("\u00A7cDisabled by config"));
		if (ConfigConfiguration.isDestroyedOnUnequip(this))
			list.add(Component.m_237113_("\u00A7c\u00A7oDestroyed on unequip/death!"));
		if (effectLines.length == 0)
			return;
		if (Screen.m_96638_()) {
			for (String line : effectLines)
				list.add(Component.m_237113_(disabled ? "\u00A78" + stripColors(resolve(line)) : resolve(line))); // gray out
		} else {
			list.add(Component.m_237113_(disabled ? "\u00A78(disabled) Press shift to show tooltip" : "\u00A79Press shift to show tooltip"));
		}
	}

	/**
	 * Removes each section sign together with the character after it; "§7Attracts §e5" becomes
	 * "Attracts 5".
	 */
	private static String stripColors(String s) {
		return s.replaceAll("\u00A7.", "");
	}

}
