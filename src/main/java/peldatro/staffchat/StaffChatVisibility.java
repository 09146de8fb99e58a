/*
 * Handles /scv by toggling the sender's membership in the static scv list. Console senders,
 * players without the peldatro.scv permission and any arguments are rejected first.
 */
package peldatro.staffchat;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;

public class StaffChatVisibility implements CommandExecutor{
	
	public static ArrayList<Player> scv = new ArrayList<Player>();
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Data.console);
			return true;
		}
		Player p = (Player) sender;
		
		if (!p.hasPermission("peldatro.scv")) {
			p.sendMessage(Data.noperm);
			return true;
		}
		
		if (args.length != 0) {
			p.sendMessage(Data.prefix + "Wrong usage, please use: /scv");
			return true;
		}
		
		// Membership works in reverse of what the name suggests: being in scv means staffchat is
		// hidden, as the replies state.
		if (!scv.contains(p)) {
			scv.add(p);
			p.sendMessage(Data.prefix + "You can no longer see staffchat");
		} else if (scv.contains(p)) {
			scv.remove(p);
			p.sendMessage(Data.prefix + "You can now see staffchat");
		}
		
		return true;
	}

}
