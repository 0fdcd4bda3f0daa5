// Stand-in for Minecraft's DefaultAttributes (host stand-in, not the real class).
// Host map EntityType -> AttributeSupplier: vanilla types are filled lazily here, modded types by the
// loader from EntityAttributeCreationEvent through put(...).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.npc.Villager;

public class DefaultAttributes {
	private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
	private static boolean vanillaDone;

	private static synchronized void ensureVanilla() {
		if (vanillaDone)
			return;
		vanillaDone = true;
		putIfAbsent(EntityType.PLAYER, LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0)
				.m_22268_(Attributes.f_22279_, 0.1).m_22268_(Attributes.f_22283_, 4.0).m_22265_());
		putIfAbsent(EntityType.PIG, Pig.createAttributes().m_22265_());
		putIfAbsent(EntityType.VILLAGER, Villager.createAttributes().m_22265_());
		putIfAbsent(EntityType.ZOMBIE, Zombie.createAttributes().m_22265_());
		putIfAbsent(EntityType.ZOMBIFIED_PIGLIN, ZombifiedPiglin.createAttributes().m_22265_());
		putIfAbsent(EntityType.PIGLIN, Piglin.createAttributes().m_22265_());
		putIfAbsent(EntityType.PIGLIN_BRUTE, PiglinBrute.createAttributes().m_22265_());
	}

	private static void putIfAbsent(EntityType<?> type, AttributeSupplier supplier) {
		SUPPLIERS.putIfAbsent(type, supplier);
	}

	/** The supplier registered for the type (vanilla default or from EntityAttributeCreationEvent), or null. */
	@Nullable
	public static synchronized AttributeSupplier getSupplier(EntityType<?> type) {
		ensureVanilla();
		return SUPPLIERS.get(type);
	}

	/** Host: the loader puts each entry of EntityAttributeCreationEvent's map here. */
	public static synchronized void put(EntityType<?> type, AttributeSupplier supplier) {
		ensureVanilla();
		SUPPLIERS.put(type, supplier);
	}
}
