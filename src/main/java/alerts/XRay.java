/*
 * Alerts staff when a diamond ore block is broken. Ops are skipped, and so are bypass holders
 * outside survival. Every online player who holds the alert permission and whose UUID is in
 * ToggleXRayAlerts.on gets a message naming the breaker.
 */
package alerts;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

import peldatro.utils.Data;

public class XRay implements Listener {

	@EventHandler
	public void onFindDiamonds(BlockBreakEvent e) {
		
		Player p = e.getPlayer();
		
		if(p.isOp()) {
			return;
		}
		
		// The bypass permission only applies outside survival mode
		if(p.hasPermission("peldatro.alerts.bypass") 
				&& p.getGameMode() != GameMode.SURVIVAL) {
			return;
		}
		
		if(e.getBlock().getType() == Material.DIAMOND_ORE) {
			for(Player all : Bukkit.getOnlinePlayers()) {
				if(all.hasPermission("peldatro.xray.alert")) {
					// A receiver needs both the alert permission and an opt-in entry; either one
					// alone sends nothing.
					if(ToggleXRayAlerts.on.contains(all.getUniqueId())) {
						all.sendMessage(Data.prefix + p.getName() + " found diamonds!");
					}
				}
			}
		}
		
		
		
	}
	
	
	
}
