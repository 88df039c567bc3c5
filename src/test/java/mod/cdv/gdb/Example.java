/*
 * Runs the mod through a scripted session in one process and prints what each step changes. start
 * builds a mod bus for the mod's constructor, registers the network handler before posting the
 * payload registration event, and fills the item, gun and attachment tables. reload passes a data
 * folder to every listener gathered from AddReloadListenerEvent. send queues an optional payload,
 * delivers everything in PacketDistributor.SENT to PLAYER, then empties the queue. main loads
 * data, syncs it to a joining player, looks up modifiers, and then tries the unjam, timed unjam,
 * unjam response and cancel reload payloads. Every helper works on the one static PLAYER, so each
 * gun() call replaces what the previous step left in its main hand.
 */
package mod.cdv.gdb;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.entity.ReloadState;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.item.AttachmentItem;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import mod.cdv.gdb.network.*;
import mod.cdv.gdb.resource.ModDataComponents;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

// The README's example: plays the host's part on the stand-ins and runs the mod's jobs
public class Example {
	/**
	 * GunItem implements IGun, so IGun.getIGunOrNull treats stacks of GUN as guns. IRON is the
	 * repair material that start registers by id.
	 */
	static final Item GUN = new GunItem(), IRON = new Item(new Item.Properties());
	static final ResourceLocation AK47 = id("tacz:ak47"), M4 = id("tacz:m4a1"), GLOCK = id("tacz:glock_17"), SCOPE = id("tacz:scope_acog");
	/**
	 * The only player in the program. Its held stack and reload state carry over from one step to
	 * the next.
	 */
	static final ServerPlayer PLAYER = new ServerPlayer();

	static class GunItem extends Item implements IGun {
		GunItem() { super(new Properties()); }
	}

	static ResourceLocation id(String id) {
		return ResourceLocation.parse(id);
	}

	// Starts the mod as the host does, with the items used here
	static void start() {
		// This bus is separate from NeoForge.EVENT_BUS. Only the mod's constructor and
		// NetworkHandler use it, while game events such as ticks and syncs are posted on
		// NeoForge.EVENT_BUS.
		IEventBus modBus = BusBuilder.builder().build();
		new GunDurability(modBus);
		modBus.register(NetworkHandler.class);
		// NetworkHandler must be registered on modBus before this post, or its handler never sees
		// the event and no payloads get registered.
		modBus.post(new RegisterPayloadHandlersEvent());
		// IRON gets a registry id so that Ingredient's codec can write it as an id and read it
		// back when modifiers are synced.
		BuiltInRegistries.ITEM.put(id("iron_ingot"), IRON);
		// AK47 and M4 share the rifle type and GLOCK is a pistol. Targets based on a tab therefore
		// match M4 but not GLOCK.
		TimelessAPI.GUNS.put(AK47, new TimelessAPI.CommonGunIndex("rifle"));
		TimelessAPI.GUNS.put(M4, new TimelessAPI.CommonGunIndex("rifle"));
		TimelessAPI.GUNS.put(GLOCK, new TimelessAPI.CommonGunIndex("pistol"));
		TimelessAPI.ATTACHMENTS.put(SCOPE, new TimelessAPI.CommonAttachmentIndex(AttachmentType.SCOPE));
	}

	// The host's resource reload of a data folder
	static void reload(Path dataFolder) throws Exception {
		// Each post creates a new event, so the listeners are collected again on every reload. All
		// of them read the same folder.
		for (var listener : NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners()) listener.reload(new ResourceManager(dataFolder));
	}

	// Sends a payload to the server, then delivers all that was sent
	static void send(CustomPacketPayload payload) {
		// Passing null sends nothing new, so only payloads that are already queued get delivered,
		// such as those from a sync or from sendToClient.
		if (payload != null) NetworkHandler.sendToServer(payload);
		// Each queued payload is delivered with PLAYER as the player, whatever recipient was
		// recorded. The queue is cleared afterwards so a later call does not deliver the same
		// payloads again.
		PacketDistributor.SENT.forEach(sent -> PayloadRegistrar.deliver(sent.payload(), PLAYER));
		PacketDistributor.SENT.clear();
	}

	static void tick() {
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(PLAYER));
	}

	/**
	 * Builds a fresh stack with the given gun id and jam flag, then makes it PLAYER's held item,
	 * dropping the previous one.
	 */
	static ItemStack gun(ResourceLocation id, boolean jammed) {
		ItemStack stack = new ItemStack(GUN);
		stack.set(IGun.GUN_ID, id);
		stack.set(ModDataComponents.JAMMED.get(), jammed);
		PLAYER.setItemInHand(stack);
		return stack;
	}

	/**
	 * This unboxes the JAMMED component, so the held stack must have that component set, as gun()
	 * does. Otherwise it throws.
	 */
	static boolean jammed() {
		return PLAYER.getMainHandItem().get(ModDataComponents.JAMMED.get());
	}

	public static void main(String[] args) throws Exception {
		start();
		// With no argument, it reads the mod's own data folder, relative to the working directory.
		reload(Path.of(args.length > 0 ? args[0] : "src/main/resources/data"));
		System.out.println("server loaded " + DataLookup.getModifiers().size() + " durability files");
		NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(List.of(PLAYER)));
		// The local list is cleared before delivery, so the count printed next comes only from
		// what the sync payload brought.
		DataLookup.setModifiers(new ArrayList<>());
		send(null);
		System.out.println("player joined, client received " + DataLookup.getModifiers().size());
		// The scope is an AttachmentItem with the SCOPE id, so its modifiers are looked up through
		// the attachment table and not through GUNS.
		ItemStack scope = new ItemStack(new AttachmentItem());
		scope.set(AttachmentItem.ATTACHMENT_ID, SCOPE);
		for (ItemStack stack : List.of(scope, gun(AK47, false), gun(GLOCK, false))) System.out.println((stack == scope ? SCOPE : stack.get(IGun.GUN_ID)) + ": " + DataLookup.getModifiers(stack));
		gun(AK47, true);
		send(new UnjamPacket());
		System.out.println("UnjamPacket: jammed -> " + jammed());
		gun(AK47, true);
		// The loop prints the jam state after each of the three ticks, which shows the tick on
		// which the timed work clears the jam.
		send(new StartJamWorkerPacket(3));
		for (int ticks = 1; ticks <= 3; ticks++) {
			tick();
			System.out.println("StartJamWorkerPacket(3), tick " + ticks + ": jammed " + jammed());
		}
		gun(AK47, true);
		// This is set by hand so the next printout shows whether the response payload resets it.
		ClientEvents.jamBlocked = true;
		NetworkHandler.sendToClient(PLAYER, new UnjamResponsePacket());
		send(null);
		System.out.println("UnjamResponsePacket: jammed -> " + jammed() + ", jamBlocked -> " + ClientEvents.jamBlocked);
		// PLAYER is put mid-reload while holding the AK47 from the step above, so the printout
		// shows the state after the cancel payload.
		PLAYER.getDataHolder().reloadStateType = ReloadState.StateType.TACTICAL_RELOAD_FEEDING;
		send(new CancelReloadPacket());
		System.out.println("CancelReloadPacket: reload state -> " + PLAYER.getDataHolder().reloadStateType);
	}
}
