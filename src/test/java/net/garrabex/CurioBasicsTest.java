/*
 * Covers item-level behaviour outside combat: creative tab contents, reading and writing
 * garrabex-common.toml, the Cloth Config screen built from the config spec, and shift-gated
 * tooltips with live config values. It also covers one-per-wearer quick equip, destroy-on-unequip
 * and the parsing of id lists in the config. Tests that edit the file keep its original text and
 * call restore in finally, which rewrites the file and reloads SPEC so later tests see the
 * defaults again. tip renders tooltip lines as plain strings, hit returns the health lost to a
 * generic hit, and use right-clicks an item from the main hand and returns what it dropped.
 */
package net.garrabex;

import static net.garrabex.configuration.ConfigConfiguration.*;
import static net.garrabex.init.GarrabexModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;
import net.garrabex.item.CurioBaseItem;
import net.garrabex.util.CuriosUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.StandInRegistries;
import top.theillusivec4.curios.CuriosStandIn;

class CurioBasicsTest extends HostTestBase {
	/**
	 * Resolved against the working directory, so tests must run from the folder that holds the
	 * config directory.
	 */
	static final Path FILE = Path.of("config/garrabex-common.toml").toAbsolutePath();

	static List<String> tip(Item item) {
		List<Component> lines = new ArrayList<>();
		// No level is passed, so tooltips must build without one, and the NORMAL flag asks for the
		// non-advanced tooltip.
		item.m_7373_(new ItemStack(item), null, lines, TooltipFlag.NORMAL);
		return lines.stream().map(Component::getString).toList();
	}

	static void restore(String file) throws Exception {
		Files.writeString(FILE, file);
		// Writing the file alone is not enough: loadFromFile must run so SPEC's values pick up the
		// new text.
		SPEC.loadFromFile(FILE);
	}

	float hit(float amount) {
		float before = player.m_21223_();
		// A generic source has no attacker, so only the wearer's damage-taken modifiers apply.
		player.m_6469_(player.m_269291_().generic(), amount);
		return before - player.m_21223_();
	}

	/** Items lying in the world (picked up, so the next call sees only new ones). */
	List<Item> drops() {
		List<Item> out = new ArrayList<>();
		// Iterates over a copy, because removing the item entities changes the level's entity
		// list.
		for (Entity e : List.copyOf(level.getAllEntities()))
			if (e instanceof ItemEntity i) {
				out.add(i.getItem().m_41720_());
				e.m_146870_();
			}
		return out;
	}

	List<Item> use(Item item) {
		// Sounds are cleared first so quickEquip inspects only the sounds of this use.
		level.playedSounds.clear();
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
		player.useItem(InteractionHand.MAIN_HAND);
		return drops();
	}

	@Test
	void j2CreativeTabListsItemsInOrderWithIconAndTitle() {
		CreativeModeTab tab = StandInRegistries.get(Registries.f_279569_).getValue(new ResourceLocation("garrabex", "odd_accessories"));
		List<Item> items = tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList();
		// 59 entries in all, matching every garrabex item except the heart_prop ids, with the old
		// ring first and as icon, the TV at index 36 and the tablets last.
		assertEquals(59, items.size());
		assertEquals(new HashSet<>(ForgeRegistries.ITEMS.getEntries().stream().filter(e -> e.getKey().m_135782_().m_135827_().equals("garrabex")
				&& !e.getKey().m_135782_().m_135815_().startsWith("heart_prop")).map(e -> e.getValue()).toList()), new HashSet<>(items));
		assertEquals(List.of(OLD_RING.get(), PORTABLE_TV.get(), HUNGER_TABLETS.get()), List.of(items.get(0), items.get(36), items.get(58)));
		assertSame(OLD_RING.get(), tab.getIconItem().m_41720_());
		assertEquals("Odd Accessories", tab.getDisplayName().getString());
	}

