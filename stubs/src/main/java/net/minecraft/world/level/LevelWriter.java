// Stand-in for Minecraft's LevelWriter (host stand-in, not the real interface).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelWriter {
	boolean m_7471_(BlockPos pos, boolean isMoving);

	default boolean m_7967_(Entity entity) {
		return false;
	}

	// Host-only: place a block state.
	boolean setBlock(BlockPos pos, BlockState state);
}
