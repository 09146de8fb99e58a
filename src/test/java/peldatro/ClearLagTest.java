/*
 * Checks manual and timed removal of ground items: groundItems counts the Item entities in the
 * world, /clearlag removes them at once, and /lag sets the automatic interval, which takes effect
 * only once the server is started again on the same folder.
 */
package peldatro;

import static org.junit.Assert.assertEquals;

import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.junit.Test;

public class ClearLagTest extends PluginTest {

	int groundItems() {
		int n = 0;
		for (Entity e : server.getWorld("world").getEntities()) {
			if (e instanceof Item) n++;
		}
		return n;
	}

	@Test
	public void clearLagRemovesGroundItemsOnly() throws Exception {
		Player alice = join("Alice op");
		Player bob = join("Bob");
		act("Bob drop STONE");
		act("Bob drop DIRT");
		// Bob lacks permission and an extra argument gets the usage line, so only the last call
		// clears, removing both drops and telling every player, Bob included.
		act("Bob /clearlag");
		act("Alice /clearlag now");
		act("Alice /clearlag");
		assertEquals(0, groundItems());
		// Two entities that are not items stay behind.
		assertEquals(2, server.getWorld("world").getEntities().size());
		assertEquals("You don't have permission!\n[2] Ground entities were removed!", heard(bob));
		assertEquals("(PeldaTro) Usage: /clearlag\n[2] Ground entities were removed!", heard(alice));
	}

	@Test
	public void lagSetsTheIntervalOfTheAutomaticClearFromTheNextStart() throws Exception {
		Player alice = join("Alice op");
		// 300 equals the current interval, 0 is below 1, x is not a number, and 1 is saved for the
		// next start.
		for (String arg : new String[] { "300", "0", "x", "1" }) act("Alice /lag " + arg);
		assertEquals("(PeldaTro) The number: 300 is already the current interval!\n(PeldaTro) The number: 0 is too low! Minimal: 1\n"
				+ "Error occurred on line: (x).\n(PeldaTro) Please check if (x) is a number!\n"
				+ "(PeldaTro) You modified the clearlag interval to: 1.\n"
				+ "(PeldaTro) These changes will be applied the next time the server reloads/restarts.", heard(alice));
		act("Alice drop STONE");
		// After 1.5 s the item is still there, as the running timer keeps the old interval.
		act("wait 1.5");
		assertEquals(1, groundItems());

		server.stop();
		// A new server on the same folder reads the saved 1 s interval.
		server = new Server(folder.getRoot());
		plugin = server.start();
		Player bob = join("Bob");
		act("Bob drop STONE");
		act("wait 1.5");
		assertEquals(0, groundItems());
		// A second drop is gone after another 1.1 s, so the clear repeats.
		act("Bob drop DIRT");
		act("wait 1.1");
		assertEquals(0, groundItems());
		assertEquals("[1] Ground entities were removed!", heard(bob).split("\n")[0]);
	}
}
