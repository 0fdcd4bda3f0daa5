// Stand-in for Minecraft's SpriteSet (host stand-in, not the real interface): the sprites of one particle type.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {

	/** Host: a sprite picked at random. */
	TextureAtlasSprite get(RandomSource random);
}
