// Stand-in for Minecraft's EntityRendererProvider (host stand-in, not the real interface): makes a renderer from a context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> create(Context context);

	class Context {
		private final ModelManager modelManager;

		/** Host constructor. */
		public Context() {
			this(new ModelManager());
		}

		/** Host constructor. */
		public Context(ModelManager modelManager) {
			this.modelManager = modelManager;
		}

		/** bakeLayer: a part standing for the layer. */
		public ModelPart m_174023_(ModelLayerLocation layer) {
			return new ModelPart(layer);
		}

		public ModelManager m_266367_() {
			return this.modelManager;
		}
	}
}
