// Stand-in for Minecraft's LevelData (host stand-in, not the real interface).
package net.minecraft.world.level.storage;

public interface LevelData {
	long m_6793_();

	// Host-only: the day time (ticks since the world began, wrapping each 24000 in a day).
	long getDayTime();
}
