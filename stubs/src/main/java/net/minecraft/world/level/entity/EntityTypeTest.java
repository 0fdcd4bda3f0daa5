// Stand-in for Minecraft's EntityTypeTest (host stand-in, not the real interface).
package net.minecraft.world.level.entity;

import javax.annotation.Nullable;

public interface EntityTypeTest<B, T extends B> {
	// Host names (the mod never calls these): the entity as T when it is of this type, else null.
	@Nullable
	T tryCast(B entity);
}
