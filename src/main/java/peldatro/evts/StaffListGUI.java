/*
 * Cancels every click in an inventory whose title equals "&eStaff List" after its colour codes are
 * translated, so nothing there can be moved.
 */
package peldatro.evts;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class StaffListGUI implements Listener {

	//The staff list (Utils.staffList) is only a view.
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		if (event.getInventory().getTitle().equals(ChatColor.translateAlternateColorCodes('&', "&eStaff List"))) {
			event.setCancelled(true);
		}
	}
}
