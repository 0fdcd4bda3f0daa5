/*
 * Defines the mod's Forge configuration schema and exposes a typed handle to each setting, plus
 * cached lookups over four of the item-id lists. The static initializer walks one
 * ForgeConfigSpec.Builder through a fixed sequence of push, define and pop calls. It assigns each
 * ConfigValue field as it goes and builds SPEC only after every value has been defined.
 * isDisabled, isDestroyedOnUnequip, dropRarity and dropCount each check SPEC.isLoaded() before any
 * list is read. Each then turns the current list into a normalised set or map. That result is
 * cached against the list's identity and rebuilt under the class lock only when the config hands
 * back a different list object.
 */
package net.garrabex.configuration;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds only static members. The class object is also the monitor that all four cache rebuilds
 * synchronise on, so a rebuild of one cache waits for a rebuild of any other.
 */
public class ConfigConfiguration {
    /**
     * Builder state builds up from call to call: each comment() call is taken by the next push or
     * define, and each push nests later keys under that section until the matching pop. The
     * builder only matters until build() runs at the end of the static block.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned once, after every define below, so the built spec contains all of the values. The
     * lookup methods call SPEC.isLoaded() before they read any list value through it.
     */
    public static final ForgeConfigSpec SPEC;
    static {
        // Attached to the section pushed next, and the trailing empty string adds a blank comment
        // line after the note. The note matters because every numeric entry below is defined with
        // a Double default, which gives its ConfigValue the Double type.
        BUILDER.comment("IMPORTANT: Every numeric setting is a decimal, so whole numbers are written with a trailing \".0\" (e.g. 6 is shown as 6.0). Please be sure to leave the decimal number there when editing!","");
        // Section names become the enclosing tables in the file, so keys defined before the
        // matching pop are stored under General. Renaming a section or a key moves its path, so a
        // value already in a user's file under the old path is no longer read for it.
        BUILDER.push("General");
        // Read through isDisabled(), which trims and lower-cases the raw strings and adds the
        // default namespace before comparing them to registry keys. The element validator accepts
        // only String elements.
        DISABLEDCURIOS = BUILDER
                .comment("Curios to DISABLE. Add the item IDs of any Odd Accessories curios you want turned off.",
                        "A disabled curio can still be equipped but does nothing (all of its effects are skipped), and its in-game tooltip is marked as disabled.",
                        "Disabled items are also removed from the Suspicious Bag and naturally-generated-chest reward pool, so they can no longer be obtained that way.",
                        "The \"garrabex:\" namespace is assumed when omitted, so \"poop\" and \"garrabex:poop\" are equivalent.",
                        "Example: [\"oversized_magnet\", \"garrabex:poop\"]")
                .defineList("Disabled Curios", List.of(), entry -> entry instanceof String);
        // Read through isDestroyedOnUnequip() with the same normalisation as the disabled list.
        // The default already names one item, so an empty list is the way to make no item break on
        // unequip.
        DESTROYONUNEQUIP = BUILDER
                .comment("Curios that are DESTROYED when you take them out of a curio slot. Add the item IDs of any Odd Accessories curios that should break on unequip.",
                        "Each curio in this list also gains an extra warning line in its in-game tooltip so the player knows it will break.",
                        "The \"garrabex:\" namespace is assumed when omitted, so \"cruel_fate\" and \"garrabex:cruel_fate\" are equivalent.",
                        "Example: [\"cruel_fate\", \"garrabex:guts\"]")
                .defineList("Destroyed On Unequip", List.of("garrabex:cruel_fate"), entry -> entry instanceof String);
        // Unlike the four lists resolved further down, this one is exposed only as a raw
        // ConfigValue, and its element validator accepts every element. The defaults are written
        // with the full namespace.
        BAGBLACKLIST = BUILDER
                .comment("Items to be blacklisted from the Suspicious Bag. These items are also excluded from naturally generated chests (the Odd Accessory Chest Chance reward pool)")
                .defineList(
                        "Item Blacklist (Suspicious Bag)",
                        List.of(
                                "garrabex:guts",
                                "garrabex:homunculus",
				"garrabex:homunculus_2",
                                "garrabex:crown_of_nails",
                                "garrabex:regret_of_a_salaryman",
                                "garrabex:universal_attractor",
                                "garrabex:heart_prop",
                                "garrabex:unconditional_love",
                                "garrabex:villager_mask",
                                "garrabex:enlightening_tablet",
				"garrabex:malicious_tablet",
				"garrabex:clean_tablet",
				"garrabex:malicious_ring",
				"garrabex:enlightening_ring",
				"garrabex:mimic_ring",
				"garrabex:pelmen_2",
				"garrabex:pelmen_3"
                        ),
                        entry -> true);
        // A Boolean default makes this a true/false key. The drop rate, chest chances and cooldown
        // that follow are separate keys in the same General section.
        BAGMOBDROPS = BUILDER.comment("Master switch for Suspicious Bags dropping from killing mobs. Set to false to stop mobs from ever dropping bags (chest spawns and Wandering Trader trades are unaffected).")
                .define("Suspicious Bags Drop From Mobs", true);
        // Worked example of the rule in the key text: the default 130.0 gives a 1-in-130 chance,
        // about 0.77 percent per kill.
        BAGDROPRATE = BUILDER.comment("The denominator in the chance for a Suspicious Bag to drop from any mob. Example: 100 would make the chance 1/100. If you set it to 150, then the chance is 1/150")
                .define("Suspicious Bag Drop Rate", 130.0);
        // A percent, not a denominator like the drop rate above: the default 3.0 means about 3
        // chests in 100.
        BAGCHESTCHANCE = BUILDER.comment("The percent chance for a Suspicious Bag to be added to any naturally generated Minecraft chest. Example: 5 is a 5% chance per chest. Set to 0 to disable chest spawns")
		.define("Suspicious Bag Chest Chance", 3.0);
        BAGCHESTREWARDCHANCE = BUILDER.comment("The percent chance for a random Suspicious Bag reward item (the same pool the bag itself drops) to appear directly in any naturally generated Minecraft chest. Example: 2 is a 2% chance per chest. Set to 0 to disable")
                .define("Odd Accessory Chest Chance", 4.0);
        // In ticks, at Minecraft's 20 per second, so the default 6000.0 is 300 seconds, which is
        // five minutes.
        BAGCOOLDOWN = BUILDER.comment("The cooldown in ticks before a player can find another Suspicious Bag from killing a mob (applies after a mob-kill drop)")
                .define("Cooldown To Find A Bag From Killing A Mob", 6000.0);
        // Resolved by dropRarity(). Each line must split on its comma into exactly two parts, and
        // the weight must parse as a whole number of 1 or more. Otherwise parseIdWeights skips the
        // line and the item falls back to 1.
        DROPRARITY = BUILDER
        .comment("Per-item drop rarity for the Suspicious Bag and naturally-generated-chest reward pool. One entry per line, as \"itemId, weight\".",
                 "The weight is a 1-in-N keep chance the first time the item is rolled: 1 = normal drop rate, 2 = half as likely, 4 = a quarter as likely, and so on. Items not listed drop at the normal rate.",
                 "The \"garrabex:\" namespace is assumed when omitted, so \"hourglass\" and \"garrabex:hourglass\" are equivalent. Example: \"loaded_dice, 2\".")
        .defineList("Item Drop Rarity",
                List.of("garrabex:loaded_dice, 2", "garrabex:portable_tv, 2", "garrabex:hourglass, 2", "garrabex:fiberglass_cloak, 2"),
                entry -> entry instanceof String);
        // Resolved by dropCount() through the same parser as the rarity list, but parsed and
        // cached on its own, so an item may appear in both lists with different numbers.
        DROPCOUNT = BUILDER
            .comment("Per-item drop COUNT for the Suspicious Bag and naturally-generated-chest reward pool: when the listed item is the rolled reward, this many copies drop instead of one. One entry per line, as \"itemId, count\".",
                    "The \"garrabex:\" namespace is assumed when omitted. Example: \"rusted_nail, 2\" drops two Rusted Nails whenever a Rusted Nail is rolled. Items not listed drop a single copy.")
            .defineList("Item Drop Counts",
                    List.of("garrabex:rusted_nail, 3"),
                    entry -> entry instanceof String);
        // Closes General, so the next push starts a sibling section instead of nesting inside it.
        BUILDER.pop();
        BUILDER.push("Wandering Trader");
        // Neither this switch nor the trade list below is parsed in this class. Both are handed
        // out as raw ConfigValues.
        WANDERINGTRADES = BUILDER.comment("Master switch for the Wandering Trader trades below. Set to false to disable ALL of them at once (the list is ignored)")
                .define("Wandering Trader Sells Suspicious Bags", true);
        // Worked example of the line format in the key text: the first default prices one bag at
        // 64 emeralds, with 3 uses, 5 villager XP and a 0.1 price multiplier. The lines that start
        // with an item id and no xCOUNT use a price count of 1.
        WANDERINGTRADELIST = BUILDER
                .comment("The trades the Wandering Trader can offer. One entry = one trade, in the form:",
                         "   priceItem [xCOUNT] -> sellItem [xCOUNT], maxUses, villagerXp, priceMultiplier",
                         "The 'xCOUNT' is optional and defaults to 1. priceMultiplier (0.0-1.0) is how strongly demand raises the price.",
                         "Both items are any item ID (vanilla or modded), e.g. \"minecraft:emerald\" or \"garrabex:pelmen\".",
                         "Example: \"minecraft:emerald x10 -> garrabex:suspicious_bag, 3, 5, 0.1\" sells a bag for 10 emeralds, 3 uses.",
                         "Unknown item IDs or malformed lines are skipped with a warning in the log (they won't crash the game).")
                .defineList("Wandering Trader Trades",
                        List.of(
                                "minecraft:emerald x64 -> garrabex:suspicious_bag, 3, 5, 0.1",
                                "minecraft:diamond x64 -> garrabex:suspicious_bag, 3, 5, 0.1",
                                "minecraft:gold_ingot x64 -> garrabex:suspicious_bag, 3, 5, 0.5",
                                "garrabex:pelmen -> garrabex:suspicious_bag, 1, 5, 0.05",
                                "garrabex:oxygen_rock -> garrabex:suspicious_bag, 1, 5, 0.05",
                                "garrabex:old_sock -> garrabex:suspicious_bag, 1, 5, 0.05",
                                "garrabex:secondhand_gas_mask -> garrabex:suspicious_bag, 1, 5, 0.05",
                                "garrabex:old_cross -> garrabex:suspicious_bag, 1, 5, 0.05"
                        ),
                        entry -> entry instanceof String);
        // Each section below is closed before the next one opens, so every item's keys sit in
        // their own table.
        BUILDER.pop();
        BUILDER.push("Effects");
	// A String entry whose only job is to carry this explanation block into the Effects section of
	// the file. The numeric keys that follow in the same section are the effect strengths.
	NOTACONFIG = BUILDER.comment(" INFORMATION ON ALL EFFECTS:",
		"The (Freedom) effect grants 10% more max health, attack speed, damage, armor toughness, and movement speed.",
		"The (Happy) effect applies 25% more max health, movement speed, and attack speed.",
		"The (Sad) effect applies greater gravity.",
		"The (Tetanus) effect causes a certain percent of current HP to be removed on entity damage and applies Sepsis. While Sepsis is active, Tetanus does not reduce HP.",
		"The (Pelmany) effect is the full Pelmen set bonus, active while wearing Pelmen, Pelmen II, and Pelmen III. When the wearer is attacked, part of the hit is reflected to the attacker, part is subtracted from the damage taken, and part is granted as absorption for a few seconds. Each part has its own percent below.")
		.define("Explaining Effects","N/A");
        FREEDOMPERCENT = BUILDER.comment("The strength of the Freedom effect, as a percent. Every Freedom bonus (max health, armor toughness, attack damage, movement speed, attack speed) scales with this. Example: 10 is the default; 20 doubles every bonus. Set to 0 to disable Freedom's stat boosts")
                .define("Freedom Effect Percent", 10.0);
        HAPPYPERCENT = BUILDER.comment("The strength of the Happy effect, as a percent. Every Happy bonus (max health, movement speed, attack speed) scales with this. Example: 25 is the default; 50 doubles every bonus. Set to 0 to disable Happy's stat boosts")
                .define("Happy Effect Percent", 25.0);
        // A percent of current HP, not of the incoming damage: at the default 7.0, a holder at 20
        // HP loses 1.4 HP per hit while Sepsis is absent.
        TETANUSPERCENT = BUILDER.comment("The percent of current HP removed when you take damage while having Tetanus. Example: 20 removes 20% of current HP, 50 removes half, 100 removes all of it.")
                .define("Tetanus Percent Damage", 7.0);
        // In ticks, so the default 80.0 is 4 seconds.
        SEPSISLENGTH = BUILDER.comment("How many ticks of Sepsis the Tetanus effect applies ")
                .define("Sepsis Length", 80.0);
	PELMANYREDUCEPERCENT = BUILDER.comment("Pelmany set bonus (see the effect explanation above): the percent of an incoming hit removed from the damage the wearer takes. Example: 30 means the wearer takes 30% less. Set to 0 to disable the reduction.")
		.define("Pelmany Damage Reduction Percent",30.0);
	PELMANYABSORBPERCENT = BUILDER.comment("Pelmany set bonus: the percent of an incoming hit granted back to the wearer as absorption (one tick after the hit). Example: 20 means 20% of the hit as absorption. Set to 0 to disable the absorption.")
		.define("Pelmany Absorption Percent",20.0);
	PELMANYREFLECTPERCENT = BUILDER.comment("Pelmany set bonus: the percent of an incoming hit reflected back to the attacker. Example: 20 means the attacker takes 20% of the hit. Set to 0 to disable the reflect.")
		.define("Pelmany Reflect Percent",20.0);
	// In seconds rather than the ticks used by the Sepsis and Crown of Nails Tetanus lengths, so
	// converting between them means multiplying by 20.
	PELMANYABSORBSECONDS = BUILDER.comment("How long (in seconds) the absorption granted by the Pelmany set bonus lasts. Note: the absorption amount is quantized to 2-heart steps (Minecraft's absorption works in whole levels).")
		.define("Pelmany Absorption Seconds",3.0);
        BUILDER.pop();
        BUILDER.push("Anomalous Mirror");
        // A Boolean switch. The floor percent defined next is documented as applying only when
        // this is true.
        MIRRORCAP = BUILDER.comment("Whether or not the damage inversion still applies if the damage would deal more than 100% of the holder's health")
                .define("Mirror Damage Scaling Cap",false);
        // Worked example: with the default 5.0 and 20 max health, a capped hit still deals at
        // least 1 health.
        MIRRORCAPFLOOR = BUILDER.comment("Only used when the Mirror Damage Scaling Cap is ON. The minimum damage a fully-inverted hit deals, as a percent of the holder's maximum health, so a capped hit (>= max health, e.g. /kill) is never reduced all the way to nothing. Example: 5 means such a hit still deals at least 5% of max health. Set to 0 to let capped hits fold to 0 damage.")
                .define("Mirror Cap Minimum Damage Percent",5.0);
        BUILDER.pop();
        BUILDER.push("Armored Knight Doll");
        // A denominator, not a percent: the default 5.0 means one negation in five hits on
        // average, or 20 percent.
        DOLLCHANCE = BUILDER.comment("The denominator in the chance for damage negation. Example: 3 would make the negation chance 1/3. If you set it to 4, then the negation chance is 1/4")
                .define("Armored Knight Doll",5.0);
        BUILDER.pop();
        BUILDER.push("Baby");
        // Three related values for gain per kill, ceiling and loss per hit. With the defaults 1.0,
        // 25.0 and 0.3, 25 kills reach the cap, and 84 hits afterwards (25 / 0.3 is about 83.3)
        // would wipe it out.
        BABYPERKILL = BUILDER.comment("The movement-speed bonus (as a percent) the Baby grants per kill in the current life. Example: 1 means +1% speed per kill.")
                .define("Baby Speed Percent Per Kill",1.0);
        BABYCAP = BUILDER.comment("The cap (as a percent) on the Baby's accumulated speed bonus. Example: 25 caps the bonus at +25% movement speed.")
                .define("Baby Speed Percent Cap",25.0);
        BABYPERHIT = BUILDER.comment("How much accumulated speed bonus (as a percent) the Baby loses each time the holder is hit. Example: 0.3 removes 0.3% per hit taken.")
                .define("Baby Speed Percent Lost Per Hit",0.3);
        BUILDER.pop();
        BUILDER.push("Broken Telephone");
        TELEPHONEXP = BUILDER.comment("How much XP is granted with the Broken Telephone")
                .define("Broken Telephone XP",5.0);
        BUILDER.pop();
        BUILDER.push("Clay Vessel");
        // A denominator: the default 3.0 stores a third of each meal, for example 2 of 6 food
        // points.
        CLAYPORTION = BUILDER.comment("The denominator in the portion of food the Clay Vessel stores. Example: 3 would make the Clay Vessel store 1/3 of consumed food. If you set it to 4, then it would be 1/4 of consumed food")
                .define("Clay Vessel Portion",3.0);
        BUILDER.pop();
        BUILDER.push("Collectible Meal Toy");
        TOYRANGE = BUILDER.comment("The block range at which baby zombies can be attracted with the Collectible Meal Toy")
                .define("Collectible Meal Toy Range",25.0);
        BUILDER.pop();
        BUILDER.push("Crown Of Nails");
        // In ticks, so 140.0 is 7 seconds. With the multiplier below and the default Tetanus
        // Percent Damage of 7.0, the wearer loses 3 x 7 = 21 percent of current HP per afflicted
        // hit.
        CONLENGTH = BUILDER.comment("How many ticks of Tetanus the Crown of Nails applies ")
                .define("Crown Of Nails Tetanus Length", 140.0);
        CONSELFDMGMULT = BUILDER.comment("The multiplier applied to Tetanus HP drain on the Crown of Nails wearer. Example: 3 means the wearer loses 3x the normal Tetanus percent per afflicted hit. Set to 1 for no extra self-damage")
                .define("Crown Of Nails Tetanus Self Damage Multiplier", 3.0);
        BUILDER.pop();
        BUILDER.push("Cruel Fate");
        // Potion levels in this and later sections are stored as Doubles, with 0 documented as
        // meaning none. The conversion from level to potion amplifier is not done in this class.
        CRUELRESIST = BUILDER.comment("The Resistance potion level the Cruel Fate grants the holder in exchange for being unable to heal (1 = Resistance I, 3 = Resistance III, ...). Set to 0 for no Resistance.")
                .define("Cruel Fate Resistance Level", 3.0);
        BUILDER.pop();
        BUILDER.push("Discipline Rod");
        RODSPEED = BUILDER.comment("The level of potion speed granted when the holder uses the Discipline Rod")
                .define("Discipline Rod Speed Level",3.0);
        BUILDER.pop();
        BUILDER.push("Emerald Nose");
        NOSERANGE = BUILDER.comment("The block range at which villagers can be attracted with the Emerald Nose")
                .define("Emerald Nose Range",16.0);
        BUILDER.pop();
        BUILDER.push("Emergency Parachute");
        PARACHUTEFALL = BUILDER.comment("The number of blocks the holder falls before the Emergency Parachute deploys.")
                .define("Emergency Parachute Fall Distance", 12.0);
        BUILDER.pop();
        BUILDER.push("Enlightening Ring");
        ENLIGHTENINGRINGPERCENT = BUILDER.comment("The percent of incoming damage reduced by the Enlightening Ring. Example: 20 is a 20% damage reduction")
                .define("Enlightening Ring Percent Damage Reduction", 15.0);
        BUILDER.pop();
        BUILDER.push("Enlightening Tablet");
        // Stored as a fraction of the remaining XP, not as a percent: the default 0.01 is 1
        // percent, so with 200 points still needed, one trigger grants 2.
        ENLIGHTENPERCENT = BUILDER.comment("The percent of XP given (calculated from the XP remaining needed to gain a level). In this case, 0.01 would count towards 1 percent of the remaining XP needed to gain a level")
                .define("Enlightening Tablet Percent", 0.01);
        BUILDER.pop();
        BUILDER.push("Fiberglass Cloak");
        // Stored as a Double although it counts mobs, so 2.0 means two nearby mobs.
        FIBERGLASSMAXMOBS = BUILDER.comment("The max amount of nearby mobs the holder of the fiberglass cloak can be around")
                .define("Fiberglass Cloak Max Mobs", 2.0);
        // A multiplier, not a percent: the default 3.0 turns a 4 damage hit into 12.
        FIBERGLASSDAMAGE = BUILDER.comment("The multiplier applied to all incoming damage while wearing the Fiberglass Cloak. Example: 3 means the holder takes 3x damage. Set to 1 for no penalty")
                .define("Fiberglass Cloak Incoming Damage Multiplier", 3.0);
        BUILDER.pop();
        BUILDER.push("Flaying Tool");
        FLAYINGPERCENT = BUILDER.comment("The percent boost in damage provided by this item. Example: 10 is a 10% increased damage factor")
                .define("Flaying Tool Percent Damage Boost",7.0);
        BUILDER.pop();
        BUILDER.push("Flight");
        // In seconds, so the default 2.0 is 40 ticks.
        FLIGHTDURATION = BUILDER.comment("How long (in seconds) the Resistance and Speed from the Flight last after being hit from outside your view.")
                .define("Flight Effect Duration Seconds", 2.0);
        FLIGHTRESIST = BUILDER.comment("The Resistance potion level the Flight grants when you are hit while not facing the attacker (1 = Resistance I, 2 = Resistance II, ...). Set to 0 for no Resistance.")
                .define("Flight Resistance Level", 2.0);
        FLIGHTSPEED = BUILDER.comment("The Speed potion level the Flight grants when you are hit while not facing the attacker (1 = Speed I, 2 = Speed II, ...). Set to 0 for no Speed.")
                .define("Flight Speed Level", 1.0);
        // An angle measured from the centre of view: with the default 60.0, an attacker 90 degrees
        // to the side triggers the effect and one 30 degrees off-centre does not.
        FLIGHTANGLE = BUILDER.comment("How far (in degrees, 0-180) the attacker must be from the center of your view for the Flight to trigger, i.e. how clearly you must be \"not facing\" them. The effect only fires when you are hit from beyond this angle.",
                        "Example: 60 means the attacker must be more than 60 degrees off-center (roughly to your side or behind). Lower values trigger more easily. 180 effectively disables the effect.")
                .define("Flight Facing Cone Degrees", 60.0);
        BUILDER.pop();
        BUILDER.push("Guts");
        // Worked example of per-death scaling with the defaults: 0.1 percent per death reaches the
        // 33.3 cap at 333 deaths.
        GUTSDAMAGEREDUCTIONPERDEATH = BUILDER.comment("The percent reduction in damage per death provided by Guts. Example: 0.1 is a 0.1% reduction in damage per death you have")
                .define("Guts Percent Damage Reduction", 0.1);
        GUTSDAMAGEREDUCTIONCAP = BUILDER.comment("The cap in damage reduction provided by Guts")
                .define("Guts Percent Damage Reduction Cap",33.3);
        BUILDER.pop();
        BUILDER.push("Harmony");
        HARMONYPERCENT = BUILDER.comment("The percent boost in damage reduced by this item. Example: 10 is a 10% damage reduction")
                .define("Harmony Percent Damage Reduction",7.0);
        BUILDER.pop();
        BUILDER.push("Heartfelt Confession");
        HEARTFELTPERCENT = BUILDER.comment("The percent boost in healing provided by this item. Example: 10 is a 10% increased healing factor")
                .define("Heartfelt Confession Healing Boost Percent",10.0);
        BUILDER.pop();
        BUILDER.push("Homunculus");
        HOMUNCULUSDAMAGE = BUILDER.comment("How much damage the homunculus deals when it cures negative potion effects. 1 = Half a heart (so 2 = one full heart).")
                .define("Homunculus Damage", 2.0);
        // In seconds, so the default 5.0 window lasts 100 ticks.
        HOMUNCULUSDURATION = BUILDER.comment("How long (in seconds) the Homunculus cleansing window lasts. While it is active, the listed negative effects are stripped each tick (anything re-applied during the window is cleared for free).")
                .define("Homunculus Effect Length", 5.0);
        // Entries are effect registry ids. The element validator accepts every element, and this
        // list is handed out raw, without the namespace normalisation the curio lists get.
        HOMUNCULUSEFFECTS = BUILDER.comment("The negative effects the homunculus clears. NOTE: This is intended to clear all negative effects, including custom ones. If you have a modpack that has custom negative effects, feel free to include them in this list.")
                .defineList("Homunculus Negative Effects",
                        List.of("minecraft:wither", "minecraft:poison", "minecraft:slowness", "minecraft:weakness", "minecraft:darkness", "minecraft:hunger", "minecraft:mining_fatigue", "minecraft:blindness", "minecraft:nausea", "garrabex:tetanus", "garrabex:sad"),
                        entry -> true);
	BUILDER.pop();
	BUILDER.push("Homunculus II");
        // In XP points, not levels. The two Homunculus sections hold separate keys, so changing
        // one list or duration leaves the other unchanged.
        HOMUNCULUS2XP = BUILDER.comment("How much experience (in points) the Homunculus II drains each time it opens a cleansing window. This is the XP-cost variant of the Homunculus. The wearer must be able to afford the full cost or the cure does not fire (they stay afflicted); set to 0 to make it free.")
                .define("Homunculus II XP Cost", 50.0);
        HOMUNCULUS2DURATION = BUILDER.comment("How long (in seconds) the Homunculus II cleansing window lasts. Independent of the base Homunculus's window length. While it is active, the listed negative effects are stripped each tick (anything re-applied during the window is cleared for free).")
                .define("Homunculus II Effect Length", 5.0);
        HOMUNCULUS2EFFECTS = BUILDER.comment("The negative effects the Homunculus II clears. Independent of the base Homunculus's list, so the two variants can cleanse different effects. Custom/modpack effects may be added here too.")
                .defineList("Homunculus II Negative Effects",
                        List.of("minecraft:wither", "minecraft:poison", "minecraft:slowness", "minecraft:weakness", "minecraft:darkness", "minecraft:hunger", "minecraft:mining_fatigue", "minecraft:blindness", "minecraft:nausea", "garrabex:tetanus", "garrabex:sad"),
                        entry -> true);
        BUILDER.pop();
        BUILDER.push("Hourglass");
        // Worked example with the defaults 9.0 and 7.0: a snapshot taken at the start of a cycle
        // is restored 7 seconds later, and the next snapshot comes 2 seconds after that.
        HOURGLASSINTERVAL = BUILDER.comment("Hourglass: the cycle length in seconds. A fresh HP snapshot is captured at the start of every cycle.")
                .define("Hourglass Rewind Interval", 9.0);
        HOURGLASSDEPTH = BUILDER.comment("Hourglass: how many seconds after a snapshot the health rolls back to it. Must be less than the interval.")
                .define("Hourglass Rewind Depth", 7.0);
        BUILDER.pop();
        BUILDER.push("Hunger Tablets");
        // In seconds, so the default 300.0 is 6000 ticks.
        SOOTHEDLENGTH = BUILDER.comment("How long (in seconds) the Soothed effect from eating Hunger Tablets lasts. While Soothed, all Nausea and Hunger effects are removed and prevented. Example: 300 is 5 minutes.")
                .define("Soothed Effect Duration Seconds", 300.0);
        BUILDER.pop();
        BUILDER.push("Improvised Cross");
        CROSSRANGE = BUILDER.comment("The block range in which the Improvised Cross burns undead")
                .define("Improvised Cross Range",10.0);
        BUILDER.pop();
        BUILDER.push("Innocence");
        INNOCENCEREGEN = BUILDER.comment("The Regeneration potion level the Innocence grants the holder at all times (1 = Regeneration I, 2 = Regeneration II, ...). Set to 0 for no Regeneration.")
                .define("Innocence Regeneration Level",1.0);
        BUILDER.pop();
        BUILDER.push("Kinetic Hand");
        KINETICHITS = BUILDER.comment("How many consecutive hits on a given enemy it takes for the Kinetic Hand's knockback to reach its maximum. Example: 6 means the 6th hit applies full knockback.")
                .define("Kinetic Hand Hits To Max", 6.0);
        KINETICMAXLEVEL = BUILDER.comment("The maximum knockback strength the Kinetic Hand builds up to, expressed as an equivalent Knockback enchantment level. Example: 3 means a fully ramped-up hit knocks back about as far as Knockback III.")
                .define("Kinetic Hand Max Knockback Level", 3.0);
        BUILDER.pop();
        BUILDER.push("Malice");
        MALICEPERCENT = BUILDER.comment("The percent boost in damage provided by this item. Example: 30 is a 30% increased damage factor")
                .define("Malice Percent Damage Boost", 30.0);
        BUILDER.pop();
        BUILDER.push("Malicious Ring");
        MALRINGPERCENT = BUILDER.comment("The percent boost in damage provided by this item. Example: 10 is a 10% increased damage factor")
                .define("Malicious Ring Percent Damage Boost", 18.0);
        BUILDER.pop();
        BUILDER.push("Malicious Tablet");
        MALICIOUSTABLETKILLPERCENT = BUILDER.comment("The percent boost in damage per kill provided by the Malicious Tablet. Example: 0.1 is a 0.1% increase in damage per kill you have")
                .define("Malicious Tablet Percent Damage Boost", 0.01);
        MALICIOUSTABLETKILLCAP = BUILDER.comment("The cap in damage boost provided by the Malicious Tablet")
                .define("Malicious Tablet Percent Damage Boost Cap",66.6);
        BUILDER.pop();
        BUILDER.push("Mimic Ring");
        MIMICCOOLDOWN = BUILDER.comment("After Mimic death, how long the holder has to wait before being able to summon the Mimic again")
                .define("Mimic Cooldown", 15.0);
        HOLDERHARMMIMIC = BUILDER.comment("Whether or not the holder can harm their own mimic")
                .define("Holder Harm Mimic", false);
        // A percent of each hit: with the default 30.0, a 10 damage hit puts 3 of that damage on
        // the mimic.
        MIMICABSORB = BUILDER.comment("The percent of the holder's incoming damage the Player Mimic absorbs (takes onto itself). Example: 50 means the mimic takes half of each hit aimed at the holder")
                .define("Mimic Damage Absorb Percent", 30.0);
        MIMICDMGSCALING = BUILDER.comment("Whether the Player Mimic scales its attack damage to the owner's own hits. The mimic remembers the owner's last hit (melee or bow, after all bonuses including other mods) with their current weapon. If that hit is harder than the weapon's base damage, the mimic strikes for that amount instead of its mirrored weapon damage. Switching weapons resets it until the owner lands a hit with the new one.")
                .define("Mimic Damage Scaling", true);
        BUILDER.pop();
        BUILDER.push("Old Sock");
        SOCKRANGE = BUILDER.comment("The block range in which the Old Sock applies slowness and nausea")
                .define("Sock Range", 6.0);
        BUILDER.pop();
        BUILDER.push("Oversized Magnet");
        // A block radius. The ore list defined next is the set of blocks this radius applies to.
        MAGNETRANGE = BUILDER.comment("The block range within which the Oversized Magnet pulls the holder toward nearby ores (capped at 16 for performance, since the magnet scans this radius periodically)")
                .define("Oversized Magnet Range", 4.0);
        MAGNETSLOW = BUILDER.comment("The percent the Oversized Magnet slows the holder's movement speed. Example: 15 makes the holder 15% slower. Set to 0 for no slowness")
                .define("Oversized Magnet Slowness Percent", 15.0);
        // Block registry ids, handed out raw. As with the Homunculus lists, the validator accepts
        // every element.
        MAGNETORES = BUILDER.comment("The blocks the Oversized Magnet treats as ores (and pulls the holder toward). Add modded ore block IDs here, e.g. \"create:zinc_ore\".")
                .defineList("Oversized Magnet Ores",
                        List.of(
                                "minecraft:coal_ore", "minecraft:deepslate_coal_ore",
                                "minecraft:iron_ore", "minecraft:deepslate_iron_ore",
                                "minecraft:copper_ore", "minecraft:deepslate_copper_ore",
                                "minecraft:gold_ore", "minecraft:deepslate_gold_ore",
                                "minecraft:redstone_ore", "minecraft:deepslate_redstone_ore",
                                "minecraft:lapis_ore", "minecraft:deepslate_lapis_ore",
                                "minecraft:diamond_ore", "minecraft:deepslate_diamond_ore",
                                "minecraft:emerald_ore", "minecraft:deepslate_emerald_ore",
                                "minecraft:nether_gold_ore", "minecraft:nether_quartz_ore",
                                "minecraft:ancient_debris"
                        ),
                        entry -> true);
        BUILDER.pop();
        BUILDER.push("Oxygen Rock");
        OXYGENMINESPEED = BUILDER.comment("The mining-speed multiplier the Oxygen Rock grants while underwater (via the A Heavy Rock effect). Example: 5 means you mine 5x as fast. Set to 1 for no mining boost")
                .define("Oxygen Rock Mining Speed Multiplier", 5.0);
        BUILDER.pop();
        BUILDER.push("Pelmen");
        PELMENREGEN = BUILDER.comment("The Regeneration potion level the Pelmen grants the holder (1 = Regeneration I, 2 = Regeneration II, ...). Set to 0 for no Regeneration.")
                .define("Pelmen Regeneration Level",1.0);
        PELMENSTRENGTH = BUILDER.comment("The Strength potion level the Pelmen grants to entities that harm the holder (1 = Strength I, 2 = Strength II, ...). Set to 0 for no Strength.")
                .define("Pelmen Strength Level",1.0);
        BUILDER.pop();
        BUILDER.push("Pelmen II");
        PELMEN2SPEED = BUILDER.comment("The Speed potion level the Pelmen II grants BOTH the holder (always) and entities that harm the holder (1 = Speed I, 3 = Speed III, ...). Set to 0 for no Speed.")
                .define("Pelmen II Speed Level", 3.0);
        BUILDER.pop();
        BUILDER.push("Pelmen III");
        // A launch strength measured against a normal melee hit of about 0.4, so the default 2.0
        // is five times that.
        PELMEN3KNOCKBACK = BUILDER.comment("How hard the Pelmen III launches BOTH the holder and the attacker apart when the holder is hit. A normal melee hit is about 0.4; higher is stronger. Set to 0 to disable the knockback.")
                .define("Pelmen III Knockback Strength", 2.0);
        BUILDER.pop();
        BUILDER.push("Piece Of Love");
        LOVEREGENLEVEL = BUILDER.comment("The Regeneration level Piece of Love grants when eaten. Example: 4 grants Regeneration IV")
                .define("Piece Of Love Regen Level", 3.0);
        BUILDER.pop();
        BUILDER.push("Pork Effigy");
        // The upper bound of a range that starts at 1, so the default 5.0 allows five possible
        // amounts.
        PORKMEATDROPS = BUILDER.comment("The maximum number of bonus Porkchops a Pig drops when killed by the Pork Effigy wearer. The actual drop is a random amount from 1 up to this value. Example: 5 drops 1-5 Porkchops")
                .define("Pork Effigy Pig Meat Drops", 5.0);
        BUILDER.pop();
        BUILDER.push("Redheaded Doll");
        REDHEADEDHUNGER = BUILDER.comment("The permanent Hunger potion level the Redheaded Doll inflicts on the holder (1 = Hunger I, 2 = Hunger II, ...). Set to 0 for no Hunger.")
                .define("Redheaded Doll Hunger Level",2.0);
        REDHEADEDSPEED = BUILDER.comment("The Speed potion level the Redheaded Doll grants the holder in exchange (1 = Speed I, 2 = Speed II, ...). Set to 0 for no Speed.")
                .define("Redheaded Doll Speed Level",1.0);
        REDHEADEDSTRENGTH = BUILDER.comment("The Strength potion level the Redheaded Doll grants the holder in exchange (1 = Strength I, 2 = Strength II, ...). Set to 0 for no Strength.")
                .define("Redheaded Doll Strength Level",1.0);
        BUILDER.pop();
        BUILDER.push("Regret Of A Salaryman");
        REGRETXP = BUILDER.comment("How much XP is granted with the Regret Of A Salaryman")
                .define("Regret Of A Salaryman XP",120.0);
        BUILDER.pop();
        BUILDER.push("Rotgut");
        // One value sets both the shuffle period and the combat window, so changing it also
        // changes how long after the last damage the wearer still counts as in combat.
        ROTGUTSHIFTINTERVAL = BUILDER.comment("How often (in seconds) the Rotgut charm shuffles the wearer's selected hotbar slot while they are in combat.",
                        "This is also the combat window: \"in combat\" means having dealt or taken damage within this many seconds.")
                .define("Rotgut Hotbar Shift Interval", 5.0);
	ROTGUTSTRENGTH = BUILDER.comment("The Strength potion level the Rotgut charm grants at all times (1 = Strength I, 2 = Strength II, ...). Set to 0 to grant no Strength.")
			.define("Rotgut Strength Level",1.0);
        BUILDER.pop();
        BUILDER.push("Scar Tissue");
        // Worked example: with the default 20.0 and 20 max health, a hit below 4 after mitigation
        // is negated, and a hit of 4 or more is not.
        SCARTISSUEPERCENT = BUILDER.comment("Any incoming hit that would deal LESS than this percent of the holder's MAXIMUM health is negated entirely (set to 0 damage). Measured after armor, enchants, and damage mitigation from curios.")
                .define("Scar Tissue Threshold Percent", 20.0);
        BUILDER.pop();
        BUILDER.push("Shattered Tablet");
        SHATTEREDTABLETPERCENT = BUILDER.comment("The percent of extra damage the holder of the Shattered Tablet takes. Example: 10 is 10% more damage taken")
                .define("Shattered Tablet Percent Extra Damage", 10.0);
        BUILDER.pop();
        BUILDER.push("Sifting Jar");
        // A denominator: the default 3.0 is a one-in-three chance per wake-up.
        JARCHANCE = BUILDER.comment("The denominator in the chance for a reward upon waking. Example: 3 would make the reward chance upon waking 1/3. If you set it to 4, then the reward chance upon waking is 1/4")
                .define("Sifting Jar Reward Chance", 3.0);
        BUILDER.pop();
        BUILDER.push("Tattered Belt");
        // With the default 15.0 and 20 max health, the holder's max health becomes 17.
        TATTEREDBELTHP = BUILDER.comment("The percent of maximum health the Tattered Belt removes from the holder. Example: 15 reduces max health by 15%. Set to 0 for no health penalty.")
                .define("Tattered Belt Max Health Reduction Percent", 15.0);
        // A count stored as a Double, so 2.0 means two extra Charm slots.
        TATTEREDBELTSLOTS = BUILDER.comment("The number of extra Charm curio slots the Tattered Belt grants the holder. Set to 0 for none.")
                .define("Tattered Belt Bonus Charm Slots", 2.0);
        BUILDER.pop();
        BUILDER.push("Tick");
        TICKJUMP = BUILDER.comment("The Jump Boost potion level the Tick grants the holder (1 = Jump Boost I, 2 = Jump Boost II, ...). Set to 0 for no Jump Boost.")
                .define("Tick Jump Boost Level",2.0);
        BUILDER.pop();
        BUILDER.push("Unconditional Love");
        LOVEPERCENT = BUILDER.comment("The percent boost in healing provided by this item. Example: 20 is a 20% increased healing factor")
                .define("Unconditional Love Healing Boost Percent", 20.0);
        BUILDER.pop();
        BUILDER.push("Universal Attractor");
        ATTRACTRANGE = BUILDER.comment("The block range at which mobs can be attracted with the Universal Attractor")
                .define("Universal Attractor Range",16.0);
        // The last pop. Every push above has its pop, so build() sees the builder back at the
        // root.
        BUILDER.pop();

        // Runs last, after every define, so all the sections and entries above are part of SPEC.
        SPEC = BUILDER.build();
    }

