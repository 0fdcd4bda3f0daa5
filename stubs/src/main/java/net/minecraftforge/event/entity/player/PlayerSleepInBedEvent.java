// Stand-in for Forge's PlayerSleepInBedEvent (host stand-in, not the real class).
package net.minecraftforge.event.entity.player;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

/** A non-null result status refuses the sleep with that problem. */
public class PlayerSleepInBedEvent extends PlayerEvent {
	@Nullable
	private Player.BedSleepingProblem result = null;

	public PlayerSleepInBedEvent(Player player) {
		super(player);
	}

	@Nullable
	public Player.BedSleepingProblem getResultStatus() {
		return result;
	}

	public void setResult(Player.BedSleepingProblem result) {
		this.result = result;
	}
}
