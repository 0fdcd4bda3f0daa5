// Stand-in for Minecraft's Brain (host stand-in, not the real class): just the memories.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E extends LivingEntity> {
	private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

	public boolean m_21874_(MemoryModuleType<?> type) { return memories.containsKey(type); }

	public void m_21936_(MemoryModuleType<?> type) { memories.remove(type); }

	@SuppressWarnings("unchecked")
	public <U> Optional<U> m_21952_(MemoryModuleType<U> type) { return Optional.ofNullable((U) memories.get(type)); }

	/** Host: sets (or with null erases) a memory. */
	public <U> void setMemory(MemoryModuleType<U> type, @Nullable U value) {
		if (value == null)
			memories.remove(type);
		else
			memories.put(type, value);
	}
}