    /**
     * Blank finals declared after the static block. Java lets that block assign them by simple
     * name before this point, and each is assigned there exactly once. Reading one by simple name
     * inside the block before this declaration would not compile.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DISABLEDCURIOS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DESTROYONUNEQUIP;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DROPRARITY;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DROPCOUNT;
    public static final ForgeConfigSpec.ConfigValue<Boolean> MIRRORCAP;
    public static final ForgeConfigSpec.ConfigValue<Double> MIRRORCAPFLOOR;
    public static final ForgeConfigSpec.ConfigValue<Double> DOLLCHANCE;
    public static final ForgeConfigSpec.ConfigValue<Double> BABYPERKILL;
    public static final ForgeConfigSpec.ConfigValue<Double> BABYCAP;
    public static final ForgeConfigSpec.ConfigValue<Double> BABYPERHIT;
    public static final ForgeConfigSpec.ConfigValue<Double> TELEPHONEXP;
    public static final ForgeConfigSpec.ConfigValue<Double> CLAYPORTION;
    public static final ForgeConfigSpec.ConfigValue<Double> TOYRANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> CONLENGTH;
    public static final ForgeConfigSpec.ConfigValue<Double> CONSELFDMGMULT;
    public static final ForgeConfigSpec.ConfigValue<Double> CRUELRESIST;
    public static final ForgeConfigSpec.ConfigValue<Double> RODSPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> NOSERANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> PARACHUTEFALL;
    public static final ForgeConfigSpec.ConfigValue<Double> ENLIGHTENINGRINGPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> ENLIGHTENPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> FIBERGLASSMAXMOBS;
    public static final ForgeConfigSpec.ConfigValue<Double> FIBERGLASSDAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> FLAYINGPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> FLIGHTDURATION;
    public static final ForgeConfigSpec.ConfigValue<Double> FLIGHTRESIST;
    public static final ForgeConfigSpec.ConfigValue<Double> FLIGHTSPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> FLIGHTANGLE;
    public static final ForgeConfigSpec.ConfigValue<Double> GUTSDAMAGEREDUCTIONPERDEATH;
    public static final ForgeConfigSpec.ConfigValue<Double> GUTSDAMAGEREDUCTIONCAP;
    public static final ForgeConfigSpec.ConfigValue<Double> HARMONYPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> HEARTFELTPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> HOMUNCULUSDAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> HOMUNCULUSDURATION;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> HOMUNCULUSEFFECTS;
    public static final ForgeConfigSpec.ConfigValue<Double> HOMUNCULUS2XP;
    public static final ForgeConfigSpec.ConfigValue<Double> HOMUNCULUS2DURATION;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> HOMUNCULUS2EFFECTS;
    public static final ForgeConfigSpec.ConfigValue<Double> HOURGLASSINTERVAL;
    public static final ForgeConfigSpec.ConfigValue<Double> HOURGLASSDEPTH;
    public static final ForgeConfigSpec.ConfigValue<Double> SOOTHEDLENGTH;
    public static final ForgeConfigSpec.ConfigValue<Double> CROSSRANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> INNOCENCEREGEN;
    public static final ForgeConfigSpec.ConfigValue<Double> KINETICHITS;
    public static final ForgeConfigSpec.ConfigValue<Double> KINETICMAXLEVEL;
    public static final ForgeConfigSpec.ConfigValue<Double> MALICEPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> MALRINGPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> MALICIOUSTABLETKILLPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> MALICIOUSTABLETKILLCAP;
    public static final ForgeConfigSpec.ConfigValue<Double> MIMICCOOLDOWN;
    public static final ForgeConfigSpec.ConfigValue<Boolean> HOLDERHARMMIMIC;
    public static final ForgeConfigSpec.ConfigValue<Double> MIMICABSORB;
    public static final ForgeConfigSpec.ConfigValue<Boolean> MIMICDMGSCALING;
    public static final ForgeConfigSpec.ConfigValue<Double> SOCKRANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> MAGNETRANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> MAGNETSLOW;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MAGNETORES;
    public static final ForgeConfigSpec.ConfigValue<Double> OXYGENMINESPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> PELMENREGEN;
    public static final ForgeConfigSpec.ConfigValue<Double> PELMENSTRENGTH;
    public static final ForgeConfigSpec.ConfigValue<Double> PELMEN2SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> PELMEN3KNOCKBACK;
    public static final ForgeConfigSpec.ConfigValue<Double> PELMANYREDUCEPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> PELMANYABSORBPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> PELMANYREFLECTPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> PELMANYABSORBSECONDS;
    public static final ForgeConfigSpec.ConfigValue<Double> LOVEREGENLEVEL;
    public static final ForgeConfigSpec.ConfigValue<Double> PORKMEATDROPS;
    public static final ForgeConfigSpec.ConfigValue<Double> REDHEADEDHUNGER;
    public static final ForgeConfigSpec.ConfigValue<Double> REDHEADEDSPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> REDHEADEDSTRENGTH;
    public static final ForgeConfigSpec.ConfigValue<Double> REGRETXP;
    public static final ForgeConfigSpec.ConfigValue<Double> ROTGUTSHIFTINTERVAL;
    public static final ForgeConfigSpec.ConfigValue<Double> ROTGUTSTRENGTH;
    public static final ForgeConfigSpec.ConfigValue<Double> SCARTISSUEPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> SHATTEREDTABLETPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> JARCHANCE;
    public static final ForgeConfigSpec.ConfigValue<Double> TATTEREDBELTHP;
    public static final ForgeConfigSpec.ConfigValue<Double> TATTEREDBELTSLOTS;
    public static final ForgeConfigSpec.ConfigValue<Double> TICKJUMP;
    /**
     * Declaration order here does not follow the definition order in the static block. The file's
     * layout follows the push and define sequence, not this list.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BAGBLACKLIST;
    public static final ForgeConfigSpec.ConfigValue<Boolean> BAGMOBDROPS;
    public static final ForgeConfigSpec.ConfigValue<Double> BAGDROPRATE;
    public static final ForgeConfigSpec.ConfigValue<Double> BAGCHESTCHANCE;
    public static final ForgeConfigSpec.ConfigValue<Double> BAGCHESTREWARDCHANCE;
    public static final ForgeConfigSpec.ConfigValue<Double> BAGCOOLDOWN;

    public static final ForgeConfigSpec.ConfigValue<Boolean> WANDERINGTRADES;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WANDERINGTRADELIST;

    public static final ForgeConfigSpec.ConfigValue<Double> LOVEPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> ATTRACTRANGE;
    /**
     * Typed as String because the entry's default is a String. It holds no tuning number.
     */
    public static final ForgeConfigSpec.ConfigValue<String> NOTACONFIG;
    public static final ForgeConfigSpec.ConfigValue<Double> FREEDOMPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> HAPPYPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> TETANUSPERCENT;
    public static final ForgeConfigSpec.ConfigValue<Double> SEPSISLENGTH;

