// Stand-in for Minecraft's ServerGamePacketListenerImpl (host stand-in, not the real class): records the packets sent.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	public final ServerPlayer player;
	public final List<Packet<?>> sent = new ArrayList<>();

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	/** send */
	public void m_9829_(Packet<?> packet) {
		sent.add(packet);
	}
}
