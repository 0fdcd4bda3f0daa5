// Stand-in for Minecraft's ServerGamePacketListenerImpl (host stand-in, not the real class): records the packets sent.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
	public final List<Packet<?>> sent = new ArrayList<>();

	/** send */
	public void m_9829_(Packet<?> packet) {
		sent.add(packet);
	}
}
