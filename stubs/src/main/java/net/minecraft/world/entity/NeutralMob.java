// Stand-in for Minecraft's NeutralMob (host stand-in, not the real class).
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

public interface NeutralMob {
	@Nullable
	UUID m_6120_();

	void m_6703_(@Nullable LivingEntity mob);

	void m_6710_(@Nullable LivingEntity target);

	// Host-side members (plain names).
	void setPersistentAngerTarget(@Nullable UUID target);

	default void m_21662_() {
		m_6703_(null);
		setPersistentAngerTarget(null);
		m_6710_(null);
	}
}
