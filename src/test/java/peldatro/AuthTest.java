/*
 * Checks the staff authentication hold end to end by driving the server with scripted lines
 * through act and join and reading what each player heard. heldBob sets up the shared starting
 * state: a staff player who left holding an item and rejoined after auth was turned on, so he is
 * held and his inventory is empty. assertReleased checks the other end, that he is out of the hold
 * and has the item back. The tests take the held player through register, login and
 * changepassword, checking the config keys, that stored passwords never contain the typed text,
 * and the exact replies in order.
 */
package peldatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import peldatro.utils.Utils;

public class AuthTest extends PluginTest {
	/**
	 * Appended to a join line after the name, these are the permissions each staff joiner in these
	 * tests is given.
	 */
	static final String STAFF = "peldatro.authenticate peldatro.register peldatro.login peldatro.changepassword";

	// Bob leaves with an item, then joins again while authentication is on
	Player heldBob() throws Exception {
		join("Bob " + STAFF).getInventory().setItem(0, new ItemStack(Material.DIRT));
		act("Bob quit");
		// Auth is switched on only after Bob has left, so the rejoin on the next line is what puts
		// him under the hold.
		act("console auth on");
		Player bob = join("Bob " + STAFF);
		assertTrue(Utils.auth.contains(bob));
		// While held, slot 0 is empty; assertReleased expects the same dirt back once he
		// authenticates.
		assertEquals(null, bob.getInventory().getItem(0));
		return bob;
	}

	static void assertReleased(Player bob) {
		assertFalse(Utils.auth.contains(bob));
		assertEquals(Material.DIRT, bob.getInventory().getItem(0).getType());
	}

	@Test
	public void authTurnsOnAndOffOnce() throws Exception {
		Player alice = join("Alice op");
		// Six arguments in turn: the empty one and maybe get the usage line, off while still off
		// is refused, the first on enables, the second on is refused, and off disables again.
		for (String arg : new String[] { "", "maybe", "off", "on", "on", "off" }) act("Alice /auth " + arg);
		assertEquals("(PeldaTro) Usage: /auth on|off\n(PeldaTro) Usage: /auth on|off\n(PeldaTro) Staff authentication system already disabled!\n"
				+ "(PeldaTro) Staff authentication system has been enabled!\n/auth\n(PeldaTro) Staff authentication system already enabled!\n"
				+ "(PeldaTro) Staff authentication system has been disabled!\n/auth", heard(alice));
		// The first off was answered already disabled, so 2 is the stored disabled value.
		assertEquals(2, plugin.getConfig().getInt("staffauth"));
	}

	@Test
	public void aHeldPlayerCanDoNothingButAuthenticate() throws Exception {
		join("Alice op");
		Player bob = heldBob();
		assertEquals("Please register using: /register <password>", heard(bob));
		// The config marks a held player with logging_in.<name> set to 1.
		assertEquals("1", plugin.getConfig().getString("logging_in.Bob"));
		act("Bob move 5 5 5");
		// The move to 5 5 5 is cancelled, so Y stays at the join height of 64.
		assertEquals(64, bob.getLocation().getY(), 0);
		// Chat, another command, breaking, placing and dropping must each be cancelled; the action
		// text is the assertion message, so a failure names the one that got through.
		for (String action : new String[] { "hello", "/staff list", "break STONE", "place STONE", "drop STONE" }) {
			assertTrue(action, act("Bob " + action).isCancelled());
		}
		assertTrue(act("Alice hit Bob").isCancelled());
		// Damage from Alice is cancelled as well, and Bob keeps his full 20 health.
		assertEquals(20, bob.getHealth(), 0);
		assertEquals("Please register using: /register <password>\nPlease register using: /register <password>", heard(bob));
		// The auth commands themselves must pass while held; because of ||, the changepassword
		// line runs only when login was not cancelled.
		assertFalse(act("Bob /login x").isCancelled() || act("Bob /changepassword a b").isCancelled());

		// With auth off again, a newcomer holding peldatro.authenticate is neither held nor
		// stopped from chatting.
		act("console auth off");
		assertFalse(Utils.auth.contains(join("Dave peldatro.authenticate")));
		assertFalse(act("Dave hello").isCancelled());
	}

