/*
 * Builds the mod's creative tab through a deferred register. REGISTRY queues the tab under the
 * name odd_accessories, and the supplier runs only when Forge fires registration, so the builder
 * and the item lookups inside it are deferred as well. The tab takes its title from a translation
 * key, its icon is a fresh Old Ring stack, and its contents callback adds the mod's items one by
 * one from GarrabexModItems. Each item is fetched with get() inside lambdas, so GarrabexModItems
 * must already be registered whenever the icon or the contents are requested.
 */
package net.garrabex.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers this mod's single creative tab in the "garrabex" namespace. The tab exists only
 * once REGISTRY has been registered on the mod event bus.
 */
public class GarrabexModTabs {
    /**
     * This register and the one in GarrabexModItems must both be attached to the mod event bus.
     * Otherwise the RegistryObject below stays empty and get() on it fails.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "garrabex");
    /**
     * The icon supplier builds a new stack every time it is asked. The final call turns the
     * configured builder into the tab instance that the register stores.
     */
    public static final RegistryObject<CreativeModeTab> ODD_ACCESSORIES = REGISTRY.register("odd_accessories", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("creativetab.garrabex.odd_accessories")).m_257737_(() -> new ItemStack(GarrabexModItems.OLD_RING.get())).m_257501_((parameters, output) -> {
        // Items appear in the tab in the order they are added here, so reordering these lines
        // reorders the tab. The Old Ring comes first and also supplies the icon.
        output.m_246326_(GarrabexModItems.OLD_RING.get());
        output.m_246326_(GarrabexModItems.LOADED_DICE.get());
        output.m_246326_(GarrabexModItems.HOMUNCULUS.get());
        output.m_246326_(GarrabexModItems.HOMUNCULUS_2.get());
        output.m_246326_(GarrabexModItems.RUSTED_NAIL.get());
        output.m_246326_(GarrabexModItems.CROWN_OF_NAILS.get());
        output.m_246326_(GarrabexModItems.BROKEN_TELEPHONE.get());
        output.m_246326_(GarrabexModItems.WRINKLED_DOLLAR.get());
        output.m_246326_(GarrabexModItems.REGRET_OF_A_SALARYMAN.get());
        output.m_246326_(GarrabexModItems.COLLECTIBLE_MEAL_TOY.get());
        output.m_246326_(GarrabexModItems.EMERALD_NOSE.get());
        output.m_246326_(GarrabexModItems.UNIVERSAL_ATTRACTOR.get());
        output.m_246326_(GarrabexModItems.OLD_SOCK.get());
        output.m_246326_(GarrabexModItems.SECONDHAND_GAS_MASK.get());
        output.m_246326_(GarrabexModItems.PELMEN.get());
        output.m_246326_(GarrabexModItems.PELMEN_2.get());
        output.m_246326_(GarrabexModItems.PELMEN_3.get());
        output.m_246326_(GarrabexModItems.PORK_EFFIGY.get());
        output.m_246326_(GarrabexModItems.HEARTFELT_CONFESSION.get());
        output.m_246326_(GarrabexModItems.INNOCENCE.get());
        output.m_246326_(GarrabexModItems.PIECE_OF_LOVE.get());
        output.m_246326_(GarrabexModItems.UNCONDITIONAL_LOVE.get());
        output.m_246326_(GarrabexModItems.SIFTING_JAR.get());
        output.m_246326_(GarrabexModItems.HOURGLASS.get());
        output.m_246326_(GarrabexModItems.HARMONY.get());
        output.m_246326_(GarrabexModItems.MALICE.get());
        output.m_246326_(GarrabexModItems.SHATTERED_TABLET.get());
        output.m_246326_(GarrabexModItems.ENLIGHTENING_TABLET.get());
        output.m_246326_(GarrabexModItems.MALICIOUS_TABLET.get());
        output.m_246326_(GarrabexModItems.CLEAN_TABLET.get());
        output.m_246326_(GarrabexModItems.ENLIGHTENING_RING.get());
        output.m_246326_(GarrabexModItems.MALICIOUS_RING.get());
        output.m_246326_(GarrabexModItems.FLAYING_TOOL.get());
        output.m_246326_(GarrabexModItems.VILLAGER_MASK.get());
        output.m_246326_(GarrabexModItems.ANOMALOUS_MIRROR.get());
        output.m_246326_(GarrabexModItems.SCAR_TISSUE.get());
        output.m_246326_(GarrabexModItems.PORTABLE_TV.get());
        output.m_246326_(GarrabexModItems.OLD_CROSS.get());
        output.m_246326_(GarrabexModItems.TICK.get());
        output.m_246326_(GarrabexModItems.GUTS.get());
        output.m_246326_(GarrabexModItems.FIBERGLASS_CLOAK.get());
        output.m_246326_(GarrabexModItems.ARMORED_KNIGHT_DOLL.get());
        output.m_246326_(GarrabexModItems.CLAY_VESSEL.get());
        output.m_246326_(GarrabexModItems.OXYGEN_ROCK.get());
        output.m_246326_(GarrabexModItems.OVERSIZED_MAGNET.get());
        output.m_246326_(GarrabexModItems.PUNGENT_FLOWER.get());
        output.m_246326_(GarrabexModItems.CRUEL_FATE.get());
        output.m_246326_(GarrabexModItems.POOP.get());
        output.m_246326_(GarrabexModItems.EMERGENCY_PARACHUTE.get());
        output.m_246326_(GarrabexModItems.DISCIPLINE_ROD.get());
        output.m_246326_(GarrabexModItems.ROTGUT.get());
        output.m_246326_(GarrabexModItems.TATTERED_BELT.get());
        output.m_246326_(GarrabexModItems.FLIGHT.get());
        output.m_246326_(GarrabexModItems.BABY.get());
        output.m_246326_(GarrabexModItems.KINETIC_HAND.get());
        output.m_246326_(GarrabexModItems.REDHEADED_DOLL.get());
        output.m_246326_(GarrabexModItems.MIMIC_RING.get());
        output.m_246326_(GarrabexModItems.SUSPICIOUS_BAG.get());
        // An item left out of this list does not appear in this tab, so a new item needs its own
        // line here.
        output.m_246326_(GarrabexModItems.HUNGER_TABLETS.get());
    }).m_257652_());
}
