// Stand-in for Minecraft's Attribute (host stand-in, not the real class).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	private final String descriptionId;
	private final double defaultValue;
	private boolean syncable;

	protected Attribute(String descriptionId, double defaultValue) {
		this.descriptionId = descriptionId;
		this.defaultValue = defaultValue;
	}

	// Host helpers (plain names).
	public double getDefaultValue() { return defaultValue; }
	public double sanitizeValue(double value) { return value; }
	public boolean isClientSyncable() { return syncable; }
	public Attribute setSyncable(boolean syncable) { this.syncable = syncable; return this; }

	@Override
	public String toString() { return descriptionId; }
}
