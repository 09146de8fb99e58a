/*
 * Rate-limits player commands. A command sent within antispam_cmd seconds of the player's last
 * accepted one is cancelled with a wait message. Players with the bypass permission are exempt,
 * and nothing is limited when antispam_cmd is missing or 0.
 */
package peldatro.antispamcmd;

import java.util.HashMap;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import peldatro.utils.MsgUtils;

public class AntiCmdSpam implements Listener {
		
		/**
		 * Maps player name to the millisecond time of their last accepted command; cancelled
		 * commands don't update it.
		 */
		private HashMap<String, Long> cd = new HashMap<String, Long>();
		private PeldaTro plugin;
		
		public AntiCmdSpam(PeldaTro plugin) {
			this.plugin = plugin;
		}
		
		@EventHandler
		public void onCmd(PlayerCommandPreprocessEvent e) {
			Player p = e.getPlayer();
			
			if(p.hasPermission("peldatro.antispam.bypass")) {
				return;
			}
			
			if(plugin.getConfig().getString("antispam_cmd") == null) {
				return;
			}
			
			if(plugin.getConfig().getInt("antispam_cmd") == 0) {
				//user has disabled anti spam.
				return;
			}
			
			String user = p.getName();
			
			if(cd.containsKey(user)) {
				
				int timer = plugin.getConfig().getInt("antispam_cmd");
			    // Both times are cut to whole seconds before subtracting. For example, a last
			    // command at 10,900 ms, a 3 s timer and now at 12,100 ms give 10 + 3 - 12 = 1
			    // second left.
			    long left = cd.get(user)/1000+(timer) - (System.currentTimeMillis()/1000);
			    	
			    if(left > 0) {
			        e.setCancelled(true); 
			        MsgUtils.msgPlayer(p, "&cYou must wait &7" + left + "&c seconds!");
			        return;
			    } 
			}
			cd.put(user, System.currentTimeMillis());
		}
		
}
