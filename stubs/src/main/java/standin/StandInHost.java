// Stand-in host facade (not part of Minecraft or Forge): starts the stand-in host with the mod and
// drives it the way the game would, for the example and the tests.
package standin;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.StandInLoader;

public class StandInHost {
	public final MinecraftServer server;

	private StandInHost(MinecraftServer server) {
		this.server = server;
	}

	/** Loads the mod once per JVM from the classpath, then starts a fresh server (new world). */
	public static StandInHost start(Path runDir) {
		StandInLoader.load(runDir);
		MinecraftServer server = new MinecraftServer(runDir);
		StandInLoader.startServer(server);
		Minecraft.m_91087_().leaveWorld();
		return new StandInHost(server);
	}

	public ServerLevel overworld() {
		return server.overworld();
	}

	/** A player logs in at (0.5, 64, 0.5); this JVM's client joins as that player. */
	public ServerPlayer join(String name) {
		ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
		player.setPos(0.5, 64, 0.5);
		player.setOnGround(true);
		Minecraft.m_91087_().joinWorld(player);
		server.addPlayer(player);
		return player;
	}

	/** Respawns the player (after death or not); the client follows the new player (the server sends it there). */
	public ServerPlayer respawn(ServerPlayer old) {
		return server.respawn(old);
	}

	/** Runs server ticks, each followed by a client tick. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tickServer();
			Minecraft.m_91087_().tickClient();
		}
	}
}