    // Resolved-set cache, keyed on the list's identity. When the config returns a different
    // list reference we rebuild; the rest of the time the isDisabled() check is just a set lookup.
    private static volatile java.util.List<? extends String> cachedDisabledIds;
    /**
     * Starts as an empty set, and resolveDisabled returns this set while the cached list reference
     * still equals the list the config returns. The rebuild writes this field before
     * cachedDisabledIds, so a reader that sees the new list reference also sees the set built from
     * it.
     */
    private static volatile java.util.Set<String> cachedDisabled = Collections.emptySet();

    private static volatile java.util.List<? extends String> cachedDestroyIds;
    /**
     * The same pair as above, for the destroy-on-unequip list, written in the same order by
     * resolveDestroy.
     */
    private static volatile java.util.Set<String> cachedDestroy = Collections.emptySet();

    // Per-item drop weight and drop count (item id -> value), both keyed on the config list's
    // identity like the disabled set above. The two lists are parsed independently.
    private static volatile java.util.List<? extends String> cachedDropIds;
    /**
     * Also returned as-is by resolveDropRarity while SPEC is not loaded. It starts as an empty
     * map, so itemWeight then answers 1 for every item.
     */
    private static volatile java.util.Map<String, Integer> cachedDrop = Collections.emptyMap();

