// Stand-in for Minecraft's LookControl (host stand-in, not the real class): records the look target.
package net.minecraft.world.entity.ai.control;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	@Nullable
	private Entity lookAtEntity;

	public LookControl(Mob mob) { }

	public void m_148051_(Entity entity) {
		this.lookAtEntity = entity;
	}

	// Host helpers (plain names).
	@Nullable
	public Entity getLookAtEntity() { return lookAtEntity; }
}
