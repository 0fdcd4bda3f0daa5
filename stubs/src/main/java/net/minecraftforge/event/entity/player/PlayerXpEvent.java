// Stand-in for Forge's PlayerXpEvent (host stand-in, not the real class).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerXpEvent extends PlayerEvent {
	public PlayerXpEvent(Player player) {
		super(player);
	}

	/** Cancel to stop the pickup. */
	@Cancelable
	public static class PickupXp extends PlayerXpEvent {
		public PickupXp(Player player, ExperienceOrb orb) {
			super(player);
		}
	}
}