    private static volatile java.util.List<? extends String> cachedDropCountIds;
    /**
     * The count counterpart of the rarity cache, with the same empty start and the same not-loaded
     * behaviour in resolveDropCount.
     */
    private static volatile java.util.Map<String, Integer> cachedDropCount = Collections.emptyMap();

    /**
     * @return true if the given item has been disabled via the "Disabled Curios" config.
     * Safe to call before the config is loaded (returns false instead of throwing).
     */
    public static boolean isDisabled(Item item) {
        // Both guards return false before any registry lookup. The isLoaded check also means
        // resolveDisabled, which does not check it itself, only reads the list once the spec is
        // loaded.
        if (item == null || !SPEC.isLoaded()) return false;
        java.util.Set<String> disabled = resolveDisabled();
        // An empty set means nothing is disabled, so the registry lookup is skipped.
        if (disabled.isEmpty()) return false;
        // The registry key's string form is namespace:path, the same shape the normalised set
        // stores. An item without a registry key is never reported as disabled.
        net.minecraft.resources.ResourceLocation key = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item);
        return key != null && disabled.contains(key.toString());
    }

    /** Rebuilds (cheaply, only on config change) the set of disabled item ids. */
    private static java.util.Set<String> resolveDisabled() {
        // Fast path without locking: when the config returns the same list object as last time,
        // the cached set is reused. The comparison is by reference, not by contents.
        java.util.List<? extends String> ids = DISABLEDCURIOS.get();
        if (ids == cachedDisabledIds) {
            return cachedDisabled;
        }
        // Threads that miss the fast path wait on the class lock. The second check lets a thread
        // that waited here reuse the set another thread has just built instead of building it
        // again.
        synchronized (ConfigConfiguration.class) {
            if (ids == cachedDisabledIds) {
                return cachedDisabled;
            }
            // A new set is built each time and published whole, so readers never see a partly
            // filled set.
            java.util.Set<String> set = new java.util.HashSet<>();
            // Entries are read as Object and passed through String.valueOf, so every element is
            // turned into text before it is normalised.
            for (Object entry : ids) {
                // Entries are normalised to the form of item registry keys: trimmed and
                // lower-cased with Locale.ROOT, so the result does not depend on the JVM's default
                // locale. Example: " Poop " becomes "poop" and then "garrabex:poop";
                // "Minecraft:Stick" becomes "minecraft:stick". Blank entries are dropped, and
                // duplicates collapse into one set element.
                String norm = String.valueOf(entry).trim().toLowerCase(java.util.Locale.ROOT);
                // Skips entries that were empty or only whitespace, so they never become a bare
                // namespace with nothing after the colon.
                if (norm.isEmpty()) continue;
                // Assume the "garrabex:" namespace when the entry has no modid.
                set.add(norm.indexOf(':') >= 0 ? norm : "garrabex:" + norm);
            }
            // The set is written before the list reference, in the order explained at the field
            // declarations.
            cachedDisabled = set;
            cachedDisabledIds = ids;
            return set;
        }
    }

    /**
     * @return true if the given item is listed in the "Destroyed On Unequip" config, meaning it
     * is destroyed when taken out of a curio slot. Safe to call before the config is loaded
     * (returns false instead of throwing).
     */
    public static boolean isDestroyedOnUnequip(Item item) {
        // The same guards as isDisabled. The isLoaded check stands in for resolveDestroy, which
        // does not check it itself.
        if (item == null || !SPEC.isLoaded()) return false;
        java.util.Set<String> destroy = resolveDestroy();
        if (destroy.isEmpty()) return false;
        // Example: an item whose registry key is garrabex:cruel_fate matches the default list
        // entry after normalisation, so this returns true for it.
        net.minecraft.resources.ResourceLocation key = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item);
        return key != null && destroy.contains(key.toString());
    }

    /** Rebuilds (cheaply, only on config change) the set of destroy-on-unequip item ids. */
    private static java.util.Set<String> resolveDestroy() {
        // The same reference-keyed fast path as resolveDisabled, relying on the caller's
        // SPEC.isLoaded() check.
        java.util.List<? extends String> ids = DESTROYONUNEQUIP.get();
        if (ids == cachedDestroyIds) {
            return cachedDestroy;
        }
        // Shares the class lock with the other three resolvers, with the same re-check after
        // acquiring it.
        synchronized (ConfigConfiguration.class) {
            if (ids == cachedDestroyIds) {
                return cachedDestroy;
            }
            java.util.Set<String> set = new java.util.HashSet<>();
            for (Object entry : ids) {
                // Same normalisation as the disabled list. Example: "Cruel_Fate " becomes
                // "garrabex:cruel_fate". An entry with a colon anywhere keeps its own
                // namespace.
                String norm = String.valueOf(entry).trim().toLowerCase(java.util.Locale.ROOT);
                if (norm.isEmpty()) continue;
                // Assume the "garrabex:" namespace when the entry has no modid.
                set.add(norm.indexOf(':') >= 0 ? norm : "garrabex:" + norm);
            }
            // Published in the same order as the disabled cache: set first, then list reference.
            cachedDestroy = set;
            cachedDestroyIds = ids;
            return set;
        }
    }

    /**
     * @return the configured drop weight for the given item: a 1-in-N keep chance used by the
     * Suspicious Bag and chest rolls (1 = normal rate, 2 = half as likely, ...). Returns 1 for
     * items with no config entry, and safely 1 before the config is loaded.
     */
    public static int dropRarity(Item item) {
        // Worked example with the default rarity list: loaded_dice maps to 2, so this returns 2
        // for it, and an unlisted item such as minecraft:stick gets 1.
        return itemWeight(item, resolveDropRarity());
    }

    /**
     * @return the configured drop count for the given item: how many copies drop when this item
     * is the rolled reward. Returns 1 for items with no config entry, and safely 1 before the
     * config is loaded.
     */
    public static int dropCount(Item item) {
        // With the default "garrabex:rusted_nail, 3" this returns 3 for rusted_nail and 1
        // for everything else.
        return itemWeight(item, resolveDropCount());
    }

    /** Shared lookup: null item or unlisted item -> 1, otherwise the configured value. */
    private static int itemWeight(Item item, Map<String, Integer> map) {
        // Every miss yields 1: a null item, an empty map, an item with no registry key, or an item
        // with no entry. parseIdWeights only stores values of 1 or more, so the result is never
        // below 1. Example: with the default "garrabex:loaded_dice, 2" this returns 2 for
        // loaded_dice and 1 for any other item.
        if (item == null || map.isEmpty()) return 1;
        // The Forge item registry gives the namespace:path form that parseIdWeights uses for its
        // map keys.
        net.minecraft.resources.ResourceLocation key = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item);
        if (key == null) return 1;
        // Map keys are already lower-cased and carry a namespace, so this lookup is an exact
        // string match.
        Integer v = map.get(key.toString());
        return v != null ? v : 1;
    }

    /** Rebuilds (cheaply, only on config change) the per-item drop-weight map. */
    private static Map<String, Integer> resolveDropRarity() {
        // Unlike the set resolvers, this one checks SPEC.isLoaded() itself and returns the current
        // cache, which stays empty until the first parse, so dropRarity reads the list only after
        // the spec is loaded.
        if (!SPEC.isLoaded()) return cachedDrop;
        java.util.List<? extends String> ids = DROPRARITY.get();
        // The same reference comparison as the other caches: if the list object has not changed,
        // parsing is skipped.
        if (ids == cachedDropIds) {
            return cachedDrop;
        }
        synchronized (ConfigConfiguration.class) {
            if (ids == cachedDropIds) {
                return cachedDrop;
            }
            // The map is written before the list reference, matching the publish order of the set
            // caches.
            cachedDrop = parseIdWeights(ids);
            cachedDropIds = ids;
            return cachedDrop;
        }
    }

    /** Rebuilds (cheaply, only on config change) the per-item drop-count map. */
    private static Map<String, Integer> resolveDropCount() {
        // The same not-loaded guard and reference-keyed cache as resolveDropRarity, but over the
        // drop-count list and its own cache fields.
        if (!SPEC.isLoaded()) return cachedDropCount;
        java.util.List<? extends String> ids = DROPCOUNT.get();
        if (ids == cachedDropCountIds) {
            return cachedDropCount;
        }
        synchronized (ConfigConfiguration.class) {
            if (ids == cachedDropCountIds) {
                return cachedDropCount;
            }
            // Uses the same parser, so the count list follows exactly the same line rules as the
            // rarity list.
            cachedDropCount = parseIdWeights(ids);
            cachedDropCountIds = ids;
            return cachedDropCount;
        }
    }

    /**
     * Parses a List<String> of "itemId, value" lines -> (item id -> positive int). Skips blank
     * or malformed lines and assumes the "garrabex:" namespace when an id has no modid.
     * Both the drop-weight and drop-count configs share this format.
     */
    private static Map<String, Integer> parseIdWeights(java.util.List<? extends String> ids) {
        // A new map on each call. The resolvers store it as the cache and only read from it
        // afterwards.
        Map<String, Integer> map = new HashMap<>();
        for (Object entry : ids) {
            // Splits on every comma: "loaded_dice, 2" gives "loaded_dice" and " 2". String.split
            // drops trailing empty parts, so "loaded_dice, 2," also gives two parts, while "a, 2,
            // 3" gives three.
            String[] parts = String.valueOf(entry).split(",");
            // Lines without a comma, or with more than one value, are skipped, which leaves the
            // item at the default of 1.
            if (parts.length != 2) continue;
            // Lower-cased with Locale.ROOT so ids match registry keys whatever the JVM's default
            // locale: Loaded_Dice becomes loaded_dice.
            String id = parts[0].trim().toLowerCase(java.util.Locale.ROOT);
            // A line such as ", 2" leaves an empty id after trimming and is skipped.
            if (id.isEmpty()) continue;
            // Same namespace rule as the disabled set: "hourglass" becomes
            // "garrabex:hourglass". An id containing a colon anywhere is kept as written.
            if (id.indexOf(':') < 0) id = "garrabex:" + id;
            try {
                // Whole numbers only: "2" parses, while "2.0" or "two" throws
                // NumberFormatException and the line is skipped.
                int v = Integer.parseInt(parts[1].trim());
                // Values of 0 or below are dropped, so every stored value is at least 1. A
                // repeated id keeps its last valid line, because put replaces the earlier value.
                if (v >= 1) map.put(id, v);
            } catch (NumberFormatException ignored) {
                // malformed value -> skip the entry, fall back to the default for this item
            }
        }
        // Keys are normalised ids. An empty map, from an empty list or from every line being
        // skipped, makes every lookup return 1.
        return map;
    }
}
