/*
 * Checks the moderation commands with scripted players: freeze, warn, report with its toggle,
 * check and clear, staff and ban requests, the staff list with hide and reload, and announcements.
 * Each test compares what the players heard, in order, and the keys left in the plugin config,
 * such as .frozen:.<name>, warnpoints.<name> and .reported:.<name>.
 */
package peldatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.Test;

import peldatro.utils.Utils;

public class ModerationTest extends PluginTest {

	@Test
	public void freezeFreezesAndUnfreezesAndRefusesSelfBypassAndUnknown() throws Exception {
		Player alice = join("Alice op");
		Player bob = join("Bob");
		join("Carol peldatro.freeze.bypass");
		act("Alice /freeze Bob");
		assertTrue(Utils.frozen.contains(bob) && heard(bob).contains("You have been frozen by a staff member"));
		// Freezing stores 1 under .frozen:.Bob; unfreezing removes it.
		assertEquals("1", plugin.getConfig().getString(".frozen:.Bob"));
		act("Alice /freeze Bob");
		// Unfreezing sends Bob at least 150 lines, all blank but one, since heard returns only You
		// are no longer frozen.
		assertTrue(bob.received.size() >= 150);
		assertEquals("You are no longer frozen.", heard(bob));
		assertNull(plugin.getConfig().getString(".frozen:.Bob"));
		heard(alice);
		act("Alice /freeze Alice");
		act("Alice /freeze Carol");
		act("Alice /freeze Zed");
		// The unknown Zed gets two lines.
		assertEquals("(PeldaTro) You can't freeze yourself! >:(\n(PeldaTro) This player bypasses freeze!\n"
				+ "(PeldaTro) Beep boop. There seems to be an error.\n(PeldaTro) Zed couldn't be found..", heard(alice));
	}

	@Test
	public void warnCountsToThreeThenKicksAndClears() throws Exception {
		Player alice = join("Alice op");
		Player bob = join("Bob");
		act("Alice /warn Bob spam");
		act("Alice /warn Bob spam again");
		assertEquals("You have been warned by Alice for spam (1/3)\nYou have been warned by Alice for spam again (2/3)", heard(bob));
		// Two warnings leave 2 points; the third kicks Bob and removes the key.
		assertEquals(2, plugin.getConfig().getInt("warnpoints.Bob"));
		act("Alice /warn Bob third");
		assertFalse(bob.isOnline());
		assertNull(plugin.getConfig().getString("warnpoints.Bob"));
		heard(alice);
		act("Alice /warn Bob again");
		// A warning for a player who is no longer online is refused.
		assertEquals("(PeldaTro) That player is offline", heard(alice));
	}

	@Test
	public void reportsAreLoggedAlertedUnlessTurnedOffAndCooledDown() throws Exception {
		Player alice = join("Alice op");
		Player dave = join("Dave peldatro.report peldatro.report.receive peldatro.reports.toggle");
		join("Bob");
		Player carol = join("Carol peldatro.report");
		act("Dave /reports");
		act("Carol /report Bob hacking a lot");
		assertEquals("You reported Bob for: hacking a lot.", heard(carol));
		// Alice as op gets the alert; Dave turned reports off first and hears only that toggle.
		assertTrue(heard(alice).endsWith("[Report] Carol has reported Bob for hacking a lot."));
		assertEquals("(PeldaTro) You can no longer see reports.", heard(dave));
		act("Dave /reports");
		act("Dave /report Bob again");
		// Back on, Dave hears the alert for his own report too, and Bob's count reaches 2.
		assertEquals("(PeldaTro) You can see reports again!\nYou reported Bob for: again.\n[Report] Dave has reported Bob for again.", heard(dave));
		assertEquals(2, plugin.getConfig().getInt(".reported:.Bob.count"));
		act("Carol /report Bob more");
		// Carol's second report within the cooldown is refused with a 120 s wait.
		assertTrue(heard(carol).startsWith("(PeldaTro) You must wait 120 second(s)"));
		heard(alice);
		act("Alice /report Alice x");
		act("Alice /report Zed x");
		assertEquals("(PeldaTro) You can't report yourself!\n(PeldaTro) Couldn't find Zed.", heard(alice));
	}

