// Stand-in for Minecraft's TextureSheetParticle (host stand-in, not the real class): a quad particle showing one sprite.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class TextureSheetParticle extends SingleQuadParticle {
	protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
		super(level, x, y, z);
	}

	/** pickSprite: a sprite from the set, picked at random; with no rendering it is not kept. */
	public void m_108335_(SpriteSet sprites) {
		sprites.get(this.f_107223_);
	}
}
