// Stand-in for Minecraft's ClientboundSetCarriedItemPacket (host stand-in, not the real class): tells
// the client which hotbar slot is selected.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundSetCarriedItemPacket implements Packet<Object> {
	private final int slot;

	public ClientboundSetCarriedItemPacket(int slot) { this.slot = slot; }

	public int getSlot() { return slot; }

	@Override
	public String toString() { return "ClientboundSetCarriedItemPacket[slot=" + slot + "]"; }
}
