/*
 * Registers the codec for a single global loot modifier under garrabex:suspicious_bag, the id that
 * a loot modifier JSON names as its type.
 */
package net.garrabex.init;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.garrabex.loot.SuspiciousBagLootModifier;

public class GarrabexModLootModifiers {
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> REGISTRY = DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "garrabex");

    /**
     * SuspiciousBagLootModifier.CODEC is passed as the supplier itself, so it must already be a
     * Supplier of the codec. Sharing the id with the item is fine, because each registry keeps its
     * own ids.
     */
    public static final RegistryObject<Codec<SuspiciousBagLootModifier>> SUSPICIOUS_BAG =
            REGISTRY.register("suspicious_bag", SuspiciousBagLootModifier.CODEC);
}