	@Test
	public void registerStoresALongEnoughPasswordOnceAndReleases() throws Exception {
		Player bob = heldBob();
		// abc is refused as too short and Bob stays held; secret1 on the next line registers him
		// and lifts the hold.
		act("Bob /register abc");
		act("Bob /register secret1");
		assertReleased(bob);
		act("Bob move 5 5 5");
		assertEquals(5, bob.getLocation().getX(), 0);
		// A second register is refused, and the stored value must not contain the typed text.
		act("Bob /register again1");
		assertFalse("kept hashed", plugin.getConfig().getString("passwords.Bob").contains("secret1"));
		act("Bob quit");
		// With a stored password the rejoin prompt turns to login, register is refused, and
		// secret1 logs in, so again1 was never stored.
		Player again = join("Bob " + STAFF);
		act("Bob /register again1");
		act("Bob /login secret1");
		assertEquals("Please register using: /register <password>\n(PeldaTro) That password is too short!\nYou registered successfully!\n"
				+ "You are already registered!", heard(bob));
		// Replies after the rejoin go to the new Player object, so they are read from again, not
		// bob.
		assertEquals("Please log in using: /login <password>\nYou already have a password! /login <password>\nYou logged in successfully!", heard(again));
	}

	@Test
	public void loginTakesOnlyTheRightPassword() throws Exception {
		// The password is written into the config as typed before Bob joins, and the later
		// successful login shows login accepts it in that form.
		plugin.getConfig().set("passwords.Bob", "secret1");
		Player bob = heldBob();
		// Differing only in case, this is refused and Bob stays held; the reply adds a note that
		// case counts.
		act("Bob /login Secret1");
		assertTrue(Utils.auth.contains(bob));
		act("Bob /login secret1");
		assertReleased(bob);
		act("Bob /login secret1");
		assertEquals("Please log in using: /login <password>\nYou have entered an incorrect password!\n"
				+ "NOTE: Logging in is CASE sensitive.\nYou logged in successfully!\nYou are already logged in!", heard(bob));
	}

	@Test
	public void changePasswordNeedsTheOldOneAndReleases() throws Exception {
		Player bob = heldBob();
		// Before any password exists, changepassword points to /register and Bob stays held.
		act("Bob /changepassword secret1 newpass");
		plugin.getConfig().set("passwords.Bob", "secret1");
		// A new password equal to the old one is refused with already using that password.
		act("Bob /changepassword secret1 secret1");
		// A wrong old password is echoed back in the refusal and the hold stays.
		act("Bob /changepassword nope newpass");
		assertTrue(Utils.auth.contains(bob));
		act("Bob /changepassword secret1 newpass");
		assertReleased(bob);
		assertFalse("kept hashed", plugin.getConfig().getString("passwords.Bob").contains("newpass"));
		// newpass is now the old password and equal to the new one, so this is refused again.
		act("Bob /changepassword newpass newpass");
		assertEquals("Please register using: /register <password>\nYou currently do not have a password! /register\n"
				+ "You are already using that password!\nnope isn't your old password!\nYour new password was registered!\nYou are already using that password!", heard(bob));
	}

	@Test
	public void quittingWhileHeldClearsTheMarkAndGivesTheInventoryBack() throws Exception {
		Player bob = heldBob();
		// Quitting while held removes the logging_in mark and puts the dirt back into the same
		// Player's inventory.
		act("Bob quit");
		assertNull(plugin.getConfig().getString("logging_in.Bob"));
		assertEquals(Material.DIRT, bob.getInventory().getItem(0).getType());
	}
}
