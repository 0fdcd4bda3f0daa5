/*
 * Keeps the item's display name in step with the player's stored VesselFood, and spends that store
 * on right-click to fill the hunger bar. The name is refreshed on the server both while the item
 * is worn as a curio and while it sits in an inventory, and it is rewritten only when the text
 * changes.
 */
package net.garrabex.item;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.garrabex.network.GarrabexModData;

import top.theillusivec4.curios.api.SlotContext;

/**
 * Clay Vessel: shows the stored food in its name and restores hunger from it
 * on right-click. It can't be quick-equipped from the right-click menu.
 */
public class ClayVesselItem extends CurioBaseItem {

    public ClayVesselItem() {
        super(Rarity.COMMON, null,
                new String[]{"\u00A77Stores \u00A7e1/{clayportion} \u00A77of consumed food for later. Right-click to \u00A7erestore hunger"});
    }

    @Override
    protected boolean allowQuickEquip() {
        return false;
    }

    private static void updateName(ItemStack stack, Entity entity) {
        if (entity instanceof LivingEntity livingEntity) {
            // The stored food is cut to an int for display, so 7.8 shows as 7.
            int food = (int) GarrabexModData.getPlayerVariables(livingEntity).VesselFood;
            String title = "\u00A7fClay Vessel \u00A77(" + food + ")";
            // Comparing first avoids setting a new custom name, and so changing the stack, on
            // every tick.
            if (!title.equals(stack.m_41786_().getString())) {
                stack.m_41714_(Component.m_237113_(title));
            }
        }
    }

    @Override
    protected void onCurioTick(SlotContext slotContext, ItemStack stack) {
        if (slotContext.entity() != null && !slotContext.entity().m_9236_().m_5776_()) {
            updateName(stack, slotContext.entity());
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slotIndex, boolean isSelected) {
        super.m_6883_(stack, world, entity, slotIndex, isSelected);
        if (!world.m_5776_()) {
            updateName(stack, entity);
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (!world.m_5776_()) {
            GarrabexModData.PlayerVariables vars = GarrabexModData.getPlayerVariables(player);
            // 20 = full hunger bar; restore what's missing
            int missing = 20 - player.m_36324_().m_38702_();
            // All or nothing. With hunger at 14, 6 is missing: a store of 10 drops to 4 and hunger
            // becomes 20, but a store of 5 is left untouched and the failure sound plays. The
            // failure sound also plays when hunger is already full.
            if (missing > 0 && vars.VesselFood >= missing) {
                vars.VesselFood -= missing;
                // Syncs after the change so the client sees the new store.
                vars.syncPlayerVariables(player);
                player.m_36324_().m_38705_(20);
                world.m_5594_(null, player.m_20183_(), SoundEvents.f_11813_, SoundSource.NEUTRAL, 1, 1);
            } else {
                world.m_5594_(null, player.m_20183_(), SoundEvents.f_11810_, SoundSource.NEUTRAL, 1, 1);
            }
        }
        return InteractionResultHolder.m_19090_(itemstack);
    }
}
