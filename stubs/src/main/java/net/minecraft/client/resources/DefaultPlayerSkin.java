// Stand-in for Minecraft's DefaultPlayerSkin (host stand-in, not the real class).
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
	/** Host: the two default skins. */
	public static final ResourceLocation STEVE = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
	public static final ResourceLocation ALEX = new ResourceLocation("minecraft", "textures/entity/player/slim/alex.png");

	/** The default skin for an id: the same id always gives the same skin. */
	public static ResourceLocation m_118627_(UUID uuid) {
		return (uuid.hashCode() & 1) == 0 ? STEVE : ALEX;
	}
}
