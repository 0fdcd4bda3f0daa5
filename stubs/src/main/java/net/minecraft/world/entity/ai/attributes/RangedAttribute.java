// Stand-in for Minecraft's RangedAttribute (host stand-in, not the real class).
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
	private final double min;
	private final double max;

	public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
		super(descriptionId, defaultValue);
		// Minecraft gives each of these three failures its own message.
		if (min > max || defaultValue < min || defaultValue > max)
			throw new IllegalArgumentException("Bad range for attribute " + descriptionId);
		this.min = min;
		this.max = max;
	}

	@Override
	public double sanitizeValue(double value) {
		return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value));
	}
}
