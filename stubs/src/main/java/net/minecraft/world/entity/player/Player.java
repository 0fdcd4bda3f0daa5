// Stand-in for Minecraft's Player (host stand-in, not the real class): inventory, food, XP, messages and the
// player actions the host offers to tests.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class Player extends LivingEntity {
	private final String name;
	private final Inventory inventory = new Inventory();
	protected FoodData foodData = new FoodData();
	/** experienceLevel */
	public int f_36078_;
	/** experienceProgress (0-1 toward the next level) */
	public float f_36080_;
	// Host: total XP points collected (vanilla totalExperience).
	public int totalExperience;
	/** The player's own inventory menu (vanilla inventoryMenu). */
	public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu() {
	};
	/** containerMenu: the open menu (the inventory menu when none). */
	public AbstractContainerMenu f_36096_ = inventoryMenu;

	// Records for tests: each displayClientMessage.
	public final List<Component> messages = new ArrayList<>();
	// Host sleep state: the problem that refused the last try (LivingEntity keeps the sleeping flag).
	@Nullable
	public BedSleepingProblem lastSleepProblem;

	/** Host constructor. */
	public Player(Level level, String name, UUID uuid) {
		super(EntityType.PLAYER, level);
		this.name = name;
		this.setUUID(uuid);
	}

	// ---- SRG members
	public Inventory m_150109_() {
		return inventory;
	}

	public FoodData m_36324_() {
		return foodData;
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(name);
	}

	/** displayClientMessage: recorded. */
	public void m_5661_(Component message, boolean actionBar) {
		messages.add(message);
	}

	/** getXpNeededForNextLevel */
	public int m_36323_() {
		if (f_36078_ >= 30)
			return 112 + (f_36078_ - 30) * 9;
		if (f_36078_ >= 15)
			return 37 + (f_36078_ - 15) * 5;
		return 7 + f_36078_ * 2;
	}

	/** giveExperiencePoints: adds (or, negative, removes) points, moving levels up or down as they fill or empty. */
	public void m_6756_(int amount) {
		totalExperience = (int) Math.max(0L, Math.min(Integer.MAX_VALUE, (long) totalExperience + amount));
		// Points held within the current level, then walk levels up or down.
		double points = f_36080_ * m_36323_() + amount;
		while (points < 0) {
			if (f_36078_ <= 0) {
				points = 0;
				break;
			}
			f_36078_--;
			points += m_36323_();
		}
		while (points >= m_36323_()) {
			points -= m_36323_();
			f_36078_++;
		}
		f_36080_ = (float) (points / m_36323_());
	}

	/** drop: the stack as an ItemEntity at the player's eyes, added to the level; null for an empty stack. */
	@Nullable
	public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
		if (stack.m_41619_())
			return null;
		ItemEntity drop = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.32, m_20189_(), stack);
		drop.m_32010_(40);
		m_9236_().m_7967_(drop);
		return drop;
	}

	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		if (inventory == null)
			return ItemStack.f_41583_;
		return switch (slot) {
			case MAINHAND -> inventory.getSelected();
			case OFFHAND -> inventory.offhand[0];
			case FEET -> inventory.armor[0];
			case LEGS -> inventory.armor[1];
			case CHEST -> inventory.armor[2];
			case HEAD -> inventory.armor[3];
			default -> ItemStack.f_41583_;
		};
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		if (inventory == null)
			return;
		switch (slot) {
			case MAINHAND -> inventory.setItem(inventory.f_35977_, stack);
			case OFFHAND -> inventory.setItem(Inventory.OFFHAND_SLOT, stack);
			case FEET -> inventory.setItem(Inventory.ARMOR_START, stack);
			case LEGS -> inventory.setItem(Inventory.ARMOR_START + 1, stack);
			case CHEST -> inventory.setItem(Inventory.ARMOR_START + 2, stack);
			case HEAD -> inventory.setItem(Inventory.ARMOR_START + 3, stack);
			default -> {
			}
		}
	}

	// ---- host: ticking
	/** PlayerTickEvent START, the living tick, inventoryTick for each stack, PlayerTickEvent END. */
	@Override
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.tick();
		tickInventory();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}

	protected void tickInventory() {
		for (int i = 0; i < Inventory.MAIN_SIZE; i++) {
			ItemStack stack = inventory.items[i];
			if (!stack.m_41619_())
				stack.m_41720_().m_6883_(stack, m_9236_(), this, i, i == inventory.f_35977_);
		}
		for (int i = 0; i < Inventory.ARMOR_SIZE; i++) {
			ItemStack stack = inventory.armor[i];
			if (!stack.m_41619_())
				stack.m_41720_().m_6883_(stack, m_9236_(), this, i, false);
		}
		ItemStack off = inventory.offhand[0];
		if (!off.m_41619_())
			off.m_41720_().m_6883_(off, m_9236_(), this, 0, false);
	}

	// ---- host: player actions for tests and the example
	public String getPlayerName() {
		return name;
	}

	/** Use the item in hand: RightClickItem (cancel stops it), then the item's use; the hand gets the result stack. */
	public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
		ItemStack stack = m_21120_(hand);
		if (stack.m_41619_())
			return InteractionResultHolder.pass(stack);
		PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(this, hand);
		if (MinecraftForge.EVENT_BUS.post(event))
			return new InteractionResultHolder<>(m_21120_(hand));
		InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(m_9236_(), this, hand);
		ItemStack out = result.getObject();
		if (out != stack || out.m_41619_())
			setItemInHand(hand, out.m_41619_() ? ItemStack.f_41583_ : out);
		return result;
	}

	/** Right-click with an empty hand (client side in the game): RightClickEmpty. */
	public void rightClickEmpty(InteractionHand hand) {
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(this, hand));
	}

	/** Finish eating/using the stack: the item's finishUsingItem, then LivingEntityUseItemEvent.Finish; returns the result stack. */
	public ItemStack finishEating(ItemStack stack) {
		ItemStack before = stack.m_41777_();
		ItemStack result = stack.m_41720_().m_5922_(stack, m_9236_(), this);
		LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, before, 32, result);
		MinecraftForge.EVENT_BUS.post(event);
		return event.getResultStack();
	}

	/** Right-click a block with the main hand: RightClickBlock. True unless the event was cancelled. */
	public boolean rightClickBlock(BlockPos pos) {
		return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, InteractionHand.MAIN_HAND, pos));
	}

	/**
	 * Attack: AttackEntityEvent (cancel stops it), then CriticalHitEvent (vanilla critical when falling and not on
	 * ground), then the target is hurt with a player-attack source by the attack damage (x the modifier on a crit).
	 * True when the target took the hit.
	 */
	public boolean attack(Entity target) {
		if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target)))
			return false;
		AttributeInstance attack = m_21051_(Attributes.f_22281_);
		float damage = attack == null ? 1.0F : (float) attack.m_22135_();
		MobType type = target instanceof LivingEntity living ? living.m_6336_() : MobType.f_21640_;
		damage += EnchantmentHelper.m_44833_(m_21205_(), type);
		boolean vanillaCritical = f_19789_ > 0.0F && !m_20096_() && !m_20159_() && target instanceof LivingEntity;
		CriticalHitEvent hit = new CriticalHitEvent(this, target, 1.5F, vanillaCritical);
		MinecraftForge.EVENT_BUS.post(hit);
		boolean critical = hit.getResult() == Event.Result.ALLOW || (vanillaCritical && hit.getResult() == Event.Result.DEFAULT);
		if (critical)
			damage *= hit.getDamageModifier();
		return target.m_6469_(m_269291_().m_269075_(this), damage);
	}

	/** Pick up an XP orb: PlayerXpEvent.PickupXp (cancel stops it), then its XP; the orb is discarded. */
	public boolean pickupXp(ExperienceOrb orb) {
		if (MinecraftForge.EVENT_BUS.post(new PlayerXpEvent.PickupXp(this, orb)))
			return false;
		m_6756_(orb.getValue());
		orb.m_146870_();
		return true;
	}

	/** Break speed for the block: PlayerEvent.BreakSpeed from a base of 1; -1 when cancelled. */
	public float breakSpeed(BlockState state, BlockPos pos) {
		PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, 1.0F, pos);
		if (MinecraftForge.EVENT_BUS.post(event))
			return -1.0F;
		return event.getNewSpeed();
	}

	/** Try to sleep in the bed at pos: PlayerSleepInBedEvent; a problem set by a listener refuses (kept in lastSleepProblem). */
	public void startSleeping(BlockPos pos) {
		PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this);
		MinecraftForge.EVENT_BUS.post(event);
		lastSleepProblem = event.getResultStatus();
		if (lastSleepProblem == null) {
			setSleeping(true);
		}
	}

	/** Wake up: PlayerWakeUpEvent (not immediately, level updated), then the player is awake. */
	public void stopSleeping() {
		MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(this, false, true));
		setSleeping(false);
	}

	/** Copies inventory, XP and food from another player (respawn without a death). */
	public void restoreFrom(Player old) {
		inventory.replaceWith(old.inventory);
		f_36078_ = old.f_36078_;
		f_36080_ = old.f_36080_;
		totalExperience = old.totalExperience;
		foodData = old.foodData;
	}

	public enum BedSleepingProblem {
		OTHER_PROBLEM
	}
}
