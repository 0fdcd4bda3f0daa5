// Stand-in for Minecraft's ServerPlayer (host stand-in, not the real class).
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public ServerGamePacketListenerImpl f_8906_;
	private final ServerStatsCounter stats;
	// Host: how many times resetSentInfo was called.
	public int resetSentInfoCount;

	/** Host constructor: a player named name in the level (offline-mode UUID from the name). */
	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(level, name, offlineUUID(name));
		// Stats belong to the player (kept by the server per UUID), so they outlive a respawn.
		this.stats = server != null ? server.getPlayerStats(m_20148_()) : new ServerStatsCounter();
		this.f_8906_ = new ServerGamePacketListenerImpl();
	}

	public static UUID offlineUUID(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public ServerStatsCounter m_8951_() {
		return stats;
	}

	/** resetSentInfo: forces health/food/xp to be sent again (counted). */
	public void m_9233_() {
		resetSentInfoCount++;
	}
}
