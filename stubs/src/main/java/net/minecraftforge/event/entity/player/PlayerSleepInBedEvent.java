// Stand-in for Forge's PlayerSleepInBedEvent (host stand-in, not the real class).
package net.minecraftforge.event.entity.player;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

/** A non-null result status refuses the sleep with that problem. */
public class PlayerSleepInBedEvent extends PlayerEvent {
	@Nullable
	private Player.BedSleepingProblem result = null;
	private final Optional<BlockPos> pos;

	public PlayerSleepInBedEvent(Player player, Optional<BlockPos> pos) {
		super(player);
		this.pos = pos;
	}

	@Nullable
	public Player.BedSleepingProblem getResultStatus() {
		return result;
	}

	public void setResult(Player.BedSleepingProblem result) {
		this.result = result;
	}

	@Nullable
	public BlockPos getPos() {
		return pos.orElse(null);
	}
}
