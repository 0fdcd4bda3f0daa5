// Stand-in for Minecraft's AbstractClientPlayer (host stand-in, not the real class).
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
	protected AbstractClientPlayer(ClientLevel level, String name, UUID uuid) {
		super(level, name, uuid);
	}

	/** Host: the player's downloaded skin, or null for none. */
	public ResourceLocation skin;

	/** Skin texture: the skin set by the host, else the default skin picked by UUID. */
	public ResourceLocation m_108560_() {
		return this.skin != null ? this.skin : DefaultPlayerSkin.m_118627_(this.m_20148_());
	}
}
