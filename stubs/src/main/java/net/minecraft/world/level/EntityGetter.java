// Stand-in for Minecraft's EntityGetter (host stand-in, not the real interface).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
	// Host-only: every entity in the level, and the players among them.
	List<Entity> getAllEntities();

	List<? extends Player> players();

	/** getEntitiesOfClass: live entities of the class whose bounding box meets the area. */
	default <T extends Entity> List<T> m_45976_(Class<T> cls, AABB area) {
		List<T> out = new ArrayList<>();
		for (Entity e : getAllEntities())
			if (cls.isInstance(e) && !e.m_213877_() && e.getBoundingBox().intersects(area))
				out.add(cls.cast(e));
		return out;
	}

	@Nullable
	default Player m_46003_(UUID uuid) {
		for (Player p : players())
			if (uuid.equals(p.m_20148_()))
				return p;
		return null;
	}
}
