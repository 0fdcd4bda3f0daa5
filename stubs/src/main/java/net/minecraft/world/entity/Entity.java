// Stand-in for Minecraft's Entity (host stand-in, not the real class).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

	private final EntityType<?> type;
	private Level level;
	private int id = ENTITY_COUNTER.incrementAndGet();
	private UUID uuid = UUID.randomUUID();
	protected final RandomSource random = RandomSource.create();
	private double x, y, z;
	private float yRot, xRot;
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	public float f_19789_;
	public int f_19797_;
	public boolean f_19864_;
	private boolean onGround;
	private boolean inWater;
	private boolean underWater;
	private boolean shiftKeyDown;
	private int airSupply;
	private int remainingFireTicks;
	@Nullable
	private Component customName;
	private boolean removed;
	@Nullable
	private Entity vehicle;
	private final List<Entity> passengers = new ArrayList<>();
	private CompoundTag persistentData;

	public Entity(EntityType<?> type, Level level) {
		super(Entity.class);
		this.type = type;
		this.level = level;
		this.airSupply = m_6062_();
		// Forge posts an EntityConstructing event before gathering capabilities; this stub posts
		// none.
		this.gatherCapabilities();
	}

	// ---- SRG members the mod calls ----
	public Level m_9236_() { return level; }
	public int m_19879_() { return id; }
	public UUID m_20148_() { return uuid; }
	public String m_20149_() { return uuid.toString(); }
	public RandomSource m_217043_() { return random; }
	public double m_20185_() { return x; }
	public double m_20186_() { return y; }
	public double m_20189_() { return z; }
	public Vec3 m_20182_() { return new Vec3(x, y, z); }
	public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public float m_146908_() { return yRot; }
	public Vec3 m_20184_() { return deltaMovement; }
	public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
	public void m_20334_(double mx, double my, double mz) { this.deltaMovement = new Vec3(mx, my, mz); }
	public float m_20205_() { return type.getWidth(); }
	public float m_20206_() { return type.getHeight(); }
	public Vec3 m_146892_() { return new Vec3(x, y + getEyeHeight(), z); }
	/**
	 * partialTicks is ignored here; Minecraft interpolates between the previous and current
	 * rotation.
	 */
	public Vec3 m_20252_(float partialTicks) { return Vec3.m_82498_(xRot, yRot); }

	public float m_20270_(Entity other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public boolean m_20096_() { return onGround; }
	public boolean m_20069_() { return inWater; }
	public boolean m_5842_() { return underWater; }
	public boolean m_6144_() { return shiftKeyDown; }
	public int m_6062_() { return 300; }
	public void m_20301_(int air) { this.airSupply = air; }
	/**
	 * Fire protection does not shorten the burn here, unlike in Minecraft.
	 */
	public void m_20254_(int seconds) { this.remainingFireTicks = Math.max(this.remainingFireTicks, seconds * 20); }
	public void m_6593_(@Nullable Component name) { this.customName = name; }

	public Component m_7755_() {
		return customName != null ? customName : Component.m_237115_(type.getDescriptionId());
	}

	public SoundSource m_5720_() { return SoundSource.NEUTRAL; }

	public boolean m_6084_() { return !removed; }
	public boolean m_213877_() { return removed; }

	/** Removes the entity and takes it out of its level. */
	public void m_146870_() {
		if (removed)
			return;
		removed = true;
		stopRiding();
		for (Entity p : new ArrayList<>(passengers))
			p.stopRiding();
		if (level != null)
			level.removeEntity(this);
	}

	public boolean m_20159_() { return vehicle != null; }
	@Nullable
	public Entity m_20202_() { return vehicle; }

	@Nullable
	public MinecraftServer m_20194_() { return level == null ? null : level.m_7654_(); }

	public DamageSources m_269291_() { return level.m_269111_(); }

	/** Plain entities take no damage. */
	public boolean m_6469_(DamageSource source, float amount) { return false; }

	public void m_8061_(EquipmentSlot slot, ItemStack stack) { }

	// ---- Forge ----
	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	// ---- Host helpers (plain names) ----
	public EntityType<?> getType() { return type; }
	public void setLevel(Level level) { this.level = level; }
	public void setUUID(UUID uuid) { this.uuid = uuid; }
	public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public float getEyeHeight() { return m_20206_() * 0.85F; }
	public AABB getBoundingBox() {
		double hw = m_20205_() / 2.0;
		return new AABB(x - hw, y, z - hw, x + hw, y + m_20206_(), z + hw);
	}
	public void setOnGround(boolean onGround) { this.onGround = onGround; }
	/** Under water implies in water. */
	public void setUnderWater(boolean underWater) { this.underWater = underWater; if (underWater) this.inWater = true; }
	public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
	public int getAirSupply() { return airSupply; }
	public boolean isOnFire() { return remainingFireTicks > 0; }

	public boolean startRiding(Entity vehicle) {
		// Only self and null are refused here; Minecraft also checks whether the vehicle accepts
		// the rider, posts Forge's EntityMountEvent and refuses the vehicle already ridden.
		if (vehicle == this || vehicle == null)
			return false;
		stopRiding();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		return true;
	}

	public void stopRiding() {
		if (vehicle != null) {
			vehicle.passengers.remove(this);
			vehicle = null;
		}
	}

	/** One tick: age and fire count down. */
	public void tick() {
		f_19797_++;
		// Burning only counts down here; Minecraft also deals 1 fire damage every 20 ticks to
		// entities that are not fire immune.
		if (remainingFireTicks > 0)
			remainingFireTicks--;
	}

	/** Saves the entity, its Forge data and its capabilities ("ForgeCaps"). */
	public CompoundTag saveData() {
		CompoundTag tag = new CompoundTag();
		ResourceLocation typeId = type.getKey();
		if (typeId != null)
			tag.m_128359_("id", typeId.toString());
		// Keys and formats differ from Minecraft's save data, which stores position, motion and
		// rotation as lists and the UUID as an int array, so the tags do not interchange.
		tag.m_128359_("UUID", uuid.toString());
		tag.m_128347_("X", x);
		tag.m_128347_("Y", y);
		tag.m_128347_("Z", z);
		tag.m_128347_("YRot", yRot);
		tag.m_128347_("XRot", xRot);
		tag.m_128347_("MotionX", deltaMovement.f_82479_);
		tag.m_128347_("MotionY", deltaMovement.f_82480_);
		tag.m_128347_("MotionZ", deltaMovement.f_82481_);
		tag.m_128347_("FallDistance", f_19789_);
		tag.m_128405_("Fire", remainingFireTicks);
		tag.m_128405_("Air", airSupply);
		tag.m_128379_("OnGround", onGround);
		if (customName != null)
			tag.m_128359_("CustomName", customName.getString());
		if (persistentData != null)
			tag.put("ForgeData", persistentData);
		CompoundTag caps = serializeCaps();
		if (caps != null)
			tag.put("ForgeCaps", caps);
		return tag;
	}

	public void loadData(CompoundTag tag) {
		if (tag.m_128441_("UUID"))
			uuid = UUID.fromString(tag.m_128461_("UUID"));
		setPos(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
		yRot = (float) tag.m_128459_("YRot");
		xRot = (float) tag.m_128459_("XRot");
		deltaMovement = new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
		f_19789_ = (float) tag.m_128459_("FallDistance");
		remainingFireTicks = tag.m_128451_("Fire");
		if (tag.m_128441_("Air"))
			airSupply = tag.m_128451_("Air");
		onGround = tag.m_128471_("OnGround");
		// Read back as plain text here; Minecraft stores the name as JSON.
		customName = tag.m_128441_("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null;
		if (tag.m_128441_("ForgeData"))
			persistentData = tag.getCompound("ForgeData");
		if (tag.m_128441_("ForgeCaps"))
			deserializeCaps(tag.getCompound("ForgeCaps"));
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + m_7755_().getString() + ", id=" + id + ", " + x + ", " + y + ", " + z + "]";
	}
}
