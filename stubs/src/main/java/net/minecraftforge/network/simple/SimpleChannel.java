// Stand-in for Forge's SimpleChannel (host stand-in, not the real class): a loopback in one JVM, each message encoded to bytes and decoded anew.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.StandInNetwork;

public class SimpleChannel {
	private final ResourceLocation name;
	private final Map<Class<?>, Registration<?>> byClass = new LinkedHashMap<>();
	private final Map<Integer, Registration<?>> byIndex = new LinkedHashMap<>();
	/** Host record: messages (as decoded) whose handler ran on the client side, in order. */
	public final List<Object> deliveredToClient = new ArrayList<>();
	/** Host record: messages (as decoded) whose handler ran on the server side, in order. */
	public final List<Object> deliveredToServer = new ArrayList<>();

	/**
	 * The version is ignored here, while Forge checks it against the other side's version when
	 * connecting.
	 */
	public SimpleChannel(ResourceLocation name, String version) {
		this.name = name;
	}

	private record Registration<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
	}

	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
		registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
	}

	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> direction) {
		if (byIndex.containsKey(index) || byClass.containsKey(messageType))
			throw new IllegalArgumentException("Message index " + index + " or type " + messageType.getName() + " registered twice on " + name);
		Registration<M> r = new Registration<>(index, messageType, encoder, decoder, messageConsumer, direction);
		byIndex.put(index, r);
		byClass.put(messageType, r);
	}

	/** To the players the target names: each copy is handled on the client side (getSender() null). */
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
			sendToServer(message);
			return;
		}
		// Only players that are this JVM's client get a copy, handled at once on the caller's
		// thread, whereas Forge sends packets over each player's connection.
		for (ServerPlayer player : target.getReceivers())
			if (StandInNetwork.isClientOf(player))
				deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
	}

	public <M> void sendToServer(M message) {
		deliver(message, NetworkDirection.PLAY_TO_SERVER, StandInNetwork.findSender());
	}

	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, NetworkDirection direction, @Nullable ServerPlayer sender) {
		Registration<M> r = (Registration<M>) byClass.get(message.getClass());
		if (r == null)
			throw new IllegalArgumentException("Unregistered message type " + message.getClass().getName() + " on channel " + name);
		FriendlyByteBuf out = new FriendlyByteBuf();
		out.writeByte(r.index());
		r.encoder().accept(message, out);
		FriendlyByteBuf in = new FriendlyByteBuf(out.toByteArray());
		int index = in.readByte() & 0xFF;
		Registration<M> rr = (Registration<M>) byIndex.get(index);
		// The registered direction is not checked here, unlike Forge, which drops a message that
		// arrives on the wrong side.
		M decoded = rr.decoder().apply(in);
		NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
		(direction == NetworkDirection.PLAY_TO_CLIENT ? deliveredToClient : deliveredToServer).add(decoded);
		rr.handler().accept(decoded, () -> context);
	}

	/** Host: how many message types are registered. */
	public int messageCount() {
		return byIndex.size();
	}
}
