// Stand-in for Forge's network layer (host stand-in, not the real class): the loopback's server and client ends.
package net.minecraftforge.network;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public final class StandInNetwork {
	/** The running server (set by StandInLoader.startServer). */
	@Nullable
	public static MinecraftServer server;
	/** Optional override: the ServerPlayer that sendToServer messages come from. */
	@Nullable
	public static ServerPlayer clientSender;

	private StandInNetwork() {
	}

	private static final AABB EVERYWHERE = new AABB(-3.0E7, -1.0E5, -3.0E7, 3.0E7, 1.0E5, 3.0E7);

	public static List<ServerPlayer> playersOf(ServerLevel level) {
		return level.m_45976_(ServerPlayer.class, EVERYWHERE);
	}

	/** The client player (Minecraft's f_91074_), or null when the client has not joined. */
	@Nullable
	public static Player clientPlayer() {
		Minecraft mc = Minecraft.m_91087_();
		return mc == null ? null : mc.f_91074_;
	}

	/** Whether a message sent to this ServerPlayer reaches the one client here (its player has the same UUID, or no client player yet). */
	public static boolean isClientOf(ServerPlayer player) {
		Player client = clientPlayer();
		return client == null || client.m_20148_().equals(player.m_20148_());
	}

	/** The sender of client-to-server messages: clientSender, else the ServerPlayer with the client player's UUID, else the only player. */
	@Nullable
	public static ServerPlayer findSender() {
		if (clientSender != null)
			return clientSender;
		List<ServerPlayer> all = PacketDistributor.allPlayers();
		Player client = clientPlayer();
		if (client != null) {
			UUID id = client.m_20148_();
			for (ServerPlayer p : all)
				if (p.m_20148_().equals(id))
					return p;
		}
		return all.size() == 1 ? all.get(0) : null;
	}
}
