/*
 * Checks that a click in the staff list is cancelled, so the item stays in the list and does not
 * reach the player's own slot 0.
 */
package peldatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.junit.Test;

public class StaffListGUITest extends PluginTest {

	@Test
	public void clicksInTheStaffListAreCancelled() throws Exception {
		Player alice = join("Alice op");
		act("Alice /staff list");
		// substring(2) drops the two-character colour code before the name.
		assertEquals("Alice", alice.getOpenInventory().getItem(0).getItemMeta().getDisplayName().substring(2));
		assertTrue(act("Alice click 0").isCancelled());
		assertNotNull(alice.getOpenInventory().getItem(0));
		assertNull(alice.getInventory().getItem(0));
	}
}
