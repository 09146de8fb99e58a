/*
 * Broadcasts "/<label> st <message>" as a coloured announcement to every online player and plays a
 * rising sound to the first four of them. Every argument after "st" is joined with single spaces
 * to form the message text.
 */
package peldatro.cmds;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class Announce implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (!(sender.hasPermission("peldatro.announce"))) {
			sender.sendMessage(Data.noperm);
			return true;
		}
		
		if (args.length < 2) {
			sender.sendMessage(Data.prefix + "/" + label + " st <message>");
			return true;
		}
		
		if (args[0].equalsIgnoreCase("st")) {
			String msg = "";
			int x = 0;
			for (String a : args) {
				if (x == 0) {
					x++;
				} else {
					msg = msg + " " + a;	
				}
			}
			msg=msg.trim();
			
			Collection<? extends Player> pList = Bukkit.getOnlinePlayers();			
			float amp=1.2f;
			int i = 0;
			
			for (Player player: pList) {
				player.sendMessage(Utils.c("&c[!]&9 Announcement:&c " + msg));
				
				if (i == 0) {
					i++;
					// amp doubles plus one for each player: 1.2 becomes 3.4 for the first player
					// (ORB_PICKUP), then 7.8, 16.6 and 34.2 for the next three (LEVEL_UP). Every
					// later player gets the message with no sound.
					amp = amp + amp + 1;
					player.playSound(player.getLocation(), Sound.ORB_PICKUP, amp, amp);
				} else if (i > 0 && i < 4) {
					i++;
					amp = amp + amp + 1;
					player.playSound(player.getLocation(), Sound.LEVEL_UP, amp, amp);
				}
				
			}
			return true;
		}
		// A first argument other than "st" is silently ignored.
		return true;
	}

}
