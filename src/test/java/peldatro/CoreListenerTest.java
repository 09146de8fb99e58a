/*
 * Checks freezing as the core listener handles it: a frozen player's moves are cancelled, staff
 * hear when he quits, and on rejoining he is frozen and told again; freezing twice undoes it,
 * after which he moves, quits unreported and rejoins with no message.
 */
package peldatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.junit.Test;

import peldatro.utils.Utils;

public class CoreListenerTest extends PluginTest {

	@Test
	public void aFrozenPlayerStaysPutIsReportedOnQuittingAndIsFrozenAgainOnJoining() throws Exception {
		Player staff = join("Alice op");
		Player bob = join("Bob");
		act("Alice /freeze Bob");
		act("Bob move 5 64 5");
		// X stays at the join point of 0.
		assertEquals(0.0, bob.getLocation().getX(), 0);

		heard(staff);
		act("Bob quit");
		assertEquals("(!) Bob has left the server while frozen.", heard(staff));

		Player again = join("Bob");
		assertTrue(Utils.frozen.contains(again));
		assertTrue(heard(again).contains("You have been frozen by a staff member"));
		act("Bob move 5 64 5");
		assertEquals(0.0, again.getLocation().getX(), 0);
	}

	@Test
	public void anUnfrozenPlayerMovesAndQuitsUnreported() throws Exception {
		Player staff = join("Alice op");
		Player bob = join("Bob");
		act("Alice /freeze Bob");
		act("Alice /freeze Bob");
		act("Bob move 5 64 5");
		assertEquals(5.0, bob.getLocation().getX(), 0);
		heard(staff);
		act("Bob quit");
		assertEquals("", heard(staff));
		assertEquals("", heard(join("Bob")));
	}
}
