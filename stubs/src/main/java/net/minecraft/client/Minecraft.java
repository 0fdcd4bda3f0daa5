// Stand-in for Minecraft's Minecraft client singleton (host stand-in, not the real class).
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
	private static Minecraft instance;

	public LocalPlayer f_91074_;
	public final GameRenderer f_91063_ = new GameRenderer();
	/** Host: the client's world (null when not in a world). */
	public ClientLevel level;
	/** Host: the client particle engine. */
	public final ParticleEngine particleEngine = new ParticleEngine();

	private Minecraft() {
	}

	public static synchronized Minecraft m_91087_() {
		if (instance == null)
			instance = new Minecraft();
		return instance;
	}

	/** Host: joins the world of the given server player: a ClientLevel of the same dimension and a LocalPlayer with the same UUID and name. */
	public LocalPlayer joinWorld(ServerPlayer serverPlayer) {
		this.level = new ClientLevel(serverPlayer.m_9236_().m_46472_());
		this.f_91074_ = new LocalPlayer(this.level, serverPlayer.m_7755_().getString(), serverPlayer.m_20148_());
		this.level.m_7967_(this.f_91074_);
		return this.f_91074_;
	}

	/** Host: leaves the world (no client player, no level, no particles). */
	public void leaveWorld() {
		this.f_91074_ = null;
		this.level = null;
		this.particleEngine.clear();
	}

	/** Host: one client tick: the client player ticks (PlayerTickEvent on the client side), then the particles. */
	public void tickClient() {
		if (this.f_91074_ != null && !this.f_91074_.m_213877_())
			this.f_91074_.tick();
		this.particleEngine.tick();
	}
}
