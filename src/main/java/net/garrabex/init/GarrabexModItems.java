/*
 * Declares the mod's item registry: one DeferredRegister bound to the garrabex namespace, plus a
 * RegistryObject handle for each item. Each entry pairs a lowercase id with a supplier, and Forge
 * calls that supplier only when it fills the item registry, so no item object exists while this
 * class is being initialized. Three entries build a plain Item. Every other entry either calls a
 * dedicated item class's no-arg constructor or builds a CurioBaseItem from a Rarity, a sound (or
 * null) and tooltip lines. The register only takes effect once REGISTRY.register(bus) is called on
 * the mod event bus, and a handle's get() works only after that registration has run.
 */
package net.garrabex.init;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.garrabex.item.BabyItem;
import net.garrabex.item.BrokenTelephoneItem;
import net.garrabex.item.ClayVesselItem;
import net.garrabex.item.CleanTabletItem;
import net.garrabex.item.CollectibleMealToyItem;
import net.garrabex.item.CruelFateItem;
import net.garrabex.item.CurioBaseItem;
import net.garrabex.item.EmeraldNoseItem;
import net.garrabex.item.EmergencyParachuteItem;
import net.garrabex.item.FiberglassCloakItem;
import net.garrabex.item.GutsItem;
import net.garrabex.item.Homunculus2Item;
import net.garrabex.item.HomunculusItem;
import net.garrabex.item.HourglassItem;
import net.garrabex.item.HungerTabletsItem;
import net.garrabex.item.InnocenceItem;
import net.garrabex.item.MaliciousTabletItem;
import net.garrabex.item.MimicRingItem;
import net.garrabex.item.OldCrossItem;
import net.garrabex.item.OldSockItem;
import net.garrabex.item.OversizedMagnetItem;
import net.garrabex.item.OxygenRockItem;
import net.garrabex.item.Pelmen2Item;
import net.garrabex.item.PelmenItem;
import net.garrabex.item.PieceOfLoveItem;
import net.garrabex.item.PoopItem;
import net.garrabex.item.PorkEffigyItem;
import net.garrabex.item.PortableTVItem;
import net.garrabex.item.RedheadedDollItem;
import net.garrabex.item.RotgutItem;
import net.garrabex.item.SecondhandGasMaskItem;
import net.garrabex.item.SuspiciousBagItem;
import net.garrabex.item.TatteredBeltItem;
import net.garrabex.item.TickItem;
import net.garrabex.item.UniversalAttractorItem;
import net.garrabex.item.VillagerMaskItem;

/**
 * Holds only static handles. Ids must be unique within REGISTRY, because DeferredRegister rejects
 * a second register call with a name it already holds; that failure happens while this class
 * initializes, so no item registers at all. Each id must also be a valid lowercase
 * ResourceLocation path, or building the id throws.
 */
