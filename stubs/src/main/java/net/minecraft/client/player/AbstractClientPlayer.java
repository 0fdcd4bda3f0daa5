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

	/** Skin texture: no skins are downloaded here, so the default skin picked by UUID. */
	public ResourceLocation m_108560_() {
		return DefaultPlayerSkin.m_118627_(this.m_20148_());
	}
}
