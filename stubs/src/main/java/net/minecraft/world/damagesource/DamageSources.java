// Stand-in for Minecraft's DamageSources (host stand-in, not the real class). A Level holds one.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	private final DamageSource magic = new DamageSource(DamageTypes.MAGIC);
	private final DamageSource generic = new DamageSource(DamageTypes.GENERIC);
	private final DamageSource fall = new DamageSource(DamageTypes.FALL);
	private final DamageSource drown = new DamageSource(DamageTypes.DROWN);

	public DamageSources() {
	}

	public DamageSource m_269075_(Player player) { return new DamageSource(DamageTypes.f_268464_, player); }

	public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob); }

	public DamageSource m_269374_(Entity entity) { return new DamageSource(DamageTypes.THORNS, entity); }

	public DamageSource m_269425_() { return magic; }

	// Host helpers (plain names).
	public DamageSource generic() { return generic; }
	public DamageSource fall() { return fall; }
	public DamageSource drown() { return drown; }
	/** An arrow hit: direct entity the arrow (may be null), causing entity the shooter. */
	public DamageSource arrow(@Nullable Entity arrow, @Nullable Entity shooter) { return new DamageSource(DamageTypes.f_268739_, arrow, shooter); }
}
