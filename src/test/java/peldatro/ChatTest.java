/*
 * Drives the chat listeners and commands with scripted players and checks, by cancelled events and
 * by what each player heard, staff chat and its visibility toggle, clearing, locking and slowing
 * the chat, the caps, swear and repeat filters, and the command spy, command anti-spam and x-ray
 * alerts. Ops take part as staff and in several cases pass the filters that stop Bob.
 */
package peldatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.bukkit.entity.Player;
import org.junit.Test;

public class ChatTest extends PluginTest {

	@Test
	public void staffChatReachesOnlyStaffAndDropsWhoLostThePermission() throws Exception {
		Player alice = join("Alice op");
		Player bob = join("Bob");
		Player carol = join("Carol peldatro.staffchat");
		act("Alice /staffchat");
		// Drops Alice's toggle confirmation so later reads hold only the staff chat line.
		heard(alice);
		// A staff chat message is cancelled as normal chat and sent as [SC] to Carol and Alice,
		// who have the permission, while Bob hears nothing.
		assertTrue(act("Alice hi staff").isCancelled());
		assertEquals("[SC] Alice: hi staff", heard(carol));
		assertEquals("[SC] Alice: hi staff", heard(alice));
		assertEquals("", heard(bob));
		// Losing op takes away the permission; her next message is still cancelled but removes her
		// from staff chat, so the one after reaches Carol as normal chat.
		alice.setOp(false);
		assertTrue(act("Alice hi").isCancelled());
		assertEquals("(PeldaTro) You don't have permission to talk in staffchat, therefore you were removed.", heard(alice));
		act("Alice hello");
		assertEquals("<Alice> hello", heard(carol));
	}

	@Test
	public void staffChatVisibilityHidesAndShowsStaffChat() throws Exception {
		join("Alice op");
		Player carol = join("Carol peldatro.staffchat peldatro.scv");
		act("Alice /staffchat");
		act("Carol /scv");
		act("Alice one");
		// The toggle also answers in upper case; message one, sent while Carol had staff chat
		// hidden, never reached her.
		act("Carol /SCV");
		act("Alice two");
		assertEquals("(PeldaTro) You can no longer see staffchat\n(PeldaTro) You can now see staffchat\n[SC] Alice: two", heard(carol));
	}

	@Test
	public void clearChatSendsBlankLinesThenSaysWho() throws Exception {
		join("Alice op");
		Player bob = join("Bob");
		act("Alice /clearchat");
		// The first 100 messages are empty strings, which heard would drop, so they are checked on
		// received directly.
		assertEquals(Collections.nCopies(100, ""), bob.received.subList(0, 100));
		assertEquals("The chat was cleared by Alice.", heard(bob));
	}

	@Test
	public void lockedChatCancelsAllButBypass() throws Exception {
		Player alice = join("Alice op");
		Player bob = join("Bob");
		act("Alice /togglechat");
		// With the chat locked Bob is cancelled and told so, while Alice as op still talks and Bob
		// hears her.
		assertTrue(act("Bob hello").isCancelled());
		assertFalse(act("Alice hello").isCancelled());
		act("Alice /togglechat");
		act("Bob hi");
		assertEquals("The chat was locked by Alice.\nThe chat is locked!\n<Alice> hello\nThe chat was un-locked by Alice.\n<Bob> hi", heard(bob));
		assertTrue(heard(alice).endsWith("<Bob> hi"));
	}

	@Test
	public void slowChatBoundsCheckAndWait() throws Exception {
		Player alice = join("Alice op");
		Player bob = join("Bob");
		// 46 is over the 45 s maximum, -1 is below 0, abc is not a number, check shows NONE, 5 is
		// set, and check then shows 5.
		for (String arg : new String[] { "46", "-1", "abc", "check", "5", "check" }) act("Alice /slowchat " + arg);
		assertEquals("You can't slow the chat for so long. (MAX 45s)\nPlease specify a number from 0 and above.\n"
				+ "(PeldaTro) abc is not a number!\n(PeldaTro) Current slow: NONE\nThe chat slow was changed to: 5 seconds\n"
				+ "(PeldaTro) Current slow: 5", heard(alice));
		// With a 5 s slow, Bob's first line passes and an immediate second is cancelled whatever
		// its text; Alice as op sends two in a row.
		assertFalse(act("Bob same").isCancelled());
		assertTrue(act("Bob other").isCancelled());
		assertFalse(act("Alice a").isCancelled() || act("Alice b").isCancelled());
		act("Alice /slowchat 0");
		// The third line Bob heard is the notice that he must wait the 5 s slow.
		assertEquals("You must wait 5 second(s) before talking again.", heard(bob).split("\n")[2]);
		act("Bob same");
		// With the slow back at 0, a second same right after the first is cancelled.
		assertTrue("the repeat filter is back", act("Bob same").isCancelled());
	}

