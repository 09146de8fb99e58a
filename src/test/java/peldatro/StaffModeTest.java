/*
 * Checks entering and leaving staff mode: the tools put in slots 0, 1, 2, 6, 7 and 8, creative
 * mode, flight, night vision and hiding from players without peldatro.toggle, then the return of
 * inventory, place, game mode and visibility. Also covers refusals, staffmodekick and the restore
 * when the server stops.
 */
package peldatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class StaffModeTest extends PluginTest {

	/**
	 * Uncoloured display name of the item in the given slot.
	 */
	static String name(Player p, int slot) {
		return ChatColor.stripColor(p.getInventory().getItem(slot).getItemMeta().getDisplayName());
	}

	@Test
	public void staffModeGivesTheToolsAndHidesThenGivesEverythingBack() throws Exception {
		Player alice = join("Alice op");
		Player bob = join("Bob");
		Player carol = join("Carol peldatro.toggle");
		alice.getInventory().setItem(0, new ItemStack(Material.DIRT));
		act("Alice /staffmode");
		assertEquals("Freeze (Right Click)", name(alice, 0));
		assertEquals("Following Tool (Right Click)", name(alice, 1));
		assertEquals("Examine Player (Right Click)", name(alice, 2));
		assertEquals("Miners (Right Click)", name(alice, 6));
		assertEquals("Random Teleport (Right Click)", name(alice, 7));
		assertEquals("Toggle Vanish (Right Click)", name(alice, 8));
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		assertTrue(alice.getAllowFlight() && alice.hasPotionEffect(PotionEffectType.NIGHT_VISION));
		assertFalse(bob.canSee(alice));
		assertTrue(carol.canSee(alice));

		// Leaving puts Alice back where she entered, X 0, not where she moved.
		act("Alice move 9 64 9");
		act("Alice /staffmode");
		assertEquals(0, alice.getLocation().getX(), 0);
		assertEquals(Material.DIRT, alice.getInventory().getItem(0).getType());
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertFalse(alice.getAllowFlight() || alice.hasPotionEffect(PotionEffectType.NIGHT_VISION));
		assertTrue(bob.canSee(alice));
	}

	@Test
	public void staffModeRefusesTheConsolePlayersWithoutPermissionAndArguments() throws Exception {
		Player bob = join("Bob");
		Player alice = join("Alice op");
		act("console staffmode");
		// The console's last received line is the Data.console message.
		assertEquals(Data.console, server.getConsoleSender().received.get(server.getConsoleSender().received.size() - 1));
		act("Bob /staffmode");
		assertEquals("You don't have permission!", heard(bob));
		// An extra argument is refused with the usage line, and neither player ends up in staff
		// mode.
		act("Alice /staffmode now");
		assertEquals("(PeldaTro) Incorrect usage, please use: /staffmode", heard(alice));
		assertFalse(Utils.staffmode.contains(alice) || Utils.staffmode.contains(bob));
	}

	@Test
	public void staffModeKickTakesAnotherOutAndAnswersUnknownAndNotInStaffMode() throws Exception {
		Player alice = join("Alice op");
		Player carol = join("Carol peldatro.staffmodekick");
		act("Alice /staffmode");
		act("Carol /staffmodekick Zed");
		// Carol is found but not in staff mode; only Alice is taken out, back to survival.
		act("Carol /staffmodekick Carol");
		act("Carol /staffmodekick Alice");
		assertEquals("(PeldaTro) Zed couldn't be found on the server.\n(PeldaTro) It seems like Carol isn't in staffmode..\n"
				+ "(PeldaTro) You kicked Alice out of staffmode.", heard(carol));
		assertFalse(Utils.staffmode.contains(alice));
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
	}

	@Test
	public void stoppingTheServerGivesStaffTheirInventoryAndPlaceBack() throws Exception {
		Player alice = join("Alice op");
		alice.getInventory().setItem(3, new ItemStack(Material.STONE));
		act("Alice /staffmode");
		act("Alice move 9 64 9");
		// Stopping the server while Alice is in staff mode restores her place, the stone in slot 3
		// and survival.
		server.stop();
		assertEquals(0, alice.getLocation().getX(), 0);
		assertEquals(Material.STONE, alice.getInventory().getItem(3).getType());
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
	}
}
