// Stand-in for Minecraft's ClientboundUpdateAttributesPacket (host stand-in, not the real class):
// an entity id and a snapshot of its attributes' base and current values at construction.
package net.minecraft.network.protocol.game;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public class ClientboundUpdateAttributesPacket implements Packet<Object> {
	private final int entityId;
	private final List<AttributeSnapshot> attributes = new ArrayList<>();

	public ClientboundUpdateAttributesPacket(int entityId, Collection<AttributeInstance> instances) {
		this.entityId = entityId;
		for (AttributeInstance i : instances) attributes.add(new AttributeSnapshot(i.getAttribute(), i.m_22115_(), i.m_22135_()));
	}

	@Override
	public String toString() { return "ClientboundUpdateAttributesPacket[entity=" + entityId + ", " + attributes + "]"; }

	/** One attribute as it was when the packet was made. */
	public record AttributeSnapshot(Attribute attribute, double base, double value) {
	}
}
