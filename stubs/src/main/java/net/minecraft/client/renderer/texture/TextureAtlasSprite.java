// Stand-in for Minecraft's TextureAtlasSprite (host stand-in, not the real class): a placeholder sprite with a name.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
	private final ResourceLocation name;

	/** Host constructor: a placeholder sprite. */
	public TextureAtlasSprite(ResourceLocation name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "TextureAtlasSprite{" + this.name + "}";
	}
}
