// Stand-in for Minecraft's RenderLayer (host stand-in, not the real class): a layer over a parent renderer; nothing is drawn.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.Entity;

public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
	private final RenderLayerParent<T, M> parent;

	public RenderLayer(RenderLayerParent<T, M> parent) {
		this.parent = parent;
	}

	/** Host: the renderer this layer belongs to. */
	public RenderLayerParent<T, M> getParent() {
		return this.parent;
	}
}
