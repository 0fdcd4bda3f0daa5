// Stand-in for Forge's PacketDistributor (host stand-in, not the real class): picks the receiving players on the running server.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((s, p) -> List.of(p.get()), NetworkDirection.PLAY_TO_CLIENT);
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>((s, v) -> allPlayers(), NetworkDirection.PLAY_TO_CLIENT);
	public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>((s, d) -> playersIn(d.get()), NetworkDirection.PLAY_TO_CLIENT);

	private final BiFunction<PacketDistributor<T>, Supplier<T>, List<ServerPlayer>> receivers;
	private final NetworkDirection direction;

	public PacketDistributor(BiFunction<PacketDistributor<T>, Supplier<T>, List<ServerPlayer>> receivers, NetworkDirection direction) {
		this.receivers = receivers;
		this.direction = direction;
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(() -> receivers.apply(this, input), direction);
	}

	public PacketTarget noArg() {
		return new PacketTarget(() -> receivers.apply(this, () -> null), direction);
	}

	/** Every ServerPlayer in every level of StandInNetwork.server. */
	public static List<ServerPlayer> allPlayers() {
		// Players come from an entity search in each level's box, not the server's player list
		// Forge uses.
		List<ServerPlayer> out = new ArrayList<>();
		MinecraftServer server = StandInNetwork.server;
		if (server != null)
			for (ServerLevel level : server.m_129785_())
				out.addAll(StandInNetwork.playersOf(level));
		return out;
	}

	private static List<ServerPlayer> playersIn(ResourceKey<Level> dim) {
		MinecraftServer server = StandInNetwork.server;
		if (server == null)
			return List.of();
		ServerLevel level = server.m_129880_(dim);
		return level == null ? List.of() : StandInNetwork.playersOf(level);
	}

	public static class PacketTarget {
		private final Supplier<List<ServerPlayer>> receivers;
		private final NetworkDirection direction;

		public PacketTarget(Supplier<List<ServerPlayer>> receivers, NetworkDirection direction) {
			this.receivers = receivers;
			this.direction = direction;
		}

		/**
		 * Forge's PacketTarget has no such getter and sends through each connection; here the list
		 * is worked out anew on each call.
		 */
		public List<ServerPlayer> getReceivers() {
			return receivers.get();
		}

		public NetworkDirection getDirection() {
			return direction;
		}
	}
}