	@Test
	public void antiCapsBoundsAndLimit() throws Exception {
		Player alice = join("Alice op");
		Player bob = join("Bob");
		// disable while already off is refused, 101 is over the 100 maximum, 0 under the minimum
		// of 1, x gives an error, and 3 is set.
		for (String arg : new String[] { "disable", "101", "0", "x", "3" }) act("Alice /anticaps " + arg);
		// HELLO THERE has ten capitals, over the limit of 3, and is cancelled; Hi There has two
		// and passes.
		assertTrue(act("Bob HELLO THERE").isCancelled());
		assertFalse(act("Bob Hi There").isCancelled());
		act("Alice /anticaps disable");
		assertFalse(act("Bob HELLO AGAIN").isCancelled());
		// Only Alice's command replies are compared; the split cuts her log at the first <Bob>
		// chat line.
		assertEquals("(PeldaTro) The anti-caps is already disabled!\n/anticaps\n(PeldaTro) The number you entered was too big!\n"
				+ "(PeldaTro) Max: 100\n(PeldaTro) Minimal max-caps requirement: 1 or above.\n(PeldaTro) The number you entered was too low.\n"
				+ "[x] an error occurred.\n(PeldaTro) Please check the amount of max caps you entered!\n/anticaps\n"
				+ "(PeldaTro) You changed the max caps to: 3\n/anticaps", heard(alice).split("\n<Bob>")[0]);
		assertEquals("Please use less CAPS LOCK.", heard(bob).split("\n")[0]);
	}

	@Test
	public void swearWordsAreCancelledWithTheConfiguredMessage() throws Exception {
		join("Alice op");
		Player bob = join("Bob");
		// The word in capitals is still caught, and the reply is the default Please do not swear!.
		assertTrue(act("Bob what the DAMN").isCancelled());
		// The & code must be turned into a colour, since heard strips only real colour codes and
		// expects No swearing here.
		plugin.getConfig().set("swearMessage", "&cNo swearing here");
		assertTrue(act("Bob crap").isCancelled());
		// Alice as op is not filtered, and Bob hears her line.
		assertFalse(act("Alice damn").isCancelled());
		assertEquals("Please do not swear!\nNo swearing here\n<Alice> damn", heard(bob));
	}

	@Test
	public void repeatsAreCountedAndTheThirdKicks() throws Exception {
		Player bob = join("Bob");
		act("Bob same");
		// Repeats are matched ignoring case, so Same and SAME count as the first and second repeat
		// of same.
		act("Bob Same");
		act("Bob SAME");
		assertEquals("<Bob> same\nYou can't repeat the same message! (1/3)\nYou can't repeat the same message! (2/3)", heard(bob));
		// The third repeat reaches 3/3 and Bob is kicked.
		act("Bob same");
		assertEquals("You can't repeat the same message! (3/3)", heard(bob));
		assertFalse(bob.isOnline());
	}

	@Test
	public void commandSpyCommandSpamAndXRayAlerts() throws Exception {
		Player alice = join("Alice op");
		join("Bob");
		Player carol = join("Carol peldatro.commandspy peldatro.xray.toggle peldatro.xray.alert");
		act("Carol /commandspy");
		act("Carol /xrayalerts");
		// 0 is below the minimum of 1, x is not a number, and 2 sets the interval.
		for (String arg : new String[] { "0", "x", "2" }) act("Alice /antispamcmd " + arg);
		// A second identical command straight after the first is cancelled; after disabling, both
		// go through.
		assertFalse(act("Bob /foo").isCancelled());
		assertTrue(act("Bob /foo").isCancelled());
		act("Alice /antispamcmd disable");
		assertFalse(act("Bob /foo").isCancelled() || act("Bob /foo").isCancelled());
		// Breaking stone alerts nobody and Alice's diamond ore gives no alert; only Bob's does.
		act("Bob break STONE");
		act("Alice break DIAMOND_ORE");
		act("Bob break DIAMOND_ORE");
		// Command spy lists every command by others, the cancelled second /foo included.
		assertEquals("(PeldaTro) You enabled CommandSpy!\n(PeldaTro) X-Ray alerts enabled!\n/xrayalerts\n"
				+ "Alice: /antispamcmd 0\nAlice: /antispamcmd x\nAlice: /antispamcmd 2\nBob: /foo\nBob: /foo\n"
				+ "Alice: /antispamcmd disable\nBob: /foo\nBob: /foo\n(PeldaTro) Bob found diamonds!", heard(carol));
		assertEquals("(PeldaTro) 0 is too low! MIN: (1)\n(PeldaTro) x isn't a number!\n(PeldaTro) You changed command antispam interval to: 2\n"
				+ "(PeldaTro) You disabled the command anti-spam.", heard(alice));
	}
}
