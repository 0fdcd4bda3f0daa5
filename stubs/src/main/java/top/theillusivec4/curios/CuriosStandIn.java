// Stand-in for Curios' own (host) part (library stand-in, not the real Curios mod): slot data from the classpath,
// each wearer's curios inventory, ticking, drops, quick-equip, and equip/unequip actions for the host and tests.
package top.theillusivec4.curios;

import com.google.common.collect.Multimap;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.SlotAttribute;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.event.CurioChangeEvent;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosStandIn {
	/** Slot type id -> base size, in slot order. */
	private static Map<String, Integer> slotSizes = new LinkedHashMap<>();
	/** Entity type id ("minecraft:player") -> slot type ids it has. */
	private static Map<String, Set<String>> entitySlots = new HashMap<>();
	/** Slot type id -> item ids its tag data/curios/tags/items/<slot>.json holds ("curio" = any slot). */
	private static Map<String, Set<String>> slotItems = new HashMap<>();
	private static boolean loaded;
	private static IEventBus registeredOn;
	private static long serial;

	/** Server-side (and stand-alone) inventories; a client entity mirrors its server twin (same UUID). */
	private static final Map<LivingEntity, Inventory> INVENTORIES = new WeakHashMap<>();

	private CuriosStandIn() {
	}

	// ------------------------------------------------------------------ start

	/** Loads the slot data and subscribes the tick, drop, quick-equip and clone handlers on MinecraftForge.EVENT_BUS. */
	public static synchronized void init() {
		reload();
		if (registeredOn != MinecraftForge.EVENT_BUS) {
			registeredOn = MinecraftForge.EVENT_BUS;
			MinecraftForge.EVENT_BUS.register(Events.class);
		}
	}

	/** Reads data/<ns>/curios/slots/*.json, data/<ns>/curios/entities/*.json and data/curios/tags/items/*.json from the classpath. */
	public static synchronized void reload() {
		Map<String, List<JsonObject>> files = new LinkedHashMap<>();
		for (Path root : classpathRoots())
			scanRoot(root, files);
		Map<String, Integer> sizes = new HashMap<>();
		Map<String, Integer> order = new HashMap<>();
		Map<String, Set<String>> entities = new HashMap<>();
		Map<String, List<JsonObject>> itemTags = new HashMap<>();
		for (Map.Entry<String, List<JsonObject>> e : files.entrySet()) {
			String[] p = e.getKey().split("/", 5); // data, ns, kind, kind2, rest
			if (p[2].equals("curios") && p[3].equals("slots")) {
				String id = stripJson(p[4]);
				for (JsonObject o : e.getValue()) {
					int size = o.has("size") ? o.get("size").getAsInt() : 1;
					String op = o.has("operation") ? o.get("operation").getAsString() : "SET";
					int old = sizes.getOrDefault(id, 0);
					sizes.put(id, op.equalsIgnoreCase("ADD") ? old + size : op.equalsIgnoreCase("REMOVE") ? Math.max(0, old - size) : size);
					if (o.has("order"))
						order.put(id, o.get("order").getAsInt());
				}
			} else if (p[2].equals("curios") && p[3].equals("entities")) {
				for (JsonObject o : e.getValue()) {
					List<String> slots = strings(o.get("slots"));
					for (String ent : strings(o.get("entities")))
						entities.computeIfAbsent(fullId(ent), k -> new LinkedHashSet<>()).addAll(slots);
				}
			} else if (p[2].equals("tags") && p[3].equals("items")) {
				itemTags.put(p[1] + ":" + stripJson(p[4]), e.getValue());
			}
		}
		for (Set<String> slots : entities.values())
			for (String s : slots)
				sizes.putIfAbsent(s, 1);
		List<String> ids = new ArrayList<>(sizes.keySet());
		ids.sort((a, b) -> order.getOrDefault(a, 1000) != order.getOrDefault(b, 1000)
				? Integer.compare(order.getOrDefault(a, 1000), order.getOrDefault(b, 1000)) : a.compareTo(b));
		Map<String, Integer> ordered = new LinkedHashMap<>();
		for (String id : ids)
			ordered.put(id, sizes.get(id));
		Map<String, Set<String>> items = new HashMap<>();
		for (String tag : itemTags.keySet())
			if (tag.startsWith("curios:"))
				items.put(tag.substring(7), resolveTag(tag, itemTags, new HashSet<>()));
		slotSizes = ordered;
		entitySlots = entities;
		slotItems = items;
		loaded = true;
	}

	private static Set<String> resolveTag(String tag, Map<String, List<JsonObject>> tags, Set<String> seen) {
		Set<String> out = new LinkedHashSet<>();
		if (!seen.add(tag) || !tags.containsKey(tag))
			return out;
		for (JsonObject o : tags.get(tag)) {
			if (!(o.get("values") instanceof JsonArray values))
				continue;
			for (JsonElement v : values) {
				String id = v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString();
				if (id.startsWith("#"))
					out.addAll(resolveTag(fullId(id.substring(1)), tags, seen));
				else
					out.add(fullId(id));
			}
		}
		return out;
	}

	private static List<String> strings(JsonElement e) {
		List<String> out = new ArrayList<>();
		if (e instanceof JsonArray a)
			for (JsonElement x : a)
				out.add(x.getAsString());
		else if (e != null && e.isJsonPrimitive())
			out.add(e.getAsString());
		return out;
	}

	private static String fullId(String id) {
		return id.contains(":") ? id : "minecraft:" + id;
	}

	private static String stripJson(String name) {
		return name.endsWith(".json") ? name.substring(0, name.length() - 5) : name;
	}

	private static boolean wanted(String name) {
		if (!name.startsWith("data/") || !name.endsWith(".json"))
			return false;
		String[] p = name.split("/", 5);
		return p.length == 5 && (p[2].equals("curios") && (p[3].equals("slots") || p[3].equals("entities")) && !p[4].contains("/")
				|| p[2].equals("tags") && p[3].equals("items"));
	}

	/** Classpath roots: java.class.path (with manifest Class-Path of jars) and the roots holding data/ per the class loader. */
	private static Set<Path> classpathRoots() {
		Set<Path> roots = new LinkedHashSet<>();
		List<Path> todo = new ArrayList<>();
		for (String s : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator))
			if (!s.isBlank())
				try {
					todo.add(Paths.get(s));
				} catch (RuntimeException e) {
					// not a path
				}
		try {
			ClassLoader cl = Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader() : CuriosStandIn.class.getClassLoader();
			for (Enumeration<URL> en = cl.getResources("data"); en.hasMoreElements();) {
				URL u = en.nextElement();
				if (u.getProtocol().equals("file"))
					todo.add(Paths.get(u.toURI()).getParent());
				else if (u.getProtocol().equals("jar")) {
					String f = u.getPath();
					todo.add(Paths.get(new URL(f.substring(0, f.indexOf("!/"))).toURI()));
				}
			}
		} catch (Exception e) {
			// roots from java.class.path remain
		}
		while (!todo.isEmpty()) {
			Path p = todo.remove(0).toAbsolutePath().normalize();
			if (!Files.exists(p) || !roots.add(p) || Files.isDirectory(p))
				continue;
			try (JarFile jar = new JarFile(p.toFile())) {
				Manifest mf = jar.getManifest();
				String cp = mf == null ? null : mf.getMainAttributes().getValue("Class-Path");
				if (cp != null)
					for (String entry : cp.trim().split("\\s+"))
						try {
							todo.add(entry.startsWith("file:") ? Paths.get(new URL(entry).toURI()) : p.getParent().resolve(entry));
						} catch (Exception e) {
							// skip a bad entry
						}
			} catch (IOException e) {
				// not a jar
			}
		}
		return roots;
	}

	private static void scanRoot(Path root, Map<String, List<JsonObject>> files) {
		if (Files.isDirectory(root)) {
			Path data = root.resolve("data");
			if (!Files.isDirectory(data))
				return;
			try (Stream<Path> walk = Files.walk(data)) {
				for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
					String name = root.relativize(f).toString().replace('\\', '/');
					if (wanted(name))
						try (InputStream in = Files.newInputStream(f)) {
							addJson(files, name, in);
						}
				}
			} catch (IOException e) {
				// unreadable folder: skipped
			}
		} else if (root.toString().endsWith(".jar") || root.toString().endsWith(".zip")) {
			try (ZipFile zip = new ZipFile(root.toFile())) {
				for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements();) {
					ZipEntry ze = en.nextElement();
					if (!ze.isDirectory() && wanted(ze.getName()))
						try (InputStream in = zip.getInputStream(ze)) {
							addJson(files, ze.getName(), in);
						}
				}
			} catch (IOException e) {
				// unreadable jar: skipped
			}
		}
	}

	private static void addJson(Map<String, List<JsonObject>> files, String name, InputStream in) {
		try {
			JsonElement e = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			if (e.isJsonObject())
				files.computeIfAbsent(name, k -> new ArrayList<>()).add(e.getAsJsonObject());
		} catch (RuntimeException ex) {
			// malformed JSON: skipped
		}
	}

	private static void ensureLoaded() {
		if (!loaded)
			reload();
	}

	// ------------------------------------------------------------------ queries

	/** Item ids (ns:path) the slot's tag lists, plus those of the "curio" tag (any slot). */
	public static Set<String> itemsFor(String slot) {
		ensureLoaded();
		Set<String> out = new LinkedHashSet<>(slotItems.getOrDefault(slot, Set.of()));
		out.addAll(slotItems.getOrDefault("curio", Set.of()));
		return out;
	}

	/** True when the slot's item tag (or the "curio" tag) holds the stack's item. */
	public static boolean isValid(String slot, ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return key != null && itemsFor(slot).contains(key.toString());
	}

	/** The slot type ids this entity has (players: the ones listed for "player"). */
	public static Set<String> slotsOf(LivingEntity entity) {
		ensureLoaded();
		Set<String> out = new LinkedHashSet<>();
		if (entity instanceof Player)
			out.addAll(entitySlots.getOrDefault("minecraft:player", Set.of()));
		Set<String> ordered = new LinkedHashSet<>();
		for (String id : slotSizes.keySet())
			if (out.contains(id))
				ordered.add(id);
		return ordered;
	}

	private static boolean clientSide(LivingEntity e) {
		Level l = e.m_9236_();
		return l != null && l.m_5776_();
	}

	/** The entity's curios inventory (made on first use), a mirror of the server twin for a client entity, or null without slots. */
	public static synchronized ICuriosItemHandler inventory(LivingEntity entity) {
		if (entity == null)
			return null;
		if (clientSide(entity)) {
			Inventory twin = null;
			for (Map.Entry<LivingEntity, Inventory> e : INVENTORIES.entrySet()) {
				LivingEntity k = e.getKey();
				if (k == null || k == entity || clientSide(k) || !k.m_20148_().equals(entity.m_20148_()))
					continue;
				// A live twin beats a removed one; then the newest.
				if (twin == null || twin.entity.m_213877_() && !k.m_213877_()
						|| twin.entity.m_213877_() == k.m_213877_() && twin.serial < e.getValue().serial)
					twin = e.getValue();
			}
			if (twin != null)
				return new Inventory(entity, twin.slots, true, twin.serial);
		}
		return serverInventory(entity);
	}

	private static Inventory serverInventory(LivingEntity entity) {
		Inventory inv = INVENTORIES.get(entity);
		if (inv == null) {
			Set<String> slots = slotsOf(entity);
			if (slots.isEmpty())
				return null;
			inv = new Inventory(entity, new LinkedHashMap<>(), false, ++serial);
			for (String id : slots)
				inv.slots.put(id, new Stacks(id, slotSizes.get(id)));
			INVENTORIES.put(entity, inv);
		}
		return inv;
	}

	/** Current size of the slot type for the wearer (0 when it has none). */
	public static int getSlotSize(LivingEntity entity, String slot) {
		Inventory inv = entity == null ? null : serverInventory(entity);
		Stacks s = inv == null ? null : inv.slots.get(slot);
		return s == null ? 0 : s.getSlots();
	}

	/** The stack in that slot (EMPTY when none). */
	public static ItemStack getStack(LivingEntity entity, String slot, int index) {
		Inventory inv = entity == null ? null : serverInventory(entity);
		Stacks s = inv == null ? null : inv.slots.get(slot);
		return s == null || index < 0 || index >= s.getSlots() ? ItemStack.f_41583_ : s.getStackInSlot(index);
	}

	// ------------------------------------------------------------------ actions

	/**
	 * Puts the whole stack into the first free index of the slot type. False (nothing changes) when the entity lacks the
	 * slot, the slot's item tag does not hold the item, every index is full, or canEquip refuses. Then onEquip, the
	 * item's attribute modifiers (transient; SlotAttribute ones resize that slot type) and a CurioChangeEvent EMPTY -> stack.
	 */
	public static boolean equip(LivingEntity entity, String slot, ItemStack stack) {
		Inventory inv = entity == null ? null : serverInventory(entity);
		Stacks s = inv == null ? null : inv.slots.get(slot);
		if (s == null || !isValid(slot, stack))
			return false;
		for (int i = 0; i < s.getSlots(); i++) {
			if (!s.getStackInSlot(i).m_41619_())
				continue;
			if (stack.m_41720_() instanceof ICurioItem curio && !curio.canEquip(new SlotContext(slot, entity, i, false, true), stack))
				return false;
			change(inv, slot, i, stack);
			return true;
		}
		return false;
	}

	/**
	 * Takes the stack out of the slot as a person would through the Curios screen: onUnequip, modifiers removed, the stack
	 * put on a player's cursor (or into the inventory when the cursor holds something, else dropped), then CurioChangeEvent
	 * stack -> EMPTY. Returns the taken stack (EMPTY when the slot was empty or canUnequip refused).
	 */
	public static ItemStack unequip(LivingEntity entity, String slot, int index) {
		ItemStack old = getStack(entity, slot, index);
		if (old.m_41619_())
			return ItemStack.f_41583_;
		if (old.m_41720_() instanceof ICurioItem curio && !curio.canUnequip(new SlotContext(slot, entity, index, false, true), old))
			return ItemStack.f_41583_;
		Inventory inv = serverInventory(entity);
		setRaw(inv, slot, index, old, ItemStack.f_41583_);
		if (entity instanceof Player p && p.f_36096_ != null && p.f_36096_.m_142621_().m_41619_())
			p.f_36096_.m_142503_(old);
		else
			giveBack(entity, old.m_41777_());
		MinecraftForge.EVENT_BUS.post(new CurioChangeEvent(entity, slot, index, old, ItemStack.f_41583_));
		return old;
	}

	/**
	 * Replaces the stack at slot/index with no checks (used for swapping): onUnequip of the old and onEquip of the new,
	 * modifiers moved, CurioChangeEvent old -> new. The old stack is returned, not placed anywhere; EMPTY
	 * when the entity has no such slot index.
	 */
	public static ItemStack setStack(LivingEntity entity, String slot, int index, ItemStack stack) {
		Inventory inv = entity == null ? null : serverInventory(entity);
		Stacks s = inv == null ? null : inv.slots.get(slot);
		if (s == null || index < 0 || index >= s.getSlots())
			return ItemStack.f_41583_;
		ItemStack old = s.getStackInSlot(index);
		change(inv, slot, index, stack == null ? ItemStack.f_41583_ : stack);
		return old;
	}

	/** Quick-equip as on right-click use: the first free index of a valid slot whose canEquipFromUse and canEquip pass gets a copy; the held stack gives one (split); onEquipFromUse follows. */
	public static boolean quickEquip(LivingEntity entity, ItemStack held) {
		if (held == null || held.m_41619_() || !(held.m_41720_() instanceof ICurioItem curio))
			return false;
		Inventory inv = serverInventory(entity);
		if (inv == null)
			return false;
		for (Stacks s : new ArrayList<>(inv.slots.values())) {
			if (!isValid(s.id, held))
				continue;
			for (int i = 0; i < s.getSlots(); i++) {
				if (!s.getStackInSlot(i).m_41619_())
					continue;
				SlotContext ctx = new SlotContext(s.id, entity, i, false, true);
				if (!curio.canEquipFromUse(ctx, held) || !curio.canEquip(ctx, held))
					return false;
				ItemStack one = held.split(1);
				change(inv, s.id, i, one);
				curio.onEquipFromUse(ctx, one);
				return true;
			}
		}
		return false;
	}

	private static void change(Inventory inv, String slot, int index, ItemStack stack) {
		ItemStack old = inv.slots.get(slot).getStackInSlot(index);
		if (old == stack)
			return;
		setRaw(inv, slot, index, old, stack);
		MinecraftForge.EVENT_BUS.post(new CurioChangeEvent(inv.entity, slot, index, old, stack));
	}

	/** Sets the stack with onUnequip/onEquip and modifier bookkeeping, but no event. */
	private static void setRaw(Inventory inv, String slot, int index, ItemStack old, ItemStack stack) {
		SlotContext ctx = new SlotContext(slot, inv.entity, index, false, true);
		inv.slots.get(slot).setStackInSlot(index, stack);
		if (!old.m_41619_()) {
			if (old.m_41720_() instanceof ICurioItem c)
				c.onUnequip(ctx, stack, old);
			removeModifiers(inv, slot, index);
		}
		if (!stack.m_41619_() && stack.m_41720_() instanceof ICurioItem c) {
			c.onEquip(ctx, old, stack);
			addModifiers(inv, slot, index, c, stack);
		}
	}

	/** The id Curios gives a slot's modifiers. */
	public static UUID slotUuid(String slot, int index) {
		return UUID.nameUUIDFromBytes((slot + index).getBytes(StandardCharsets.UTF_8));
	}

	private static void addModifiers(Inventory inv, String slot, int index, ICurioItem curio, ItemStack stack) {
		UUID uuid = slotUuid(slot, index);
		Multimap<Attribute, AttributeModifier> mods = curio.getAttributeModifiers(new SlotContext(slot, inv.entity, index, false, true), uuid, stack);
		if (mods == null || mods.isEmpty())
			return;
		String key = slot + "#" + index;
		List<Map.Entry<Attribute, AttributeModifier>> applied = new ArrayList<>(mods.entries());
		inv.applied.put(key, applied);
		for (Map.Entry<Attribute, AttributeModifier> e : applied) {
			if (e.getKey() instanceof SlotAttribute sa) {
				Stacks target = inv.slots.get(sa.getIdentifier());
				if (target != null) {
					target.sizeMods.put(key, e.getValue());
					resize(inv, target);
				}
			} else {
				AttributeInstance ai = inv.entity.m_21051_(e.getKey());
				if (ai != null) {
					if (ai.m_22111_(e.getValue().getId()) != null)
						ai.m_22120_(e.getValue().getId());
					ai.m_22118_(e.getValue());
				}
			}
		}
	}

	private static void removeModifiers(Inventory inv, String slot, int index) {
		String key = slot + "#" + index;
		List<Map.Entry<Attribute, AttributeModifier>> applied = inv.applied.remove(key);
		if (applied == null)
			return;
		for (Map.Entry<Attribute, AttributeModifier> e : applied) {
			if (e.getKey() instanceof SlotAttribute sa) {
				Stacks target = inv.slots.get(sa.getIdentifier());
				if (target != null && target.sizeMods.remove(key) != null)
					resize(inv, target);
			} else {
				AttributeInstance ai = inv.entity.m_21051_(e.getKey());
				if (ai != null)
					ai.m_22120_(e.getValue().getId());
			}
		}
	}

	/** Applies the slot's size modifiers; stacks in slots that vanish are unequipped and given back to the wearer. */
	private static void resize(Inventory inv, Stacks s) {
		double add = 0, base = 0, total = 1;
		for (AttributeModifier m : s.sizeMods.values()) {
			if (m.m_22217_() == AttributeModifier.Operation.ADDITION)
				add += m.m_22218_();
			else if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL)
				total *= 1 + m.m_22218_();
			else
				base += m.m_22218_();
		}
		int size = Math.max(0, (int) Math.floor((s.base + add) * (1 + base) * total));
		while (s.stacks.size() < size)
			s.stacks.add(ItemStack.f_41583_);
		List<ItemStack> removed = new ArrayList<>();
		while (s.stacks.size() > size)
			removed.add(0, s.stacks.remove(s.stacks.size() - 1));
		for (int i = 0; i < removed.size(); i++) {
			ItemStack st = removed.get(i);
			if (st.m_41619_())
				continue;
			int index = size + i;
			if (st.m_41720_() instanceof ICurioItem c)
				c.onUnequip(new SlotContext(s.id, inv.entity, index, false, true), ItemStack.f_41583_, st);
			removeModifiers(inv, s.id, index);
			giveBack(inv.entity, st.m_41777_());
			MinecraftForge.EVENT_BUS.post(new CurioChangeEvent(inv.entity, s.id, index, st, ItemStack.f_41583_));
		}
	}

	private static void giveBack(LivingEntity entity, ItemStack stack) {
		if (entity instanceof Player p) {
			if (!p.m_150109_().m_36054_(stack) && !stack.m_41619_())
				p.m_36176_(stack, false);
		} else if (entity.m_9236_() != null) {
			entity.m_9236_().m_7967_(new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), stack));
		}
	}

	// ------------------------------------------------------------------ events

	public static final class Events {
		private Events() {
		}

		/**
		 * Ticks each worn stack as Curios does: its inventoryTick with slot -1, then an ICurioItem's
		 * curioTick (client entities tick copies of their server twin's stacks).
		 */
		@SubscribeEvent
		public static void onLivingTick(LivingEvent.LivingTickEvent event) {
			LivingEntity entity = event.getEntity();
			ICuriosItemHandler handler = entity == null ? null : inventory(entity);
			if (handler == null)
				return;
			for (SlotResult r : handler.findCurios(stack -> true)) {
				r.stack().m_41720_().m_6883_(r.stack(), entity.m_9236_(), entity, -1, false);
				if (r.stack().m_41720_() instanceof ICurioItem c)
					c.curioTick(r.slotContext(), r.stack());
			}
		}

		/** Worn curios go to the drops per their drop rule (DEFAULT drops, DESTROY vanishes, ALWAYS_KEEP stays). */
		@SubscribeEvent
		public static void onLivingDrops(LivingDropsEvent event) {
			LivingEntity entity = event.getEntity();
			if (entity == null || clientSide(entity) || !INVENTORIES.containsKey(entity))
				return;
			Inventory inv = INVENTORIES.get(entity);
			List<String[]> cleared = new ArrayList<>();
			for (Stacks s : inv.slots.values()) {
				for (int i = 0; i < s.getSlots(); i++) {
					ItemStack st = s.getStackInSlot(i);
					if (st.m_41619_())
						continue;
					SlotContext ctx = new SlotContext(s.id, entity, i, false, true);
					ICurio.DropRule rule = st.m_41720_() instanceof ICurioItem c
							? c.getDropRule(ctx, event.getSource(), event.getLootingLevel(), event.isRecentlyHit(), st) : ICurio.DropRule.DEFAULT;
					if (rule == ICurio.DropRule.ALWAYS_KEEP)
						continue;
					if (rule != ICurio.DropRule.DESTROY)
						event.getDrops().add(new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), st));
					s.setStackInSlot(i, ItemStack.f_41583_);
					cleared.add(new String[] {s.id, Integer.toString(i)});
				}
			}
			// Modifiers go only after every slot is emptied, so a shrinking slot gives nothing back to the dead wearer.
			for (String[] c : cleared)
				removeModifiers(inv, c[0], Integer.parseInt(c[1]));
		}

		/** Curios quick-equip on right-click use (server side); a success cancels the use. */
		@SubscribeEvent
		public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
			Player player = event.getEntity();
			if (player == null || clientSide(player))
				return;
			if (quickEquip(player, player.m_21120_(event.getHand())))
				event.setCanceled(true);
		}

		/** The new player (respawn) keeps what is still worn by the old one, with its modifiers. */
		@SubscribeEvent
		public static void onClone(PlayerEvent.Clone event) {
			Player fresh = event.getEntity();
			Player old = event.getOriginal();
			Inventory from = old == null ? null : INVENTORIES.get(old);
			if (fresh == null || from == null || fresh == old)
				return;
			Inventory to = new Inventory(fresh, new LinkedHashMap<>(), false, ++serial);
			for (Stacks s : from.slots.values()) {
				Stacks copy = new Stacks(s.id, s.base);
				copy.stacks.clear();
				copy.stacks.addAll(s.stacks);
				copy.sizeMods.putAll(s.sizeMods);
				to.slots.put(s.id, copy);
			}
			for (Map.Entry<String, List<Map.Entry<Attribute, AttributeModifier>>> e : from.applied.entrySet()) {
				to.applied.put(e.getKey(), e.getValue());
				for (Map.Entry<Attribute, AttributeModifier> m : e.getValue()) {
					if (m.getKey() instanceof SlotAttribute)
						continue;
					AttributeInstance ai = fresh.m_21051_(m.getKey());
					if (ai != null) {
						if (ai.m_22111_(m.getValue().getId()) != null)
							ai.m_22120_(m.getValue().getId());
						ai.m_22118_(m.getValue());
					}
				}
			}
			synchronized (CuriosStandIn.class) {
				INVENTORIES.put(fresh, to);
			}
		}
	}

	// ------------------------------------------------------------------ inventory

	private static final class Stacks {
		final String id;
		final int base;
		final List<ItemStack> stacks = new ArrayList<>();
		/** Source slot key ("belt#0") -> SlotAttribute modifier on this slot type. */
		final Map<String, AttributeModifier> sizeMods = new LinkedHashMap<>();

		Stacks(String id, int base) {
			this.id = id;
			this.base = base;
			for (int i = 0; i < base; i++)
				stacks.add(ItemStack.f_41583_);
		}

		public int getSlots() {
			return stacks.size();
		}

		public ItemStack getStackInSlot(int slot) {
			return stacks.get(slot);
		}

		public void setStackInSlot(int slot, ItemStack stack) {
			stacks.set(slot, stack == null ? ItemStack.f_41583_ : stack);
		}
	}

	private static final class Inventory implements ICuriosItemHandler {
		final LivingEntity entity;
		final Map<String, Stacks> slots;
		/** Whether this is a client mirror: finds hand out copies. */
		final boolean copies;
		final long serial;
		/** Slot key ("ring#1") -> the modifiers its stack applied. */
		final Map<String, List<Map.Entry<Attribute, AttributeModifier>>> applied = new HashMap<>();

		Inventory(LivingEntity entity, Map<String, Stacks> slots, boolean copies, long serial) {
			this.entity = entity;
			this.slots = slots;
			this.copies = copies;
			this.serial = serial;
		}

		@Override
		public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
			List<SlotResult> out = new ArrayList<>();
			for (Stacks s : new ArrayList<>(slots.values()))
				for (int i = 0; i < s.getSlots(); i++) {
					ItemStack st = s.getStackInSlot(i);
					if (!st.m_41619_() && filter.test(st))
						out.add(new SlotResult(new SlotContext(s.id, entity, i, false, true), copies ? st.m_41777_() : st));
				}
			return out;
		}
	}
}
