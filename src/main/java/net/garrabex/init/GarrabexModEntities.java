/*
 * Registers the player mimic entity type under the "garrabex" namespace, then binds the attribute
 * set from PlayerMimicEntity.createAttributes to that type when Forge fires the attribute-creation
 * event on the mod bus.
 */
package net.garrabex.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.garrabex.entity.PlayerMimicEntity;

@Mod.EventBusSubscriber(modid = "garrabex", bus = Mod.EventBusSubscriber.Bus.MOD)
public class GarrabexModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "garrabex");
	/**
	 * The supplier is deferred until registration, and builds the type from the PlayerMimicEntity
	 * constructor in the CREATURE category.
	 */
	public static final RegistryObject<EntityType<PlayerMimicEntity>> PLAYER_MIMIC = REGISTRY.register("player_mimic",
			() -> EntityType.Builder.<PlayerMimicEntity>m_20704_(PlayerMimicEntity::new, MobCategory.CREATURE)
					.m_20699_(0.6f, 1.8f)
					.m_20702_(64).m_20717_(3)
					.m_20712_("player_mimic"));

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// PLAYER_MIMIC.get() resolves the registered type, so this runs only after entity
		// registration has filled it.
		event.put(PLAYER_MIMIC.get(), PlayerMimicEntity.createAttributes().m_22265_());
	}
}
