// Stand-in for Minecraft's ModelPart (host stand-in, not the real class): a baked layer, kept by its location only.
package net.minecraft.client.model.geom;

public class ModelPart {
	/** Host constructor: the part baked for a layer. */
	public ModelPart(ModelLayerLocation layer) {
	}
}
