/*
 * Registers the mod's data components, a per-player tick handler, the JSON reload listener that
 * fills DataLookup, and a datapack-sync hook that pushes the loaded modifiers to clients. Timed
 * unjams are kept in jamWorker under their player. Each post-tick polls that player's entry once
 * and drops it after its action has run.
 */
package mod.cdv.gdb;

import java.util.HashMap;
import java.util.Map;

import mod.cdv.gdb.network.NetworkHandler;
import mod.cdv.gdb.network.SyncGunModifiersPacket;
import mod.cdv.gdb.resource.GunModifierLoader;
import mod.cdv.gdb.resource.ModDataComponents;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@Mod("gundb")
public class GunDurability {
	// Each player's pending timed unjam
	public static final Map<Player, TimedWork<Player>> jamWorker = new HashMap<>();

	public GunDurability(IEventBus modEventBus) {
		ModDataComponents.DATA_COMPONENTS.register(modEventBus);
		NeoForge.EVENT_BUS.addListener(PlayerTickEvent.Post.class, GunDurability::onPlayerTick);
		NeoForge.EVENT_BUS.addListener(AddReloadListenerEvent.class, event -> event.addListener(new GunModifierLoader()));
		// Sends the server's durability data to players joining and on /reload
		NeoForge.EVENT_BUS.addListener(OnDatapackSyncEvent.class, event -> event.getRelevantPlayers()
				.forEach(player -> NetworkHandler.sendToClient(player, new SyncGunModifiersPacket(DataLookup.getModifiers()))));
	}

	/**
	 * TimedWork.poll counts down before it acts, so work created with 2 ticks returns false on the
	 * first two polls. On the third poll it runs its action, returns true and is removed here.
	 */
	private static void onPlayerTick(PlayerTickEvent.Post event) {
		TimedWork<Player> work = jamWorker.get(event.getEntity());
		if (work != null && work.poll(event.getEntity())) {
			jamWorker.remove(event.getEntity());
		}
	}
}