public class GarrabexModItems {
    /**
     * The namespace must match the literal used by the other registers in this package; every item
     * id below becomes garrabex:<name>.
     */
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "garrabex");

    /**
     * Each CurioBaseItem entry passes the rarity, then a vanilla SoundEvents constant or null,
     * then an array of tooltip lines. The leading §7 is a Minecraft formatting code (gray) that
     * colors the text after it until the next code.
     */
    public static final RegistryObject<Item> OLD_RING = REGISTRY.register("old_ring",
            () -> new CurioBaseItem(Rarity.COMMON, SoundEvents.f_11676_, new String[]{"§7Does absolutely nothing!"}));

    /**
     * Each § code only changes the text that follows it. Here §a (green) marks buffs and §c (red)
     * marks debuffs, and the §7 between them switches back to gray, so removing that §7 would
     * leave " or " tinted green.
     */
    public static final RegistryObject<Item> LOADED_DICE = REGISTRY.register("loaded_dice",
            () -> new CurioBaseItem(Rarity.UNCOMMON, SoundEvents.f_11678_, new String[]{"§7On critical hit, roll a die. Higher rolls grant stronger §abuffs §7or §cdebuffs§7 to the holder"}));
    /**
     * A constructor reference used as the supplier needs a no-arg constructor on the item class;
     * the constructor runs at registration time, not when this field is assigned.
     */
    public static final RegistryObject<Item> OXYGEN_ROCK = REGISTRY.register("oxygen_rock", OxygenRockItem::new);
    public static final RegistryObject<Item> OVERSIZED_MAGNET = REGISTRY.register("oversized_magnet", OversizedMagnetItem::new);
    public static final RegistryObject<Item> SECONDHAND_GAS_MASK = REGISTRY.register("secondhand_gas_mask", SecondhandGasMaskItem::new);
    public static final RegistryObject<Item> FIBERGLASS_CLOAK = REGISTRY.register("fiberglass_cloak", FiberglassCloakItem::new);
    public static final RegistryObject<Item> COLLECTIBLE_MEAL_TOY = REGISTRY.register("collectible_meal_toy", CollectibleMealToyItem::new);
    /**
     * The braced token {tetanuspct} is kept verbatim in the string handed to CurioBaseItem; it is
     * not a Java format specifier, so renaming it changes the token text the item receives.
     */
    public static final RegistryObject<Item> RUSTED_NAIL = REGISTRY.register("rusted_nail",
            () -> new CurioBaseItem(Rarity.COMMON, SoundEvents.f_11678_, new String[]{"§7The holder receives §cTetanus §7when hurt (drains §c{tetanuspct}% §7of current HP)"}));
    public static final RegistryObject<Item> OLD_CROSS = REGISTRY.register("old_cross", OldCrossItem::new);
    public static final RegistryObject<Item> PELMEN = REGISTRY.register("pelmen", PelmenItem::new);
    public static final RegistryObject<Item> PELMEN_2 = REGISTRY.register("pelmen_2", Pelmen2Item::new);
    /**
     * Passes null in place of a SoundEvents constant and supplies two tooltip lines. The second
     * line uses §8§o (dark gray, then italic) in that order, because a color code written after §o
     * would reset the italic.
     */
    public static final RegistryObject<Item> PELMEN_3 = REGISTRY.register("pelmen_3", 
            () -> new CurioBaseItem(Rarity.COMMON, null, new String[]{"§7Grants the holder and any attacker §ehigh knockback §7when the holder is hit",
            "§8§oBest worn as a set"}));
    public static final RegistryObject<Item> OLD_SOCK = REGISTRY.register("old_sock", OldSockItem::new);

    public static final RegistryObject<Item> UNIVERSAL_ATTRACTOR = REGISTRY.register("universal_attractor", UniversalAttractorItem::new);
    public static final RegistryObject<Item> HOMUNCULUS = REGISTRY.register("homunculus", HomunculusItem::new);
    public static final RegistryObject<Item> HOMUNCULUS_2 = REGISTRY.register("homunculus_2", Homunculus2Item::new);
    public static final RegistryObject<Item> PORK_EFFIGY = REGISTRY.register("pork_effigy", PorkEffigyItem::new);

    /**
     * Every entry from MALICE through SCAR_TISSUE passes null for the sound and a single tooltip
     * line; only SCAR_TISSUE uses a rarity other than COMMON.
     */
    public static final RegistryObject<Item> MALICE = REGISTRY.register("malice",
            () -> new CurioBaseItem(Rarity.COMMON, null, new String[]{"§7When attacking non-aggressive or unaware mobs, increase the §cdamage output§7 of the holder by §c{malice}%"}));
    public static final RegistryObject<Item> FLAYING_TOOL = REGISTRY.register("flaying_tool",
            () -> new CurioBaseItem(Rarity.COMMON, null, new String[]{"§7Increases the §cdamage output§7 of the holder by §c{flaying}%"}));
    public static final RegistryObject<Item> HARMONY = REGISTRY.register("harmony",
            () -> new CurioBaseItem(Rarity.COMMON, null, new String[]{"§7Reduces §9incoming damage §7by §9{harmony}%"}));
    public static final RegistryObject<Item> HEARTFELT_CONFESSION = REGISTRY.register("heartfelt_confession",
            () -> new CurioBaseItem(Rarity.COMMON, null, new String[]{"§7Increases the §ehealing factor §7of the holder by §e{heartfelt}%"}));
    public static final RegistryObject<Item> ANOMALOUS_MIRROR = REGISTRY.register("anomalous_mirror",
            () -> new CurioBaseItem(Rarity.COMMON, null, new String[]{"§7Incoming damage to the holder is §5inverted§7, except when damage would exceed the holder's §cmaximum health"}));
    /**
     * Like every § in this file, the ❤ is a non-ASCII character written directly in the source, so
     * javac must read the file as UTF-8 or the tooltip text comes out garbled.
     */
    public static final RegistryObject<Item> SCAR_TISSUE = REGISTRY.register("scar_tissue",
            () -> new CurioBaseItem(Rarity.UNCOMMON, null, new String[]{"§7Negate any incoming damage that deals less than §c{scartissuehearts}❤ §7(or §c{scartissue}%§7 of max health)"}));


    public static final RegistryObject<Item> BROKEN_TELEPHONE = REGISTRY.register("broken_telephone", BrokenTelephoneItem::new);
    public static final RegistryObject<Item> CLEAN_TABLET = REGISTRY.register("clean_tablet", CleanTabletItem::new);
    public static final RegistryObject<Item> REGRET_OF_A_SALARYMAN = REGISTRY.register("regret_of_a_salaryman",
            () -> new CurioBaseItem(Rarity.UNCOMMON, SoundEvents.f_11678_, new String[]{"§7Beds will explode §7when the holder attempts to sleep in them, granting §b{regretxp} experience"}));
    public static final RegistryObject<Item> WRINKLED_DOLLAR = REGISTRY.register("wrinkled_dollar",
            () -> new CurioBaseItem(Rarity.COMMON, SoundEvents.f_11678_, new String[]{"§7Prevents the holder from falling asleep"}));
    /**
     * The % after {enlightenpct} is literal text, so the token stands for the bare number only.
     */
    public static final RegistryObject<Item> ENLIGHTENING_TABLET = REGISTRY.register("enlightening_tablet",
            () -> new CurioBaseItem(Rarity.UNCOMMON, null, new String[]{"§7The holder gains §b{enlightenpct}% of the remaining XP §7needed for the next level when collecting experience orbs"}));

    
    public static final RegistryObject<Item> SHATTERED_TABLET = REGISTRY.register("shattered_tablet",
            () -> new CurioBaseItem(Rarity.COMMON, null, new String[]{"§7When hurt, the holder receives §c{shattered}% §7more damage"}));
    public static final RegistryObject<Item> INNOCENCE = REGISTRY.register("innocence", InnocenceItem::new);
    public static final RegistryObject<Item> PUNGENT_FLOWER = REGISTRY.register("pungent_flower",
            () -> new CurioBaseItem(Rarity.COMMON, null, new String[]{"§7The holder's arrows apply a random §cnegative effect"}));
    /**
     * The chance is written as 1-in-{dollchance}, so the token is the denominator: with 4, for
     * example, the line reads 1-in-4, a 25% chance.
     */
    public static final RegistryObject<Item> ARMORED_KNIGHT_DOLL = REGISTRY.register("armored_knight_doll",
            () -> new CurioBaseItem(Rarity.COMMON, null, new String[]{"§7Has a §91-in-{dollchance} chance §7to §9negate incoming damage §7towards the holder"}));
    public static final RegistryObject<Item> EMERGENCY_PARACHUTE = REGISTRY.register("emergency_parachute", EmergencyParachuteItem::new);

    public static final RegistryObject<Item> POOP = REGISTRY.register("poop", PoopItem::new);
    public static final RegistryObject<Item> TICK = REGISTRY.register("tick", TickItem::new);
    public static final RegistryObject<Item> CLAY_VESSEL = REGISTRY.register("clay_vessel", ClayVesselItem::new);
    public static final RegistryObject<Item> GUTS = REGISTRY.register("guts", GutsItem::new);
    public static final RegistryObject<Item> MALICIOUS_TABLET = REGISTRY.register("malicious_tablet", MaliciousTabletItem::new);
    public static final RegistryObject<Item> PIECE_OF_LOVE = REGISTRY.register("piece_of_love", PieceOfLoveItem::new);
    public static final RegistryObject<Item> SIFTING_JAR = REGISTRY.register("sifting_jar",
            () -> new CurioBaseItem(Rarity.COMMON, null, new String[]{"§7Grants the holder a §cPiece Of Love§7 upon waking"}));
    public static final RegistryObject<Item> HOURGLASS = REGISTRY.register("hourglass", HourglassItem::new);
    public static final RegistryObject<Item> CRUEL_FATE = REGISTRY.register("cruel_fate", CruelFateItem::new);
    /**
     * The only entry that uses the CurioBaseItem overload with an extra int argument, passing 100
     * between the sound and the tooltip lines; its single line names two separate effects.
     */
    public static final RegistryObject<Item> UNCONDITIONAL_LOVE = REGISTRY.register("unconditional_love", 
            () -> new CurioBaseItem(Rarity.UNCOMMON, null, 100, new String[]{"§7Saves the holder from §8certain death §7a limited number of times. Increases the §ehealing factor §7of the holder by §e{love}%"}));

    /**
     * These three heart_prop ids register plain Items with default Properties, so they get no
     * tooltip lines, COMMON rarity and a stack size of 64.
     */
    public static final RegistryObject<Item> HEART_PROP = REGISTRY.register("heart_prop", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> HEART_PROP_2 = REGISTRY.register("heart_prop_2", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> HEART_PROP_3 = REGISTRY.register("heart_prop_3", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> DISCIPLINE_ROD = REGISTRY.register("discipline_rod",
            () -> new CurioBaseItem(Rarity.COMMON, null, new String[]{"§7Deals damage to the holder's mount when they right-click with an empty hand, but applies §eSpeed {rodspeedroman} §7to the mount for some time"}));
    public static final RegistryObject<Item> PORTABLE_TV = REGISTRY.register("portable_tv", PortableTVItem::new);
    public static final RegistryObject<Item> ROTGUT = REGISTRY.register("rotgut", RotgutItem::new);
    public static final RegistryObject<Item> TATTERED_BELT = REGISTRY.register("tattered_belt", TatteredBeltItem::new);
    /**
     * §o turns italic on for "not facing", and the §7 that follows both sets the color back to
     * gray and ends the italic, because color codes reset formatting.
     */
    public static final RegistryObject<Item> FLIGHT = REGISTRY.register("flight",
            () -> new CurioBaseItem(Rarity.UNCOMMON, null, new String[]{"§7When hurt by an enemy you are §onot facing§7, gain §9Resistance {flightresistroman} §7and §eSpeed {flightspeedroman} §7for §e{flightsec}s"}));
    public static final RegistryObject<Item> BABY = REGISTRY.register("baby", BabyItem::new);
    /**
     * Two tokens share one line: {kineticlevelroman} follows the literal word Knockback, and
     * {kinetichits} sits before the literal word hits.
     */
    public static final RegistryObject<Item> KINETIC_HAND = REGISTRY.register("kinetic_hand",
            () -> new CurioBaseItem(Rarity.UNCOMMON, null, new String[]{"§7Repeatedly hitting an enemy builds up §fknockback§7, reaching §fKnockback {kineticlevelroman} §7after §f{kinetichits} hits"}));
    public static final RegistryObject<Item> REDHEADED_DOLL = REGISTRY.register("redheaded_doll", RedheadedDollItem::new);
    public static final RegistryObject<Item> SUSPICIOUS_BAG = REGISTRY.register("suspicious_bag", SuspiciousBagItem::new);
    public static final RegistryObject<Item> HUNGER_TABLETS = REGISTRY.register("hunger_tablets", HungerTabletsItem::new);

    // Rings
    public static final RegistryObject<Item> MALICIOUS_RING = REGISTRY.register("malicious_ring",
            () -> new CurioBaseItem(Rarity.UNCOMMON, null, new String[]{"§7Increases the §cdamage output§7 of the holder by §c{malring}%"}));
    /**
     * MALICIOUS_RING and ENLIGHTENING_RING are both UNCOMMON and reuse the exact wording of
     * FLAYING_TOOL and HARMONY, each with its own token ({malring}, {enlighteningring}), so their
     * texts must be edited separately to stay alike.
     */
    public static final RegistryObject<Item> ENLIGHTENING_RING = REGISTRY.register("enlightening_ring",
            () -> new CurioBaseItem(Rarity.UNCOMMON, null, new String[]{"§7Reduces §9incoming damage §7by §9{enlighteningring}%"}));

    public static final RegistryObject<Item> MIMIC_RING = REGISTRY.register("mimic_ring", MimicRingItem::new);
    public static final RegistryObject<Item> VILLAGER_MASK = REGISTRY.register("villager_mask", VillagerMaskItem::new);
    /**
     * Uses a sound constant that no other entry here uses, and puts two tokens in one line:
     * {crownsec} is followed by a literal s and {crownselfmult} by a literal x.
     */
    public static final RegistryObject<Item> CROWN_OF_NAILS = REGISTRY.register("crown_of_nails",
            () -> new CurioBaseItem(Rarity.UNCOMMON, SoundEvents.f_11672_, new String[]{"§7When hurt, applies §cTetanus §7(§c{crownsec}s§7) to both the attacker and holder. The holder receives §c{crownselfmult}x §7damage from §cTetanus"}));
    public static final RegistryObject<Item> EMERALD_NOSE = REGISTRY.register("emerald_nose", EmeraldNoseItem::new);

}
