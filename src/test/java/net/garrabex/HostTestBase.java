package net.garrabex;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import standin.StandInHost;
import top.theillusivec4.curios.CuriosStandIn;

/** Each test gets a fresh world from the stand-in host, with the mod loaded once per JVM. */
public abstract class HostTestBase {
	protected StandInHost host;
	protected ServerLevel level;
	protected ServerPlayer player;

	@BeforeEach
	void startWorld() {
		host = StandInHost.start(Path.of("").toAbsolutePath());
		level = host.overworld();
		player = host.join("Tester");
	}

	/** Equips one of the item in its curio slot (rings in "ring", the rest in "charm"). */
	protected boolean wear(net.minecraft.world.entity.LivingEntity wearer, Item item) {
		ItemStack stack = new ItemStack(item);
		return CuriosStandIn.equip(wearer, CuriosStandIn.isValid("ring", stack) ? "ring" : "charm", stack);
	}

	/** Runs the body with the config value set, then puts the old value back. */
	protected static <T> void with(ForgeConfigSpec.ConfigValue<T> value, T set, Runnable body) {
		T old = value.get();
		value.set(set);
		try {
			body.run();
		} finally {
			value.set(old);
		}
	}
}
