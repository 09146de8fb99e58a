/*
 * Handles /staffchat by toggling the sender's membership in the static sc list. Console senders,
 * players without peldatro.staffchat and any arguments are rejected first.
 */
package peldatro.staffchat;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;

public class StaffChat implements CommandExecutor{

	public static ArrayList<Player> sc = new ArrayList<Player>();
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Data.console);
			return true;
		}
		if (!(sender.hasPermission("peldatro.staffchat"))) {
			sender.sendMessage(Data.noperm);
			return true;
		}
		if (args.length != 0) {
			sender.sendMessage(Data.prefix + "Wrong usage, please use /staffchat");
			return true;
		}
		Player p = (Player) sender;

		// Each call flips membership, so an entry in the list means the player is in staffchat.
		if (sc.contains(p)) {
			sc.remove(p);
			p.sendMessage(Data.prefix + "You left staffchat.");
			
		} else if(!sc.contains(p)) {
			sc.add(p);
			p.sendMessage(Data.prefix + "You entered staffchat.");
		}
		return true;
	}

}
