// Example: does the host's part and no more. Starts the stand-in host with the mod, makes a world
// with a player, equips two curios, ticks, hurts the player and prints what the mod did.
package example;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import standin.StandInHost;
import top.theillusivec4.curios.CuriosStandIn;
import net.garrabex.init.GarrabexModItems;

public class GarrabexExample {
	public static void main(String[] args) {
		StandInHost host = StandInHost.start(Path.of("run").toAbsolutePath());
		System.out.println("Loaded mod '" + StandInLoader.modId + "': " + ForgeRegistries.ITEMS.getKeys().stream()
				.filter(id -> id.m_135827_().equals("garrabex")).count() + " items, config in run/config/garrabex-common.toml");
		ServerPlayer player = host.join("Steve");
		for (var item : new net.minecraft.world.item.Item[] {GarrabexModItems.HARMONY.get(), GarrabexModItems.RUSTED_NAIL.get()})
			System.out.println("Equip " + ForgeRegistries.ITEMS.getKey(item) + ": " + CuriosStandIn.equip(player, "charm", new ItemStack(item)));
		host.tick(20);
		float before = player.m_21223_();
		player.m_6469_(player.m_269291_().m_269425_(), 10);
		System.out.println("Hurt for 10 (magic): health " + before + " -> " + player.m_21223_());
		for (MobEffectInstance effect : player.m_21220_())
			System.out.println("Effect: " + ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_()) + " for " + effect.m_19557_() + " ticks");
	}
}
