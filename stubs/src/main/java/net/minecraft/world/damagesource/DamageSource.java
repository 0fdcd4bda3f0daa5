// Stand-in for Minecraft's DamageSource (host stand-in, not the real class).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final ResourceKey<DamageType> type;
	@Nullable
	private final Entity directEntity;
	@Nullable
	private final Entity causingEntity;

	public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	public DamageSource(ResourceKey<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }

	public DamageSource(ResourceKey<DamageType> type) { this(type, null, null); }

	@Nullable
	public Entity m_7639_() { return causingEntity; }

	@Nullable
	public Entity m_7640_() { return directEntity; }

	/**
	 * Tag membership comes only from the host table in DamageTypes, not from loaded tag data as in
	 * Minecraft.
	 */
	public boolean m_269533_(TagKey<DamageType> tag) { return DamageTypes.isInTag(type, tag); }

	public boolean m_276093_(ResourceKey<DamageType> key) { return type.equals(key); }

	// Host helpers (plain names).
	public String getMsgId() { return type.m_135782_().m_135815_(); }

	@Override
	public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
