// Stand-in for Minecraft's MemoryModuleType (host stand-in, not the real class).
package net.minecraft.world.entity.ai.memory;

import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Minecraft registers each type with an optional codec; these are unregistered and carry none.
 */
public class MemoryModuleType<U> {
	public static final MemoryModuleType<UUID> f_26334_ = new MemoryModuleType<>("angry_at");
	public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>("attack_target");
	public static final MemoryModuleType<DamageSource> f_26381_ = new MemoryModuleType<>("hurt_by");
	public static final MemoryModuleType<LivingEntity> f_26382_ = new MemoryModuleType<>("hurt_by_entity");
	public static final MemoryModuleType<LivingEntity> f_148194_ = new MemoryModuleType<>("nearest_attackable");

	private final String name;

	public MemoryModuleType(String name) { this.name = name; }

	@Override
	public String toString() { return "minecraft:" + name; }
}
