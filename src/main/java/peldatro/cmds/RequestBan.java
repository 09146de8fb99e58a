/*
 * Lets a player ask staff to ban another online player, giving a target and a reason. A 90-second
 * cooldown per sender, keyed by player name and holding the time of the last accepted request,
 * blocks repeat requests. The cooldown is recorded only after the target checks pass. Every online
 * player with the see permission then gets a sound and a message naming the requester, the target
 * and the reason.
 */
package peldatro.cmds;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class RequestBan implements CommandExecutor {
	
	/**
	 * Maps a player name to the time, in milliseconds, of that player's last accepted request; it
	 * lives only in memory and empties on restart.
	 */
	private HashMap<String, Long> cd = new HashMap<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("You must be a player!");
			return true;
		}
		
		Player p = (Player)sender;
		
		if (!(p.hasPermission("peldatro.requestban"))) {
			p.sendMessage(Data.noperm);
			return true;
		}
		
		if (args.length < 2) {
			p.sendMessage(Data.prefix + "Usage: /requestban <target> <reason>");
			return true;
		}
		
		String u = p.getName();
		if (cd.containsKey(u)) {
			int timer = 90;
			// Both times are cut to whole seconds before subtracting. For example, a last request
			// at 100,500 ms and now at 150,900 ms gives (100+90)-150 = 40 seconds left.
			long sLeft = ((cd.get(u)/1000)+timer)-(System.currentTimeMillis()/1000);
			if (sLeft > 0) {
				p.sendMessage(Data.prefix + "You must wait " + sLeft + " seconds to do this again.");
				return true;
			}
			
		}
		
		Player t = Bukkit.getPlayer(args[0]);
		
		if (t == null) {
			p.sendMessage(Data.prefix + args[0] + " couldn't be found.");
			return true;
		}
		
		if (t == p) {
			p.sendMessage(Data.prefix + "You can't request a ban on yourself!");
			return true;
		}
		
		String reason = "";
		int x = 0;
		// The first argument is the target; every later word is appended with a space to build the
		// reason.
		for (String a : args) {
			if (x == 0) {
				x++;
			} else {
				reason = reason + " " + a;
				reason = reason.trim();
			}
		}
		
		p.sendMessage(Data.prefix + "You have requested a ban on " + t.getName() + ".");
		
		cd.put(u, System.currentTimeMillis());
		
		for (Player staff : Bukkit.getOnlinePlayers()) {
			if (staff.hasPermission("peldatro.requestban.see")) {
				staff.playSound(staff.getLocation(), Sound.ORB_PICKUP, 1.0f, 1.0f);
				staff.sendMessage(Utils.c("&7(&bBanRequest&7)&c " + p.getName() + 
						"&7 requested a ban on&c " + t.getName() + "&7 for: &b" + reason));
			}
		}
		return true;
	}

}
