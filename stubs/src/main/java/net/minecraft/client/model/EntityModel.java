// Stand-in for Minecraft's EntityModel (host stand-in, not the real class): the model of an entity; nothing is drawn.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
	protected EntityModel() {
	}
}
