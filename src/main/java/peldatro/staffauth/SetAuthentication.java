/*
 * When a player with the peldatro.authenticate permission joins and the "staffauth" config value
 * is 1, starts their staff authentication. Their inventory is saved and cleared, they are added to
 * Utils.auth, and they are flagged under "logging_in.<name>", which is the pair the restriction
 * listeners test.
 */
package peldatro.staffauth;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import peldatro.utils.Utils;

public class SetAuthentication implements Listener {

	private PeldaTro plugin;
	 
	public SetAuthentication(PeldaTro plugin) {
	    this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		 
		if (p.hasPermission("peldatro.authenticate")) {
			if (plugin.getConfig().getString("staffauth") != null) {
				
				int check_CFG = plugin.getConfig().getInt("staffauth");
				
				// A missing key never gets this far; any other value, including a non-numeric one
				// that getInt reads as 0, only logs and returns.
				if (check_CFG != 1) {
					System.out.println("------Staff-Auth Disabled-------");
					return;
				}
 		
				if (check_CFG == 1) {
					// The save must come before the clear, or the items would be lost.
					Utils.saveInventory(p);
					p.getInventory().clear();
					Utils.auth.add(p);
					plugin.getConfig().set("logging_in."+p.getName(),1);
					plugin.saveConfig();
					plugin.reloadConfig();
					if (plugin.getConfig().getString("passwords."+p.getName()) == null) {
						p.sendMessage(Utils.c("&7Please register using: &3/register <password>"));
					} else {
						p.sendMessage(Utils.c("&7Please log in using: &3/login <password>"));
					}
				}
			}
		}
	}
}
