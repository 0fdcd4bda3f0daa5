// Stand-in for Minecraft's SoundEvent (host stand-in, not the real class): a named sound.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
	private final ResourceLocation location;

	protected SoundEvent(ResourceLocation location) { this.location = location; }

	// ---- SRG member the mod calls
	/** createVariableRangeEvent(location) */
	public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location); }

	@Override
	public String toString() { return "SoundEvent[" + location + "]"; }
}
