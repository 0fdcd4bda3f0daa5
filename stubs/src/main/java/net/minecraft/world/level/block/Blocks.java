// Stand-in for Minecraft's Blocks (host stand-in, not the real class): air, stone, a bed and the ores the mod's config names.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers only a handful of vanilla blocks under minecraft ids, each a plain block apart from
 * air and the bed, with none of the game's block properties or behaviour.
 */
public class Blocks {
	public static final Block AIR = register("air", new AirBlock());
	public static final Block STONE = register("stone", new Block());
	public static final Block RED_BED = register("red_bed", new BedBlock());
	public static final Block COAL_ORE = register("coal_ore", new Block());
	public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore", new Block());
	public static final Block IRON_ORE = register("iron_ore", new Block());
	public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", new Block());
	public static final Block COPPER_ORE = register("copper_ore", new Block());
	public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore", new Block());
	public static final Block GOLD_ORE = register("gold_ore", new Block());
	public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", new Block());
	public static final Block REDSTONE_ORE = register("redstone_ore", new Block());
	public static final Block DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore", new Block());
	public static final Block LAPIS_ORE = register("lapis_ore", new Block());
	public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", new Block());
	public static final Block DIAMOND_ORE = register("diamond_ore", new Block());
	public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", new Block());
	public static final Block EMERALD_ORE = register("emerald_ore", new Block());
	public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore", new Block());
	public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", new Block());
	public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore", new Block());
	public static final Block ANCIENT_DEBRIS = register("ancient_debris", new Block());

	private static Block register(String id, Block block) {
		ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
		return block;
	}
}
