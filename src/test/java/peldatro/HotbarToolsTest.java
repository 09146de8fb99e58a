/*
 * Checks the staff mode hotbar tools on other players: staff joins a player and enters staff mode,
 * then each test picks a slot with hold and uses it with rightclick on a player or with use.
 * Results are read from the frozen set, passengers, open inventories and heard replies, and text
 * flattens an item's name and lore for comparison.
 */
package peldatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import peldatro.utils.Utils;

public class HotbarToolsTest extends PluginTest {

	/**
	 * Name and lore list joined and uncoloured; the list prints in brackets, so a lore whose first
	 * line is empty gives Bob [, X: 3, Y: 25, Z: 7].
	 */
	static String text(ItemStack item) {
		return ChatColor.stripColor(item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
	}

	Player staff(String line) throws Exception {
		Player p = join(line);
		act(p.getName() + " /staffmode");
		// Discards the staff mode messages so replies start clean.
		heard(p);
		return p;
	}

	@Test
	public void freezeToolFreezesAndUnfreezesButNotWhoBypasses() throws Exception {
		Player alice = staff("Alice op");
		Player bob = join("Bob");
		join("Carol peldatro.freeze.bypass");
		// Slot 0, the freeze tool, is held by default; a second click unfreezes, and Carol's
		// bypass permission refuses the third.
		act("Alice rightclick Bob");
		assertTrue(Utils.frozen.contains(bob));
		act("Alice rightclick Bob");
		act("Alice rightclick Carol");
		assertFalse(Utils.frozen.contains(bob));
		assertEquals("(PeldaTro) You froze Bob\n(PeldaTro) You unfroze Bob\n(PeldaTro) This player bypasses freeze!", heard(alice));
	}

	@Test
	public void followingToolRidesThePlayer() throws Exception {
		Player alice = staff("Alice op");
		Player bob = join("Bob");
		act("Alice hold 1");
		act("Alice rightclick Bob");
		// The slot 1 tool makes Alice ride Bob.
		assertSame(alice, bob.getPassenger());
	}

	@Test
	public void examineToolShowsInventoryAndStatsAndTheIpOnlyWithPermission() throws Exception {
		staff("Alice op");
		Player carol = staff("Carol peldatro.toggle");
		Player bob = join("Bob");
		bob.getInventory().setItem(4, new ItemStack(org.bukkit.Material.DIRT));
		act("Carol hold 2");
		act("Carol rightclick Bob");
		// The examine view is titled with Bob's name and mirrors his slot 4 at slot 4; slot 49
		// holds his stats, 48 and 40 are labelled, and slot 50 shows the IP to Alice but not to
		// Carol.
		Inventory view = carol.getOpenInventory();
		assertEquals("Bob", ChatColor.stripColor(view.getTitle()));
		assertEquals(org.bukkit.Material.DIRT, view.getItem(4).getType());
		assertTrue(text(view.getItem(49)), text(view.getItem(49)).contains("Name \u00bb Bob, UUID \u00bb " + bob.getUniqueId()
				+ ", Health \u00bb 10, Hunger \u00bb 10, Exp \u00bb 0, Flight \u00bb false, Gamemode \u00bb SURVIVAL, Ping \u00bb 0"));
		assertEquals("Gear", ChatColor.stripColor(view.getItem(48).getItemMeta().getDisplayName()));
		assertEquals("Unused", ChatColor.stripColor(view.getItem(40).getItemMeta().getDisplayName()));
		assertTrue(text(view.getItem(50)).startsWith("NO PERMISSION"));
		act("Alice hold 2");
		act("Alice rightclick Bob");
		assertTrue(text(server.getPlayer("Alice").getOpenInventory().getItem(50)).startsWith("IP \u00bb "));
	}

	@Test
	public void randomTeleportNeedsAnotherPlayerWithoutBypassAndCoolsDown() throws Exception {
		Player alice = staff("Alice op");
		join("Carol peldatro.randomteleport.bypass");
		act("Alice hold 7");
		// Carol bypasses random teleport, so there is no one to pick.
		act("Alice use");
		assertEquals("(PeldaTro) There aren't enough players to use this!", heard(alice));
		join("Bob").teleport(new org.bukkit.Location(server.getWorld("world"), 5, 70, 5));
		// An immediate second use is refused with a wait; after 3.1 s it lands on Bob at X 5.
		act("Alice use");
		assertTrue(heard(alice).startsWith("(PeldaTro) You must wait "));
		act("wait 3.1");
		act("Alice use");
		assertEquals("(PeldaTro) Teleported to Bob", heard(alice));
		assertEquals(5, alice.getLocation().getX(), 0);
	}

	@Test
	public void minersShowsUndergroundPlayersAndTeleportsOnClick() throws Exception {
		Player alice = staff("Alice op");
		join("Bob");
		join("Carol peldatro.miners.bypass");
		join("Dave");
		// Only Bob is listed: Carol is lower but bypasses, and Dave stays at join height, so slot
		// 1 stays empty.
		act("Bob move 3 25 7");
		act("Carol move 1 10 1");
		act("Alice hold 6");
		act("Alice use");
		Inventory view = alice.getOpenInventory();
		assertEquals("Underground Users", ChatColor.stripColor(view.getTitle()));
		assertEquals("Bob [, X: 3, Y: 25, Z: 7]", text(view.getItem(0)));
		assertEquals(null, view.getItem(1));
		// Clicking the entry is cancelled and teleports Alice to Bob, Z 7.
		assertTrue(act("Alice click 0").isCancelled());
		assertEquals(7, alice.getLocation().getZ(), 0);
	}

	@Test
	public void vanishToolTogglesWithCooldownAndHidesFromNewcomers() throws Exception {
		Player alice = staff("Alice op");
		Player bob = join("Bob");
		Player carol = join("Carol peldatro.toggle");
		act("Alice hold 8");
		// Staff mode already vanished Alice, so this first use turns vanish off and the lore
		// switches to toggle on; an immediate second use hits the 3 s cooldown.
		act("Alice use");
		assertTrue(bob.canSee(alice));
		assertTrue(text(alice.getInventory().getItem(8)).endsWith("Right click to toggle vanish mode on.]"));
		act("Alice use");
		assertEquals("(PeldaTro) You disabled vanish mode.\n(PeldaTro) You must wait 3 second(s) to use this again", heard(alice));
		act("wait 3.1");
		act("Alice use");
		// Vanish back on hides Alice from Bob and from Dave, who joins later, but not from Carol
		// with peldatro.toggle.
		assertFalse(bob.canSee(alice));
		assertTrue(carol.canSee(alice));
		assertFalse(join("Dave").canSee(alice));
	}
}
