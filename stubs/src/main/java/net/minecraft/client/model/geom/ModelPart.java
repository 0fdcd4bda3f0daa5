// Stand-in for Minecraft's ModelPart (host stand-in, not the real class): a baked layer, kept by its location only.
package net.minecraft.client.model.geom;

public class ModelPart {
	private final ModelLayerLocation layer;

	/** Host constructor: the part baked for a layer. */
	public ModelPart(ModelLayerLocation layer) {
		this.layer = layer;
	}

	/** Host: the layer this part was baked from. */
	public ModelLayerLocation getLayer() {
		return this.layer;
	}
}
