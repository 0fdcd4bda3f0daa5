/*
 * On the END phase of each tick for the local client player, picks a post-effect path from which
 * of three curios items is equipped and compares it with the name of the current PostChain. A
 * differing path is passed to m_109128_. With no item equipped, m_109086_ runs only when the
 * current name starts with "garrabex:".
 */
package net.garrabex.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garrabex.init.GarrabexModItems;
import net.garrabex.util.CuriosUtil;

@Mod.EventBusSubscriber(modid = "garrabex", value = Dist.CLIENT)
public class GarrabexShaderHandler {

    @SubscribeEvent
    public static void onClientPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // Skips ticks before the local player exists and ticks fired for any other player.
        if (mc.f_91074_ == null || event.player != mc.f_91074_) return;

        String desired = null;

        // The first match wins, so wearing both the salaryman item and the gas mask gives
        // desat.json.
        if (CuriosUtil.isEquipped(mc.f_91074_, GarrabexModItems.REGRET_OF_A_SALARYMAN.get()))
            desired = "garrabex:shaders/post/desat.json";
        else if (CuriosUtil.isEquipped(mc.f_91074_, GarrabexModItems.SECONDHAND_GAS_MASK.get()))
            desired = "garrabex:shaders/post/gasmask.json";
        else if (CuriosUtil.isEquipped(mc.f_91074_, GarrabexModItems.VILLAGER_MASK.get()))
            desired = "garrabex:shaders/post/villager.json";

        PostChain current = mc.f_91063_.m_109149_();
        String currentName = current == null ? null : current.m_110022_();

        if (desired != null) {
            // Comparing names keeps the same path from being reloaded on every tick.
            if (!desired.equals(currentName)) {
                mc.f_91063_.m_109128_(new ResourceLocation(desired));
            }
        } else {
            // Only shut down a post effect that this mod loaded
            if (currentName != null && currentName.startsWith("garrabex:")) {
                mc.f_91063_.m_109086_();
            }
        }

    }

}