	@Test
	void j3ConfigFileReadBackAndItemLists() throws Exception {
		String orig = Files.readString(FILE);
		assertTrue(orig.contains("\"Harmony Percent Damage Reduction\" = 7.0"));
		wear(player, HARMONY.get());
		wear(player, TICK.get());
		try {
			// The file text is edited directly and reloaded, so a 50% reduction halves the 4
			// damage to 2.
			Files.writeString(FILE, orig.replace("\"Harmony Percent Damage Reduction\" = 7.0", "\"Harmony Percent Damage Reduction\" = 50.0"));
			SPEC.loadFromFile(FILE);
			assertEquals(2f, hit(4f));
			host.tick(80);
			assertNotNull(player.m_21124_(MobEffects.f_19603_));
			player.m_21195_(MobEffects.f_19603_);
			// Every item but poop off, by bare id: no tick or event effects, and the bag can only give poop.
			DISABLEDCURIOS.set(ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.m_135827_().equals("garrabex") && !k.m_135815_().equals("poop"))
					.map(ResourceLocation::m_135815_).toList());
			assertEquals(4f, hit(4f));
			host.tick(80);
			assertNull(player.m_21124_(MobEffects.f_19603_));
			assertEquals(List.of(POOP.get()), use(SUSPICIOUS_BAG.get()));
			// DROPCOUNT lines use the form "id, count", so this makes a bag yield two poop.
			DROPCOUNT.set(List.of("poop, 2"));
			assertEquals(List.of(POOP.get(), POOP.get()), use(SUSPICIOUS_BAG.get()));
			// Destroyed On Unequip (default cruel_fate): destroyed, not dropped, on death.
			wear(player, CRUEL_FATE.get());
			// 100 damage kills the player, so the worn items fall: harmony drops, while cruel_fate
			// is destroyed instead.
			hit(100f);
			List<Item> dropped = drops();
			assertTrue(dropped.contains(HARMONY.get()) && !dropped.contains(CRUEL_FATE.get()));
		} finally {
			restore(orig);
		}
	}

	@Test
	void j4ClothConfigScreenBuiltFromSpecAndSaved() throws Exception {
		String orig = Files.readString(FILE);
		// The screen comes from the factory registered under the mod id; with a null parent the
		// game is the only context given.
		ClothConfigScreen screen = (ClothConfigScreen) ConfigScreenHandler.getScreenFactoryFor("garrabex").orElseThrow().apply(Minecraft.m_91087_(), null);
		assertEquals(List.of("General", "Wandering Trader", "Effects", "Items"), screen.getCategories().stream().map(c -> c.getCategoryKey().getString()).toList());
		assertEquals(List.of("string list", "string list", "string list", "toggle", "double field", "double field", "double field", "double field", "string list", "string list"),
				screen.getCategory("General").getEntries().stream().map(AbstractConfigListEntry::getEntryType).toList());
		assertEquals("string", screen.getCategory("Effects").getEntries().get(0).getEntryType());
		List<AbstractConfigListEntry<?>> groups = screen.getCategory("Items").getEntries();
		// Each of the 48 item groups is a collapsed subcategory whose first entry is the item's
		// first option, here Harmony's percent.
		assertEquals(48, groups.size());
		assertTrue(groups.stream().allMatch(g -> g instanceof SubCategoryListEntry s && !s.isExpanded()));
		@SuppressWarnings("unchecked")
		AbstractConfigListEntry<Double> harmony = ((SubCategoryListEntry) groups.stream().filter(g -> g.getFieldName().getString().equals("Harmony")).findFirst().orElseThrow())
				.getEntries().get(0);
		assertEquals("Harmony Percent Damage Reduction", harmony.getFieldName().getString());
		assertEquals(7.0, harmony.getDefaultValue().orElseThrow());
		assertEquals("The percent boost in damage reduced by this item. Example: 10 is a 10% damage reduction", harmony.getTooltip().orElseThrow()[0].getString());
		try {
			harmony.setValue(12.5);
			// Saving the screen updates both the live HARMONYPERCENT value and the quoted key in
			// the file.
			screen.save();
			assertEquals(12.5, HARMONYPERCENT.get());
			assertTrue(Files.readString(FILE).contains("\"Harmony Percent Damage Reduction\" = 12.5"));
		} finally {
			restore(orig);
		}
	}

	@Test
	void j5TooltipsWithShiftDisabledAndDestroyMarks() {
		// Without shift only a hint line is shown; Screen.shiftDown is reset in finally so other
		// tests get the short form.
		assertEquals(List.of("§9Press shift to show tooltip"), tip(HARMONY.get()));
		Screen.shiftDown = true;
		try {
			assertEquals(List.of("§7Reduces §9incoming damage §7by §97%"), tip(HARMONY.get()));
			assertEquals(List.of("§c§oDestroyed on unequip/death!", "§7The holder is §8unable to regain health§7, but is granted §9Resistance III"), tip(CRUEL_FATE.get()));
			// A disabled item gets a red "Disabled by config" line first and its effect text
			// greyed with §8.
			with(DISABLEDCURIOS, List.of("harmony"), () -> assertEquals(List.of("§cDisabled by config", "§8Reduces incoming damage by 7%"), tip(HARMONY.get())));
			assertEquals(List.of("§7When eaten, applies §aSoothed §7for §e5 min§7, clearing and blocking §cNausea §7and §cHunger"), tip(HUNGER_TABLETS.get()));
			assertEquals(List.of("§7When eaten, grants §cRegeneration III §7for 10 seconds"), tip(PIECE_OF_LOVE.get()));
			assertEquals(List.of("§7Drops a random accessory"), tip(SUSPICIOUS_BAG.get()));
		} finally {
			Screen.shiftDown = false;
		}
		// Without shift the disabled tooltip still has a first line, so the "(disabled)" hint is
		// at index 1.
		with(DISABLEDCURIOS, List.of("harmony"), () -> assertEquals("§8(disabled) Press shift to show tooltip", tip(HARMONY.get()).get(1)));
	}

	List<SoundEvent> quickEquip(Item item) {
		use(item);
		// Returns the sounds only when using the item equipped it, and null otherwise; the clay
		// vessel and TV are not equipped by right-click.
		return CuriosUtil.isEquipped(player, item) ? level.playedSounds : null;
	}

	@Test
	void j6OnePerWearerQuickEquipWithSoundAndNotEnchantable() {
		assertTrue(wear(player, HARMONY.get()));
		// A second copy of an item already worn is refused by the equip call itself.
		assertFalse(CuriosStandIn.equip(player, "charm", new ItemStack(HARMONY.get())));
		assertTrue(quickEquip(OLD_RING.get()).contains(SoundEvents.f_11676_));
		assertTrue(quickEquip(TICK.get()).contains(SoundEvents.f_11675_));
		assertNull(quickEquip(CLAY_VESSEL.get()));
		assertNull(quickEquip(PORTABLE_TV.get()));
		ItemStack stack = new ItemStack(HARMONY.get());
		// Neither the item's own enchantability nor book enchanting is allowed.
		assertFalse(stack.m_41720_().m_8120_(stack) || ((CurioBaseItem) HARMONY.get()).isBookEnchantable(stack, stack));
	}

	@Test
	void j7DestroyOnUnequipTakesOneCopyUnlessSwappedForTheSame() {
		Item fate = CRUEL_FATE.get();
		wear(player, fate);
		CuriosStandIn.unequip(player, "charm", 0);
		assertTrue(player.f_36096_.m_142621_().m_41619_());
		// After removal the carried cursor stack is empty, and the destruction shows itself by a
		// sound and particles.
		assertTrue(level.playedSounds.contains(SoundEvents.f_12018_) && !level.sentParticles.isEmpty());
		// Cursor busy: the taken copy goes to the inventory and is removed there.
		player.f_36096_.m_142503_(new ItemStack(POOP.get()));
		wear(player, fate);
		CuriosStandIn.unequip(player, "charm", 0);
		assertEquals(0, player.m_150109_().countItem(fate));
		// Swap for another copy: the spare in the inventory stays.
		wear(player, fate);
		player.m_150109_().m_36054_(new ItemStack(fate));
		level.playedSounds.clear();
		CuriosStandIn.setStack(player, "charm", 0, new ItemStack(fate));
		// Putting a copy of the same item into the slot does not destroy anything: the spare in
		// the inventory stays and no sound plays.
		assertTrue(player.m_150109_().countItem(fate) == 1 && level.playedSounds.isEmpty());
	}

	@Test
	void tooltipTokensShowLiveValuesWholeNumbersAndRomanLevels() {
		// roman handles subtractive pairs such as CM and XC and returns "0" for zero.
		assertEquals(List.of("MCMXCIV", "XIV", "0"), List.of(CurioBaseItem.roman(1994), CurioBaseItem.roman(14), CurioBaseItem.roman(0)));
		Screen.shiftDown = true;
		try {
			for (Item item : ForgeRegistries.ITEMS.getValues())
				assertTrue(tip(item).stream().noneMatch(l -> l.contains("{")), item.toString());
			with(SCARTISSUEPERCENT, 25.0, () -> assertTrue(tip(SCAR_TISSUE.get()).get(0).contains("§c2.5❤ §7(or §c25%")));
			// A fractional 2.5 still has to come out as a roman numeral level, here III.
			with(TICKJUMP, 2.5, () -> assertTrue(tip(TICK.get()).get(0).endsWith("Jump Boost III")));
		} finally {
			Screen.shiftDown = false;
		}
	}

	@Test
	void configIdsNormalisedAndIdCountLinesParsed() {
		// Ids are trimmed and lowercased before matching, and empty entries are skipped;
		// "minecraft:harmony" names another namespace, so harmony stays enabled.
		with(DISABLEDCURIOS, List.of(" Poop ", "", "minecraft:harmony"), () -> {
			assertTrue(isDisabled(POOP.get()));
			assertFalse(isDisabled(HARMONY.get()));
		});
		// Empty, zero, negative or non-integer counts and bare ids fall back to 1; a later invalid
		// "flight, -1" does not replace the earlier valid 4.
		with(DROPRARITY, List.of("hourglass, 2,", "Poop,,3", "harmony", "tick, x", "baby, 0", " Flight , 4", "flight, -1", "tick, 2.5"), () -> {
			assertEquals(List.of(2, 1, 1, 1, 1, 4), List.of(dropRarity(HOURGLASS.get()), dropRarity(POOP.get()), dropRarity(HARMONY.get()),
					dropRarity(TICK.get()), dropRarity(BABY.get()), dropRarity(FLIGHT.get())));
		});
		// Without a DROPCOUNT line the rusted nail uses its default of 3.
		assertEquals(3, dropCount(RUSTED_NAIL.get()));
	}
}
