/*
 * Tests the mod end to end with Example's helpers: payload delivery to PLAYER, player ticks,
 * modifier lookup, item durability, loot damage, the data loader and sync. @BeforeAll starts the
 * mod only once, so all tests share the buses, the registries, PLAYER and the static modifier
 * list. Tests that need data replace that list first through data(). MergedAttachment and an
 * anonymous SetItemDamageFunctionMixin subclass let the mixin classes' methods run directly,
 * without Mixin applying them.
 */
package mod.cdv.gdb;

import static mod.cdv.gdb.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tacz.guns.api.GunProperty;
import com.tacz.guns.api.entity.ReloadState.StateType;
import com.tacz.guns.api.item.*;
import com.tacz.guns.api.item.attachment.AttachmentType;

import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;

import mod.cdv.gdb.mixin.*;
import mod.cdv.gdb.network.*;
import mod.cdv.gdb.resource.*;

import net.minecraft.core.Holder;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class GunDurabilityTest {
	// The attachment item as Mixin merges AttachmentItemMixin into it
	static class MergedAttachment extends AttachmentItemMixin implements IAttachment {
		MergedAttachment() { super(new Properties()); }
	}

	@BeforeAll
	static void startMod() {
		start();
	}

	/**
	 * The modifiers are copied into an ArrayList so the stored list can be changed later, which
	 * List.of would not allow.
	 */
	static void data(GunModifier... modifiers) {
		DataLookup.setModifiers(new ArrayList<>(List.of(modifiers)));
	}

	/**
	 * Builds an enabled modifier for the target with the given maximum durability. It has one
	 * damage stat with reductionThreshold 0.5 and maxReduction 0.3, and IRON as the repair
	 * ingredient. The other numbers and flags are the same for every test.
	 */
	static GunModifier modifier(Target target, int maxDurability) {
		StatModifier stat = new StatModifier(new GunProperty<?>[]{new GunProperty<>("damage", Object.class)}, 0.5f, 0.3f);
		return new GunModifier(new StatModifier[]{stat}, Ingredient.of(IRON), target, maxDurability, 1, 2f, true, true, 0.1f, 0.5f);
	}

	/**
	 * MergedAttachment implements IAttachment, so getIAttachmentOrNull finds the stack. The id is
	 * set through IAttachment.ATTACHMENT_ID.
	 */
	static ItemStack attachment(String attachmentId) {
		ItemStack stack = new ItemStack(new MergedAttachment());
		stack.set(IAttachment.ATTACHMENT_ID, id(attachmentId));
		return stack;
	}

	@Test
	void unjamPacketClearsJamOnGunWithData() {
		data(modifier(new Target(AK47), 100));
		gun(AK47, true);
		// AK47 has data, so the jam clears. GLOCK has none, so the same payload leaves it jammed.
		send(new UnjamPacket());
		assertFalse(jammed());
		gun(GLOCK, true);
		send(new UnjamPacket());
		assertTrue(jammed());
	}

	@Test
	void startJamWorkerClearsJamWhenTicksRunOut() {
		data(modifier(new Target(AK47), 100));
		gun(AK47, true);
		// With 2 ticks the jam still holds after the first tick. By the second tick it must be
		// cleared and PLAYER's entry removed from jamWorker.
		send(new StartJamWorkerPacket(2));
		tick();
		assertTrue(jammed());
		tick();
		assertFalse(jammed() || GunDurability.jamWorker.containsKey(PLAYER));
	}

	@Test
	void cancelReloadPacketEndsReload() {
		data(modifier(new Target(AK47), 100));
		gun(AK47, false);
		PLAYER.getDataHolder().reloadStateType = StateType.TACTICAL_RELOAD_FEEDING;
		send(new CancelReloadPacket());
		assertEquals(StateType.NOT_RELOADING, PLAYER.getDataHolder().reloadStateType);
	}

	@Test
	void unjamResponseClearsJamAndBlock() {
		// No data() call here. Test order is not fixed, so the result must not depend on the list
		// an earlier test left.
		gun(GLOCK, true);
		ClientEvents.jamBlocked = true;
		NetworkHandler.sendToClient(PLAYER, new UnjamResponsePacket());
		// Nothing new is sent; this only delivers the response that sendToClient queued.
		send(null);
		assertFalse(jammed() || ClientEvents.jamBlocked);
	}

	@Test
	void lookupPrefersIdOverTabAndSkipsDisabled() {
		// AK47 matches both the rifle tab and its own id and gets 200, so the id target wins. M4
		// only matches the tab and gets 100. GLOCK, a pistol, and a plain IRON stack match
		// nothing.
		data(modifier(new Target(GunTabType.RIFLE), 100), modifier(new Target(AK47), 200));
		assertEquals(200, DataLookup.getModifiers(gun(AK47, false)).maxDurability());
		assertEquals(100, DataLookup.getModifiers(gun(M4, false)).maxDurability());
		assertNull(DataLookup.getModifiers(gun(GLOCK, false)));
		assertNull(DataLookup.getModifiers(new ItemStack(IRON)));
		// A disabled id target hides AK47 completely, even though the enabled rifle tab would
		// still match it.
		data(modifier(new Target(GunTabType.RIFLE), 100), GunModifier.createDisabled(new Target(AK47)));
		assertNull(DataLookup.getModifiers(gun(AK47, false)));
	}

	/**
	 * Returns, in order: max damage, damageable, bar visible, repairable with IRON, repairable
	 * with a gun, Unbreaking support and Mending support. Both enchantments use a predicate that
	 * rejects every item, so a true value can only come from the item's own override.
	 */
	static List<Object> durability(ItemStack stack) {
		Item item = stack.getItem();
		Holder<Enchantment> unbreaking = new Holder<>(Enchantments.UNBREAKING, new Enchantment(any -> false));
		return List.of(stack.getMaxDamage(), item.isDamageable(stack), item.isBarVisible(stack), item.isValidRepairItem(stack, new ItemStack(IRON)),
				item.isValidRepairItem(stack, new ItemStack(GUN)), item.supportsEnchantment(stack, unbreaking),
				item.supportsEnchantment(stack, new Holder<>(Enchantments.MENDING, unbreaking.value())));
	}

	@Test
	void attachmentDurabilityOnlyWithData() {
		data(modifier(new Target(AttachmentType.SCOPE), 400));
		ItemStack scope = attachment("tacz:scope_acog"), grip = attachment("tacz:grip");
		// Unlike the grip, the scope has data. At damage 0 it reports max 400, is damageable and
		// repairable with IRON, takes both enchantments and hides its bar.
		assertEquals(List.of(400, true, false, true, false, true, true), durability(scope));
		scope.setDamageValue(10);
		grip.setDamageValue(10);
		assertTrue(scope.getItem().isBarVisible(scope));
		// The grip has no modifiers, so it reports no durability at all. Its bar stays hidden even
		// at damage 10.
		assertEquals(List.of(0, false, false, false, false, false, false), durability(grip));
	}

	// Runs the mixin's injection with damage 0.25, its @Shadow fields set as Mixin would
	static int loot(boolean add, ItemStack stack) throws ReflectiveOperationException {
		SetItemDamageFunctionMixin function = new SetItemDamageFunctionMixin() {};
		// Every declared field except add is given the provider returning 0.25. This assumes the
		// mixin's other fields all take a NumberProvider.
		for (Field field : SetItemDamageFunctionMixin.class.getDeclaredFields()) {
			field.setAccessible(true);
			field.set(function, field.getName().equals("add") ? add : (NumberProvider) context -> 0.25f);
		}
		// The callback is cancellable, so isCancelled shows whether the injection replaced the
		// normal result.
		CallbackInfoReturnable<ItemStack> cir = new CallbackInfoReturnable<>("run", true);
		// A null loot context is enough here because the provider ignores its argument.
		function.run(stack, null, cir);
		// The injection must cancel exactly when the stack has modifiers and leave every other
		// stack to the normal path.
		assertEquals(DataLookup.getModifiers(stack) != null, cir.isCancelled());
		return stack.getDamageValue();
	}

	@Test
	void lootDamageOnItemsWithData() throws ReflectiveOperationException {
		data(modifier(new Target(AttachmentType.SCOPE), 100));
		ItemStack scope = attachment("tacz:scope_acog"), iron = new ItemStack(IRON);
		// With max 100, setting 0.25 leaves 25 durability, which is damage 75. Adding 0.25 to
		// damage 50 (0.5 left) gives 0.75 left, which is damage 25. IRON has no modifiers, so its
		// damage of 5 stays.
		assertEquals(75, loot(false, scope));
		scope.setDamageValue(50);
		assertEquals(25, loot(true, scope));
		iron.setDamageValue(5);
		assertEquals(5, loot(false, iron));
	}

	@Test
	void loaderReadsTargetsAndFields(@TempDir Path data) throws Exception {
		// The tacz folder holds a per-gun file named after the gun id. The files directly under
		// gundb name a GunTabType or an AttachmentType in any letter case, and the assertions
		// expect both kinds to load.
		Path dir = Files.createDirectories(data.resolve("pack/gundb/tacz"));
		Files.copy(Path.of("src/main/resources/data/gundb/gundb/rifle.json"), dir.resolve("ak47.json"));
		// A file that only disables its target needs nothing but the enabled flag.
		Files.writeString(dir.resolveSibling("RIFLE.json"), "{\"enabled\": false}");
		Files.writeString(dir.resolveSibling("Scope.json"), "{\"enabled\": false}");
		reload(data);
		Map<Target, GunModifier> byTarget = new HashMap<>();
		DataLookup.getModifiers().forEach(mod -> byTarget.put(mod.target(), mod));
		assertFalse(byTarget.get(new Target(GunTabType.RIFLE)).enabled() || byTarget.get(new Target(AttachmentType.SCOPE)).enabled());
		GunModifier ak = byTarget.get(new Target(AK47));
		// These expected values are the ones in the shipped rifle.json, copied above as ak47.json.
		assertEquals(List.of(true, 1200, 2, 1.5f, true, true, 0.05f, 0.5f),
				List.of(ak.enabled(), ak.maxDurability(), ak.repairCost(), ak.xpCost(), ak.preventFiring(), ak.jam(), ak.jamChance(), ak.jamThreshold()));
		assertEquals("[StatModifier{types=[GunProperty[name=damage, type=class java.lang.Object], GunProperty[name=rpm, type=class java.lang.Object]], "
				+ "reductionThreshold=0.5, maxReduction=0.3}]", Arrays.toString(ak.modifiers()));
		assertTrue(ak.repairItem().test(new ItemStack(IRON)));
	}

	@Test
	void syncSendsServerDataToJoiningPlayer() {
		data(modifier(new Target(AK47), 200), modifier(new Target(GunTabType.PISTOL), 100));
		// This keeps the server's list before it is replaced, so each sent modifier can be
		// compared with the one the client receives.
		List<GunModifier> server = DataLookup.getModifiers();
		NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(List.of(PLAYER)));
		// The sync queues its payload for exactly the joining player.
		assertSame(PLAYER, PacketDistributor.SENT.get(0).to());
		DataLookup.setModifiers(new ArrayList<>());
		send(null);
		for (GunModifier sent : server) {
			// The first modifier targets AK47 and the second the pistol tab, so GLOCK finds the
			// second one.
			GunModifier received = DataLookup.getModifiers(gun(sent == server.get(0) ? AK47 : GLOCK, false));
			assertEquals(sent + " " + sent.enabled() + sent.preventFiring(), received + " " + received.enabled() + received.preventFiring());
		}
	}
}
