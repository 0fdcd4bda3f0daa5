// Stand-in for Minecraft's ServerLevel (host stand-in, not the real class).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.StandInLevelData;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	// Records for tests.
	public final List<ParticleOptions> sentParticles = new ArrayList<>();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, StandInLevelData levelData) {
		super(dimension, false, levelData);
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	@Override
	public ServerLevel m_6018_() {
		return this;
	}

	/** sendParticles: recorded, and made by the client's particle engine when this JVM's client is in this level; returns the count. */
	public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		sentParticles.add(type);
		Minecraft client = Minecraft.m_91087_();
		if (client.f_91074_ != null && client.level != null && client.level.m_46472_().equals(m_46472_()))
			client.particleEngine.addSent(type, x, y, z, count, xDist, yDist, zDist, speed);
		return count;
	}

	@Nullable
	public Entity m_8791_(UUID uuid) {
		for (Entity e : getAllEntities())
			if (uuid.equals(e.m_20148_()))
				return e;
		return null;
	}

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	/** getEntities: every live entity of the type that passes the predicate. */
	public <T extends Entity> List<? extends T> m_143280_(EntityTypeTest<Entity, T> test, Predicate<? super T> predicate) {
		List<T> out = new ArrayList<>();
		for (Entity e : getAllEntities()) {
			if (e.m_213877_())
				continue;
			T t = test.tryCast(e);
			if (t != null && predicate.test(t))
				out.add(t);
		}
		return out;
	}

	/** Host: ticks a snapshot of the entities, skipping those removed or moved away meanwhile. */
	public void tick() {
		for (Entity e : new ArrayList<>(getAllEntities())) {
			if (e.m_213877_() || e.m_9236_() != this)
				continue;
			e.tick();
		}
	}
}
