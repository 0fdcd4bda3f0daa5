// Stand-in for Forge's CriticalHitEvent (host stand-in, not the real class).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.HasResult;

/** ALLOW forces a critical hit, DENY stops it, DEFAULT keeps the vanilla decision. */
@HasResult
public class CriticalHitEvent extends PlayerEvent {
	private float damageModifier;
	private final boolean vanillaCritical;

	public CriticalHitEvent(Player player, Entity target, float damageModifier, boolean vanillaCritical) {
		super(player);
		this.damageModifier = damageModifier;
		this.vanillaCritical = vanillaCritical;
	}

	public float getDamageModifier() {
		return damageModifier;
	}

	public boolean isVanillaCritical() {
		return vanillaCritical;
	}
}
