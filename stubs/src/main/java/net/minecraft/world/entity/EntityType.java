// Stand-in for Minecraft's EntityType (host stand-in, not the real class).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these nine vanilla types are defined here, whereas Minecraft defines many more.
 */
public class EntityType<T extends Entity> implements EntityTypeTest<Entity, T> {
	// Host-only vanilla types (plain names), registered under minecraft: at class init.
	public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).m_20699_(0.6F, 1.8F));
	public static final EntityType<Pig> PIG = register("pig", Builder.m_20704_(Pig::new, MobCategory.CREATURE).m_20699_(0.9F, 0.9F));
	public static final EntityType<Villager> VILLAGER = register("villager", Builder.m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F));
	public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
	public static final EntityType<ZombifiedPiglin> ZOMBIFIED_PIGLIN = register("zombified_piglin", Builder.m_20704_(ZombifiedPiglin::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
	public static final EntityType<Piglin> PIGLIN = register("piglin", Builder.m_20704_(Piglin::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
	public static final EntityType<PiglinBrute> PIGLIN_BRUTE = register("piglin_brute", Builder.m_20704_(PiglinBrute::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
	public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
	public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", Builder.<ExperienceOrb>m_20704_(ExperienceOrb::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));

	private static <T extends Entity> EntityType<T> register(String path, Builder<T> builder) {
		EntityType<T> type = builder.m_20712_(path);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", path), type);
		return type;
	}

	@Nullable
	private final EntityFactory<T> factory;
	private final float width;
	private final float height;
	private final String builderId;

	/**
	 * Tracking range and update interval are dropped here, unlike Minecraft, which keeps them on
	 * the type.
	 */
	EntityType(@Nullable EntityFactory<T> factory, float width, float height, int clientTrackingRange, int updateInterval, String builderId) {
		this.factory = factory;
		this.width = width;
		this.height = height;
		this.builderId = builderId;
	}

	@Nullable
	public T m_20615_(Level level) {
		return factory == null ? null : factory.create(this, level);
	}

	// EntityTypeTest
	@Override
	@Nullable
	@SuppressWarnings("unchecked")
	public T tryCast(Entity entity) {
		return entity.getType() == this ? (T) entity : null;
	}

	// Host helpers (plain names).
	public float getWidth() { return width; }
	public float getHeight() { return height; }

	@Nullable
	public ResourceLocation getKey() { return ForgeRegistries.ENTITY_TYPES.getKey(this); }

	public String getDescriptionId() {
		ResourceLocation key = getKey();
		return key != null ? "entity." + key.m_135827_() + "." + key.m_135815_() : "entity.minecraft." + builderId;
	}

	@Override
	public String toString() {
		ResourceLocation key = getKey();
		return key != null ? key.toString() : builderId;
	}

	@FunctionalInterface
	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		@Nullable
		private final EntityFactory<T> factory;
		private float width = 0.6F;
		private float height = 1.8F;
		private int clientTrackingRange = 5;
		private int updateInterval = 3;

		private Builder(@Nullable EntityFactory<T> factory) {
			this.factory = factory;
		}

		/**
		 * The mob category is ignored in this stub; Minecraft stores it on the built type.
		 */
		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory);
		}

		/** Host: a type that is never created through the type (players). */
		public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
			return new Builder<>(null);
		}

		public Builder<T> m_20699_(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public Builder<T> m_20702_(int range) {
			this.clientTrackingRange = range;
			return this;
		}

		public Builder<T> m_20717_(int ticks) {
			this.updateInterval = ticks;
			return this;
		}

		public EntityType<T> m_20712_(String id) {
			return new EntityType<>(factory, width, height, clientTrackingRange, updateInterval, id);
		}
	}
}
