// Host stand-in level data (not a Minecraft class): game time and day time, shared by a server's levels.
package net.minecraft.world.level.storage;

public class StandInLevelData implements LevelData {
	private long gameTime;
	private long dayTime;

	@Override
	public long m_6793_() {
		return gameTime;
	}

	@Override
	public long getDayTime() {
		return dayTime;
	}

	public void setGameTime(long gameTime) {
		this.gameTime = gameTime;
	}

	public void setDayTime(long dayTime) {
		this.dayTime = dayTime;
	}

	/** One tick: game time and day time each advance by one. */
	public void advance() {
		gameTime++;
		dayTime++;
	}
}
