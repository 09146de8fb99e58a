/*
 * Relays chat from players toggled into staff chat (StaffChat.sc) to staff instead of the public.
 * If the sender still has peldatro.staffchat, the public message is cancelled and sent to every
 * online holder of that permission who is not in StaffChatVisibility.scv. Otherwise the message is
 * dropped and the sender is taken out of staff chat.
 */
package peldatro.evts;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import peldatro.staffchat.StaffChat;
import peldatro.staffchat.StaffChatVisibility;
import peldatro.utils.Data;

public class StaffChatListener implements Listener {
	  @EventHandler
	  public void onChat(AsyncPlayerChatEvent e) {
		  Player player = e.getPlayer();
		  String msg = e.getMessage();
		  if (StaffChat.sc.contains(player)) {
			  if (player.hasPermission("peldatro.staffchat")) {
			  e.setCancelled(true);
		    for (Player staff : Bukkit.getOnlinePlayers()) {
		      if (staff.hasPermission("peldatro.staffchat") && !StaffChatVisibility.scv.contains(staff)) {
		    	  // The whole line, message included, goes through translateAlternateColorCodes,
		    	  // so & codes typed by the sender also turn into colors.
		    	  staff.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&o[SC] " + ChatColor.RESET  + player.getDisplayName() + "&7:&c " + msg));
		      }
		    }
		    
		  }
		  		  
		  else {
			  	e.setCancelled(true);
		      StaffChat.sc.remove(player);
		      player.sendMessage(Data.prefix + "You don't have permission to talk in staffchat, therefore you were removed.");
		  }
			  }
	  }
}
