// Stand-in for Minecraft's LevelAccessor (host stand-in, not the real interface).
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.LevelData;

/**
 * Joins block reading, block writing and entity lookup, and adds three abstract methods of its
 * own.
 */
public interface LevelAccessor extends LevelReader, LevelWriter, EntityGetter {
	void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

	LevelData m_6106_();

	@Nullable
	MinecraftServer m_7654_();
}
