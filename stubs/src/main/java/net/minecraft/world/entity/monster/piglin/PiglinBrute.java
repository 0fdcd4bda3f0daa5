// Stand-in for Minecraft's PiglinBrute (host stand-in, not the real class).
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class PiglinBrute extends AbstractPiglin {
	public PiglinBrute(EntityType<? extends PiglinBrute> type, Level level) {
		// The game's PiglinBrute also sets its experience reward to 20 here; this stub keeps the 5
		// that Monster stores in f_21364_.
		super(type, level);
	}

	/** Host: piglin brute attributes. */
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.createMonsterAttributes().m_22268_(Attributes.f_22276_, 50.0).m_22268_(Attributes.f_22279_, 0.35)
				.m_22268_(Attributes.f_22281_, 7.0);
	}
}
