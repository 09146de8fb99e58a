/*
 * Forces an online player out of staff mode; the sender needs the staffmodekick permission. The
 * target must be online and present in the shared Utils.staffmode collection. Only then is
 * Utils.disable called, the same call the staff-mode toggle uses to switch a player off.
 */
package peldatro.cmds;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class RemoveStaffMode implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (!(sender.hasPermission("peldatro.staffmodekick"))) {
			sender.sendMessage(Data.noperm);
			return true;
		}
		
		if (args.length != 1) {
			sender.sendMessage(Data.prefix + "Usage: /staffmodekick <player>");
			return true;
		}
		
		Player t = Bukkit.getPlayer(args[0]);
		
		if (t == null) {
			sender.sendMessage(Data.prefix + args[0] + " couldn't be found on the server.");
			return true;
		}
		
		// Stops here if the player is not in staff mode, so Utils.disable is never called for such
		// a player.
		if (!(Utils.staffmode.contains(t))) {
			sender.sendMessage(Data.prefix + "It seems like " + t.getName() + " isn't in staffmode..");
			return true;
		}
		
		Utils.disable(t);
		sender.sendMessage(Data.prefix + "You kicked " + t.getName() + " out of staffmode.");
		return true;
	}

}
