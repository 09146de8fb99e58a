/*
 * Handles clicks in the menu titled "Underground Users", which is recognized only by its
 * translated title text. Every click in that menu is cancelled, so no item can be taken out.
 * Clicking an EMPTY_MAP item there teleports the clicker to the online player whose name equals
 * the item's display name.
 */
package peldatro.evts;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import peldatro.utils.Data;

public class MinerTeleport implements Listener {

	@EventHandler
	public void onclick(InventoryClickEvent event) {
		Player player = (Player)event.getWhoClicked();
		ItemStack item = event.getCurrentItem();
		

		Inventory inv = event.getInventory();
		if (inv.getTitle().equals(ChatColor.translateAlternateColorCodes('&', "&c&lUnderground Users"))) {
			event.setCancelled(true);
		}
		if (item == null) {
			return;
		}
		if ((item != null) && (inv.getTitle().equals(ChatColor.translateAlternateColorCodes('&', "&c&lUnderground Users"))) && (item.getType() == Material.EMPTY_MAP)) {
			// The display name is used as the player name to look up; if nobody online matches,
			// getPlayer gives null and the click only stays cancelled.
			Player target = Bukkit.getPlayer(item.getItemMeta().getDisplayName());
			if (target != null) {
				player.teleport(target);
				player.sendMessage(Data.prefix + "You teleported to " + target.getName() + ".");
			}
		}
	}
}
