// Stand-in for Minecraft's Items (host stand-in, not the real class): the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers only a few vanilla items under minecraft ids; the foods here set nutrition alone, with
 * no saturation, unlike the game's foods.
 */
public class Items {
	public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
	public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
	public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
	public static final Item f_42587_ = register("gold_nugget", new Item(new Item.Properties()));
	public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
	public static final Item f_42485_ = register("porkchop", food(3));
	public static final Item f_42486_ = register("cooked_porkchop", food(8));
	public static final Item f_42579_ = register("beef", food(3));
	public static final Item f_42580_ = register("cooked_beef", food(8));
	public static final Item MILK_BUCKET = register("milk_bucket", new Item(new Item.Properties()));

	private static Item food(int nutrition) {
		return new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38767_()));
	}

	private static Item register(String id, Item item) {
		ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
		return item;
	}
}
