// Stand-in for Minecraft's Level (host stand-in, not the real class): entities, blocks, time and records for tests.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.StandInLevelData;

/**
 * Keeps blocks and entities in plain in-memory collections and only records played sounds in a
 * public list, where the game's level plays them or sends them to nearby players.
 */
public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "overworld"));
	public static final ResourceKey<Level> f_46429_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "the_nether"));

	static {
		// The block holder registers the vanilla blocks before any level is read.
		Blocks.AIR.defaultBlockState();
	}

	private final ResourceKey<Level> dimension;
	private final boolean clientSide;
	private final StandInLevelData levelData;
	private final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private DamageSources damageSources;

	// Records for tests.
	public final List<SoundEvent> playedSounds = new ArrayList<>();
	public final List<Explosion> explosions = new ArrayList<>();

	protected Level(ResourceKey<Level> dimension, boolean clientSide) {
		this(dimension, clientSide, new StandInLevelData());
	}

	protected Level(ResourceKey<Level> dimension, boolean clientSide, StandInLevelData levelData) {
		this.dimension = dimension;
		this.clientSide = clientSide;
		this.levelData = levelData;
	}

	// ---- SRG members
	@Override
	public boolean m_5776_() {
		return clientSide;
	}

	public long m_46467_() {
		return levelData.m_6793_();
	}

	public long m_46468_() {
		return levelData.getDayTime();
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	@Override
	public LevelData m_6106_() {
		return levelData;
	}

	@Override
	@Nullable
	public MinecraftServer m_7654_() {
		return null;
	}

	public DamageSources m_269111_() {
		if (damageSources == null)
			damageSources = new DamageSources();
		return damageSources;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(pos.m_7949_());
		// Any position never set reads as plain air here, even outside the build height, where the
		// game's level gives void air instead.
		return state != null ? state : Blocks.AIR.defaultBlockState();
	}

	@Override
	public boolean m_7471_(BlockPos pos, boolean isMoving) {
		return blocks.remove(pos.m_7949_()) != null;
	}

	/** addFreshEntity: the entity joins this level's list. */
	@Override
	public boolean m_7967_(Entity entity) {
		if (entity == null || entities.contains(entity))
			return false;
		entity.setLevel(this);
		entities.add(entity);
		return true;
	}

	@Override
	public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playedSounds.add(sound);
	}

	/** explode: recorded only (no blocks broken, nobody hurt). */
	public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
		Explosion explosion = new Explosion();
		explosions.add(explosion);
		return explosion;
	}

	// ---- host helpers (plain names)
	@Override
	public boolean setBlock(BlockPos pos, BlockState state) {
		if (state == null || state.m_60795_())
			return blocks.remove(pos.m_7949_()) != null;
		blocks.put(pos.m_7949_(), state);
		return true;
	}

	@Override
	public List<Entity> getAllEntities() {
		return entities;
	}

	@Override
	public List<Player> players() {
		List<Player> out = new ArrayList<>();
		for (Entity e : entities)
			if (e instanceof Player p && !p.m_213877_())
				out.add(p);
		return out;
	}

	/** Takes the entity out of this level's list (used by discard and by dimension changes). */
	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	public enum ExplosionInteraction {
		BLOCK
	}
}
