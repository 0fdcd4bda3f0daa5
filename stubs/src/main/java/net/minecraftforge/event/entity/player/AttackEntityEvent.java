// Stand-in for Forge's AttackEntityEvent (host stand-in, not the real class).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class AttackEntityEvent extends PlayerEvent {
	public AttackEntityEvent(Player player, Entity target) {
		super(player);
	}
}
