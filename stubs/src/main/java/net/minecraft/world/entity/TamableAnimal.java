// Stand-in for Minecraft's TamableAnimal (host stand-in, not the real class).
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
	@Nullable
	private UUID ownerUUID;
	private boolean tame;
	private boolean orderedToSit;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	@Override
	@Nullable
	public UUID m_21805_() { return ownerUUID; }

	public boolean m_21824_() { return tame; }

	/**
	 * Minecraft also fires the tame-animal advancement trigger for a server player here; this stub
	 * only sets the tame flag and owner.
	 */
	public void m_21828_(Player player) {
		setTame(true);
		setOwnerUUID(player.m_20148_());
	}

	// Host helpers (plain names).
	public void setOwnerUUID(@Nullable UUID id) { this.ownerUUID = id; }
	public void setTame(boolean tame) { this.tame = tame; }

	@Override
	public CompoundTag saveData() {
		CompoundTag tag = super.saveData();
		if (ownerUUID != null)
			tag.m_128359_("Owner", ownerUUID.toString());
		tag.m_128379_("Tame", tame);
		tag.m_128379_("Sitting", orderedToSit);
		return tag;
	}

	@Override
	public void loadData(CompoundTag tag) {
		super.loadData(tag);
		ownerUUID = tag.m_128441_("Owner") ? UUID.fromString(tag.m_128461_("Owner")) : null;
		tame = tag.m_128471_("Tame");
		orderedToSit = tag.m_128471_("Sitting");
	}
}
