/*
 * Lets a player send a free-text request, "/<label> staff <message>", to every online player with
 * the requestalerts permission. Each recipient gets the message and a note sound. A 60-second
 * cooldown per player, keyed by name in an in-memory map, limits how often a player can send. The
 * cooldown time is written inside the loop over recipients, so it is only set when at least one
 * recipient is online.
 */
package peldatro.cmds;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class StaffRequest implements CommandExecutor {
	
	/**
	 * Maps a player name to the time, in milliseconds, of their last delivered request.
	 */
	private HashMap<String, Long> cd = new HashMap<>();
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		//==========
		// SENDER
		//==========
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(Data.console);
			return true;
		}
		
		//==========
		// PLAYER
		//==========
		
		Player p = (Player)sender;
		
		//==========
		// PERMISSION
		//==========
	
		if(!(p.hasPermission("peldatro.staffrequest"))) {
			p.sendMessage(Data.noperm);
			return true;
		}
		
		//==========
		// ARGUMENTS
		//==========
		
		if (args.length < 2) {
			p.sendMessage(Data.prefix + "Too little arguments!");
			p.sendMessage(ChatColor.RED + "/request staff <message>");
			return true;
		}
		
		if (!args[0].equalsIgnoreCase("staff")) {
			p.sendMessage(ChatColor.RED + "/request staff <message>");
			return true;
		}
		
		//==========
		// COOLDOWN
		//==========
		
		if (cd.containsKey(p.getName())) {
			
			int timer = 60;
			
			// Times are compared in whole seconds. A last request at 10,999 ms and now at 70,000
			// ms gives (10+60)-70 = 0, so the request goes through after only 59.001 real seconds.
			long left = ((cd.get(p.getName())/1000)+timer)-
							(System.currentTimeMillis()/1000);
			
			if (left > 0) {
				p.sendMessage(Utils.c("&cYou must wait &7&l" + left + "&c second(s) to"
						+ " request staff again."));
				return true;
			}
			
		}
		
		//==========
		// THE REQUEST
		//==========
		
		String request = "";
		int x = 0;
		// Skips the first argument, "staff", and joins the rest with spaces.
		for (String a : args) {
			if (x == 0) {
				x++;
			} else {
				request = request + " " + a;
			}
		}
		request=request.trim();
		
		//==========
		//	For each staff
		//==========
		
		for (Player staff : Bukkit.getOnlinePlayers()) {
			if (staff.hasPermission("peldatro.requestalerts")) {
				
				//==========
				//	Message
				//==========
				
				staff.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&8(&c&lRequest&8)&7 " + p.getName() + ":&c " + request));
				
				staff.playSound(staff.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
				// Written once per recipient, each time with the current time, so the last write
				// wins.
				cd.put(p.getName(), System.currentTimeMillis());
			}
		}
		return true;
	}
}
