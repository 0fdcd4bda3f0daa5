// Stand-in for Minecraft's TextureSheetParticle (host stand-in, not the real class): a quad particle showing one sprite.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
	protected TextureAtlasSprite sprite;

	protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
		super(level, x, y, z);
	}

	protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
		super(level, x, y, z, dx, dy, dz);
	}

	/** pickSprite: a sprite from the set, picked at random. */
	public void m_108335_(SpriteSet sprites) {
		this.setSprite(sprites.get(this.f_107223_));
	}

	/** Host: sets the sprite. */
	public void setSprite(TextureAtlasSprite sprite) {
		this.sprite = sprite;
	}
}