	@Test
	public void checkReportAndReportsClear() throws Exception {
		Player alice = join("Alice op");
		join("Bob");
		act("Alice /checkreport Bob");
		// Before any report, checkreport shows 0 with no date and clearing all finds nothing.
		act("Alice /reportsclear all");
		act("Alice /report Bob x");
		act("Alice /checkreport Bob");
		// The date stored with the report is what checkreport prints as latest.
		String date = plugin.getConfig().getString(".reported:.Bob.date");
		act("Alice /reportsclear Alice");
		act("Alice /reportsclear Bob");
		act("Alice /reportsclear all");
		assertEquals("(PeldaTro) Bob has a total of 0 reports.\nLatest Report: Couldn't find date.\n"
				+ "(PeldaTro) Couldn't find any logged reports.\nYou reported Bob for: x.\n[Report] Alice has reported Bob for x.\n"
				+ "(PeldaTro) Bob has a total of 1 report(s).\nLatest Report: " + date + "\n"
				+ "(PeldaTro) Couldn't find any logged reports on Alice.\n(PeldaTro) Cleared all logged reports for Bob.\n"
				+ "(PeldaTro) You successfully cleared all of the logged reports!", heard(alice));
		// After clearing, nothing remains under .reported:.
		assertNull(plugin.getConfig().getString(".reported:."));
	}

	@Test
	public void requestsReachTheStaffWithCooldowns() throws Exception {
		Player alice = join("Alice op");
		Player carol = join("Carol peldatro.staffrequest peldatro.requestban");
		join("Bob");
		// Without the staff word the request only gets the usage line; the right form reaches
		// Alice, and a second within 60 s is refused.
		act("Carol /request help me");
		act("Carol /request staff help me please");
		act("Carol /request staff again");
		act("Carol /requestban Bob griefing spawn");
		act("Carol /requestban Bob again");
		// Carol's self request gets the 90 s wait, not the self refusal Alice gets below, so the
		// cooldown is checked first.
		act("Carol /requestban Carol x");
		assertEquals("(Request) Carol: help me please\n(BanRequest) Carol requested a ban on Bob for: griefing spawn", heard(alice));
		assertEquals("/request staff <message>\nYou must wait 60 second(s) to request staff again.\n"
				+ "(PeldaTro) You have requested a ban on Bob.\n(PeldaTro) You must wait 90 seconds to do this again.\n"
				+ "(PeldaTro) You must wait 90 seconds to do this again.", heard(carol));
		act("Alice /requestban Alice x");
		assertEquals("(PeldaTro) You can't request a ban on yourself!", heard(alice));
	}

	@Test
	public void staffListHideAndReload() throws Exception {
		Player alice = join("Alice op");
		Player carol = join("Carol peldatro.staff peldatro.list peldatro.list.include");
		act("Alice /staff hide");
		act("Carol /staff list");
		// Alice hid herself, so Carol's list has only Carol, while Alice sees herself marked
		// HIDDEN.
		assertEquals("Carol", ChatColor.stripColor(carol.getOpenInventory().getItem(0).getItemMeta().getDisplayName()));
		assertNull(carol.getOpenInventory().getItem(1));
		act("Alice /staff list");
		assertEquals("Alice (HIDDEN)", ChatColor.stripColor(alice.getOpenInventory().getItem(0).getItemMeta().getDisplayName()));
		act("Alice /staff hide");
		assertEquals("(PeldaTro) You were removed from the staff list.\n(PeldaTro) You were added back to the staff list.", heard(alice));

		// Appends a max caps of 1 to the saved config file; after /staff reload Carol's HELLO is
		// cancelled, so the file was read again.
		Files.write(configFile().toPath(), "'maxcaps:': 1\n".getBytes(), StandardOpenOption.APPEND);
		act("Alice /staff reload");
		assertTrue(act("Carol HELLO").isCancelled());
	}

	@Test
	public void versionAndAnnounce() throws Exception {
		Player alice = join("Alice op");
		Player bob = join("Bob");
		act("Alice /versioncheck");
		assertTrue(heard(alice).contains("Version: v3.1.3\nDeveloped by: Jordan Vale"));
		// The announcement goes to every player, the sender included.
		act("Alice /announce st Server restart soon");
		assertEquals("[!] Announcement: Server restart soon", heard(bob));
		assertEquals("[!] Announcement: Server restart soon", heard(alice));
	}
}
