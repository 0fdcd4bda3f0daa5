/*
 * Keeps per-player data in a capability attached to every Player, saved through its provider's NBT
 * and sent to the owning client on login, respawn and dimension change. Two SavedData holders, one
 * server-wide and one per dimension, are sent with a type code of 0 or 1 and cached on the client
 * in static fields. Every transfer goes through NBT: the sender serializes, the receiver decodes
 * into a fresh object, then the client copies it into its own state. It also provides tick-counter
 * helpers that other code uses to throttle work that runs every tick.
 */
package net.garrabex.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.garrabex.GarrabexMod;

@Mod.EventBusSubscriber
public class GarrabexModData {
		public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {});

		/**
		 * Never returns null. A null entity, or one without this capability, gets a new default
		 * instance that is attached to nothing, so writes to it are lost.
		 */
		public static PlayerVariables getPlayerVariables(Entity entity) {
			if (entity == null)
				return new PlayerVariables();
			return entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElseGet(PlayerVariables::new);
		}

		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Each player gets its own provider and so its own PlayerVariables.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("garrabex", "player_variables"), new PlayerVariablesProvider());
		}

		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			// Only server players are handled. The client receives its player data, then the
			// shared map data as type 0, then the data of the dimension it is in as type 1.
			if (event.getEntity() instanceof ServerPlayer player) {
				getPlayerVariables(player).syncPlayerVariables(player);
				MapVariables mapdata = MapVariables.get(event.getEntity().m_9236_());
				WorldVariables worlddata = WorldVariables.get(event.getEntity().m_9236_());
				if (mapdata != null)
					GarrabexMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new SavedDataSyncMessage(0, mapdata));
				if (worlddata != null)
					GarrabexMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new SavedDataSyncMessage(1, worlddata));
			}
		}

		@SubscribeEvent
		public static void onPlayerRespawned(PlayerEvent.PlayerRespawnEvent event) {
			if (event.getEntity() instanceof ServerPlayer player)
				getPlayerVariables(player).syncPlayerVariables(player);
		}

		@SubscribeEvent
		public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
			if (event.getEntity() instanceof ServerPlayer player) {
				getPlayerVariables(player).syncPlayerVariables(player);
				// Map data is fetched from the overworld whatever the dimension, so only the new
				// dimension's world data needs resending.
				WorldVariables worlddata = WorldVariables.get(event.getEntity().m_9236_());
				if (worlddata != null)
					GarrabexMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new SavedDataSyncMessage(1, worlddata));
			}
		}

		@SubscribeEvent
		public static void onPlayerClone(PlayerEvent.Clone event) {
			// After a death only PlayerShader and VesselFood carry over, and every other field
			// starts from its default. Other clones copy every field. The original's capabilities
			// are invalidated once it is removed, so they are revived for the copy.
			event.getOriginal().reviveCaps();
			event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(clone -> event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(original -> {
				clone.PlayerShader = original.PlayerShader;
				clone.VesselFood = original.VesselFood;
				if (!event.isWasDeath()) {
					clone.FinalDiceNum = original.FinalDiceNum;
					clone.FinalDiceEffectNum = original.FinalDiceEffectNum;
					clone.HomunculusCooldown = original.HomunculusCooldown;
					clone.TelephoneTimer = original.TelephoneTimer;
					clone.TVShowOn = original.TVShowOn;
					clone.TVShowAvailable = original.TVShowAvailable;
					clone.UnconditionalLoveActive = original.UnconditionalLoveActive;
					clone.isFalling = original.isFalling;
					clone.appearMimic = original.appearMimic;
					clone.mimicCooldown = original.mimicCooldown;
					clone.mimicUUID = original.mimicUUID;
					clone.hourglassHp = original.hourglassHp;
					clone.hourglassTimer = original.hourglassTimer;
					clone.babySpeed = original.babySpeed;
				}
			}));
			// Undoes the reviveCaps above once the copy is done.
			event.getOriginal().invalidateCaps();
		}

		/**
		 * Both saving and network sync go through serializeNBT and deserializeNBT with the same
		 * key for each field. A new field needs a matching line in both methods, or it will
		 * neither persist nor reach the client.
		 */
		@AutoRegisterCapability
		public static class PlayerVariables implements INBTSerializable<CompoundTag> {
			public String PlayerShader = "None";
			public double FinalDiceNum = 0;
			public double FinalDiceEffectNum = 0;
			public double HomunculusCooldown = 0;
			public double TelephoneTimer = 0;
			public boolean TVShowOn = false;
			public boolean TVShowAvailable = false;
			public boolean UnconditionalLoveActive = false;
			public double VesselFood = 0;
			public boolean isFalling = false;
			public boolean appearMimic = false;
			public double mimicCooldown = 0;
			public String mimicUUID = "";
			/** Defaults to -1 when unset or missing from saved data. */
			public double hourglassHp = -1;
			public double hourglassTimer = 0;
			public double babySpeed = 0;

			/**
			 * Has no effect for anything that is not a ServerPlayer, and sends only to that one
			 * player.
			 */
			public void syncPlayerVariables(Entity entity) {
				if (entity instanceof ServerPlayer serverPlayer)
					GarrabexMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
			}

			@Override
			public CompoundTag serializeNBT() {
				CompoundTag nbt = new CompoundTag();
				nbt.m_128359_("PlayerShader", PlayerShader);
				nbt.m_128347_("FinalDiceNum", FinalDiceNum);
				nbt.m_128347_("FinalDiceEffectNum", FinalDiceEffectNum);
				nbt.m_128347_("HomunculusCooldown", HomunculusCooldown);
				nbt.m_128347_("TelephoneTimer", TelephoneTimer);
				nbt.m_128379_("TVShowOn", TVShowOn);
				nbt.m_128379_("TVShowAvailable", TVShowAvailable);
				nbt.m_128379_("UnconditionalLoveActive", UnconditionalLoveActive);
				nbt.m_128347_("VesselFood", VesselFood);
				nbt.m_128379_("isFalling", isFalling);
				nbt.m_128379_("appearMimic", appearMimic);
				nbt.m_128347_("mimicCooldown", mimicCooldown);
				nbt.m_128359_("mimicUUID", mimicUUID);
				nbt.m_128347_("hourglassHp", hourglassHp);
				nbt.m_128347_("hourglassTimer", hourglassTimer);
				nbt.m_128347_("babySpeed", babySpeed);
				return nbt;
			}

			@Override
			public void deserializeNBT(CompoundTag nbt) {
				// Missing keys read as the CompoundTag defaults: "" for strings, 0 for doubles,
				// false for booleans. So an old save gives PlayerShader "" rather than "None".
				PlayerShader = nbt.m_128461_("PlayerShader");
				FinalDiceNum = nbt.m_128459_("FinalDiceNum");
				FinalDiceEffectNum = nbt.m_128459_("FinalDiceEffectNum");
				HomunculusCooldown = nbt.m_128459_("HomunculusCooldown");
				TelephoneTimer = nbt.m_128459_("TelephoneTimer");
				TVShowOn = nbt.m_128471_("TVShowOn");
				TVShowAvailable = nbt.m_128471_("TVShowAvailable");
				UnconditionalLoveActive = nbt.m_128471_("UnconditionalLoveActive");
				VesselFood = nbt.m_128459_("VesselFood");
				isFalling = nbt.m_128471_("isFalling");
				appearMimic = nbt.m_128471_("appearMimic");
				mimicCooldown = nbt.m_128459_("mimicCooldown");
				mimicUUID = nbt.m_128461_("mimicUUID");
				// Checking for the key separates an absent value, which becomes -1, from a stored
				// 0.
				hourglassHp = nbt.m_128441_("hourglassHp") ? nbt.m_128459_("hourglassHp") : -1;
				hourglassTimer = nbt.m_128459_("hourglassTimer");
				babySpeed = nbt.m_128459_("babySpeed");
			}
		}

		public static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
			private final PlayerVariables playerVariables = new PlayerVariables();

			/**
			 * Wraps the same playerVariables object, so capability lookups and serialization
			 * always see one shared instance.
			 */
			private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

			@Override
			public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction facing) {
				// Yields the instance only when the requested capability is this one, and an empty
				// optional otherwise.
				return PLAYER_VARIABLES_CAPABILITY.orEmpty(capability, instance.cast());
			}

			@Override
			public CompoundTag serializeNBT() {
				return playerVariables.serializeNBT();
			}

			@Override
			public void deserializeNBT(CompoundTag nbt) {
				// A null tag leaves the field defaults in place.
				if (nbt != null)
					playerVariables.deserializeNBT(nbt);
			}
		}

		public static class PlayerVariablesSyncMessage {
			public PlayerVariables data;

			public PlayerVariablesSyncMessage(PlayerVariables data) {
				this.data = data;
			}

			/**
			 * The decoding side builds a fresh instance, so a null tag yields defaults such as
			 * hourglassHp -1 and PlayerShader "None".
			 */
			public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
				this.data = new PlayerVariables();
				CompoundTag nbt = buffer.m_130260_();
				if (nbt != null)
					this.data.deserializeNBT(nbt);
			}

			public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
				buffer.m_130079_(message.data.serializeNBT());
			}

			/**
			 * enqueueWork moves the apply step onto the main thread. The client-side check and
			 * DistExecutor keep the Minecraft client class from loading on a dedicated server.
			 */
			public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
				NetworkEvent.Context context = contextSupplier.get();
				context.enqueueWork(() -> {
					if (!context.getDirection().getReceptionSide().isServer()) {
						if (message.data != null)
							DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientVariableHandler.applyClientPlayerVariables(message.data));
					}
				});
				context.setPacketHandled(true);
			}

			private static class ClientVariableHandler {
				public static void applyClientPlayerVariables(PlayerVariables data) {
					Player player = Minecraft.m_91087_().f_91074_;
					if (player != null) {
						// Copies the values into the player's existing capability object rather
						// than replacing it, so the provider keeps its instance. A player without
						// the capability is left unchanged.
						CompoundTag nbt = data.serializeNBT();
						player.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> vars.deserializeNBT(nbt));
					}
				}
			}
		}

		public static class SavedDataSyncMessage {
			/**
			 * 0 means MapVariables; on decoding, any other value is treated as WorldVariables.
			 */
			public int dataType;
			public SavedData data;

			public SavedDataSyncMessage(int dataType, SavedData data) {
				this.dataType = dataType;
				this.data = data;
			}

			public SavedDataSyncMessage(FriendlyByteBuf buffer) {
				this.dataType = buffer.readInt();
				this.data = (this.dataType == 0) ? new MapVariables() : new WorldVariables();
				if (this.data instanceof MapVariables)
					((MapVariables) this.data).read(buffer.m_130260_());
				else if (this.data instanceof WorldVariables)
					((WorldVariables) this.data).read(buffer.m_130260_());
			}

			/**
			 * Writes the type int and then the tag, the same order the decoding constructor reads
			 * them.
			 */
			public static void buffer(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
				buffer.writeInt(message.dataType);
				if (message.data != null)
					buffer.m_130079_(message.data.m_7176_(new CompoundTag()));
			}

			public static void handler(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
				NetworkEvent.Context context = contextSupplier.get();
				context.enqueueWork(() -> {
					// Replaces the client's static cache with the decoded object. The cast matches
					// because the decoder chose the class from the same dataType.
					if (!context.getDirection().getReceptionSide().isServer() && message.data != null) {
						if (message.dataType == 0)
							MapVariables.clientSide = (MapVariables) message.data;
						else
							WorldVariables.clientSide = (WorldVariables) message.data;
					}
				});
				context.setPacketHandled(true);
			}
		}

		/**
		 * One instance for the whole server, always stored in the overworld's data storage
		 * whichever level asks for it. Client-side callers get the static clientSide cache
		 * instead.
		 */
		public static class MapVariables extends SavedData {
			public static final String DATA_NAME = "garrabex_mapvars";

			public static MapVariables load(CompoundTag tag) {
				MapVariables data = new MapVariables();
				data.read(tag);
				return data;
			}

			public void read(CompoundTag nbt) {
			}

			@Override
			public CompoundTag m_7176_(CompoundTag nbt) {
				return nbt;
			}

			public void syncData(LevelAccessor world) {
				// Marks the data dirty so it is saved. On a server Level it is then sent to every
				// connected player.
				this.m_77762_();
				if (world instanceof Level && !world.m_5776_())
					GarrabexMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new SavedDataSyncMessage(0, this));
			}

			static MapVariables clientSide = new MapVariables();

			public static MapVariables get(LevelAccessor world) {
				if (world instanceof ServerLevelAccessor serverLevelAcc)
					return serverLevelAcc.m_6018_().m_7654_().m_129880_(Level.f_46428_).m_8895_().m_164861_(MapVariables::load, MapVariables::new, DATA_NAME);
				else
					return clientSide;
			}
		}

		/**
		 * One instance per dimension, stored in that ServerLevel's data storage. syncData sends it
		 * only to players in that dimension.
		 */
		public static class WorldVariables extends SavedData {
			public static final String DATA_NAME = "garrabex_worldvars";

			public static WorldVariables load(CompoundTag tag) {
				WorldVariables data = new WorldVariables();
				data.read(tag);
				return data;
			}

			public void read(CompoundTag nbt) {
			}

			@Override
			public CompoundTag m_7176_(CompoundTag nbt) {
				return nbt;
			}

			public void syncData(LevelAccessor world) {
				this.m_77762_();
				if (world instanceof ServerLevel level)
					GarrabexMod.PACKET_HANDLER.send(PacketDistributor.DIMENSION.with(level::m_46472_), new SavedDataSyncMessage(1, this));
			}

			static WorldVariables clientSide = new WorldVariables();

			public static WorldVariables get(LevelAccessor world) {
				// Only a real ServerLevel reaches storage. Any other accessor gets the static
				// clientSide instance.
				if (world instanceof ServerLevel level)
					return level.m_8895_().m_164861_(WorldVariables::load, WorldVariables::new, DATA_NAME);
				else
					return clientSide;
			}
		}

	/**
	 * Counts down from 80 to 0 over a period of 81 ticks. For example, time 0 gives 80, time 80
	 * gives 0 and time 81 gives 80 again.
	 */
	public static double globalTimer20(LevelAccessor level) {
		return 80 - level.m_6106_().m_6793_() % 81;
	}

	/**
	 * True on ticks 0, 80, 160 and so on, the same tick for everything in the level.
	 */
	public static boolean globalPulse(LevelAccessor level) {
		return level.m_6106_().m_6793_() % 80 == 0;
	}

	/**
	 * Adding the entity id spreads entities across the 10-tick cycle. For example, game time 1003
	 * with id 7 gives 1010, which is divisible by 10, so it returns true; id 8 on that tick
	 * returns false.
	 */
	public static boolean repathTick(Entity entity) {
		return (entity.m_9236_().m_46467_() + entity.m_19879_()) % 10 == 0;
	}
}
