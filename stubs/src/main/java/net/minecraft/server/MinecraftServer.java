// Stand-in for Minecraft's MinecraftServer (host stand-in, not the real class): levels, players, ticks and tasks.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.StandInLevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.StandInNetwork;

public class MinecraftServer extends BlockableEventLoop<TickTask> {
	private final StandInLevelData levelData = new StandInLevelData();
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final Map<UUID, ServerStatsCounter> playerStats = new HashMap<>();
	private int tickCount;

	/** Host constructor: a server with an overworld and a nether sharing one game/day time. */
	public MinecraftServer(Path runDir) {
		levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, levelData));
		levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_, levelData));
	}

	// ---- SRG members
	public Iterable<ServerLevel> m_129785_() {
		return levels.values();
	}

	@Nullable
	public ServerLevel m_129880_(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	public int m_129921_() {
		return tickCount;
	}

	// ---- host helpers (plain names)
	/** One server tick: ServerTickEvent START, time advances, due TickTasks run, levels tick, ServerTickEvent END. */
	public void tickServer() {
		tickCount++;
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		levelData.advance();
		runDueTasks(task -> task.getTick() <= tickCount);
		for (ServerLevel level : new ArrayList<>(levels.values()))
			level.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
	}

	public ServerLevel overworld() {
		return levels.get(Level.f_46428_);
	}

	public StandInLevelData getLevelData() {
		return levelData;
	}

	public ServerStatsCounter getPlayerStats(UUID uuid) {
		return playerStats.computeIfAbsent(uuid, id -> new ServerStatsCounter());
	}

	/** Login: the player joins its level, then PlayerLoggedInEvent. */
	public void addPlayer(ServerPlayer player) {
		player.m_9236_().m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	/** Logout: PlayerLoggedOutEvent, then the player leaves its level. */
	public void removePlayer(ServerPlayer player) {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		player.m_9236_().removeEntity(player);
	}

	/** Moves the player to the level of that dimension, then PlayerChangedDimensionEvent. */
	public void changeDimension(ServerPlayer player, ResourceKey<Level> to) {
		ResourceKey<Level> from = player.m_9236_().m_46472_();
		ServerLevel target = levels.get(to);
		if (target == null || from.equals(to))
			return;
		player.m_9236_().removeEntity(player);
		target.m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
	}

	/** Respawn after death (or return from the End when the old player is alive). */
	public ServerPlayer respawn(ServerPlayer old) {
		return respawn(old, !old.m_6084_());
	}

	/**
	 * A new ServerPlayer (same name and UUID) replaces the old one, which is removed and its capabilities
	 * invalidated: off death it keeps the old inventory, XP and food; in the overworld on death, else in the old
	 * level at the old position. PlayerEvent.Clone is posted, then PlayerRespawnEvent (endConquered when not a death).
	 */
	public ServerPlayer respawn(ServerPlayer old, boolean wasDeath) {
		ServerLevel oldLevel = (ServerLevel) old.m_9236_();
		ServerLevel level = wasDeath ? overworld() : oldLevel;
		old.m_146870_();
		oldLevel.removeEntity(old);
		old.invalidateCaps();
		ServerPlayer fresh = new ServerPlayer(this, level, old.getPlayerName());
		if (wasDeath) {
			fresh.setPos(0.5, 64.0, 0.5);
		} else {
			fresh.setPos(old.m_20185_(), old.m_20186_(), old.m_20189_());
			fresh.restoreFrom(old);
		}
		level.m_7967_(fresh);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, wasDeath));
		// The respawn packet: this JVM's client makes its new player before the respawn event's messages come.
		if (Minecraft.m_91087_().f_91074_ != null && StandInNetwork.isClientOf(fresh))
			Minecraft.m_91087_().joinWorld(fresh);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, !wasDeath));
		return fresh;
	}
}
