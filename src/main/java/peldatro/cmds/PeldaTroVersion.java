/*
 * Shows the sender a framed block with the version from Data.currentVersion, a developer credit
 * and an update notice. It requires the staffmode.versioncheck permission and no arguments.
 */
package peldatro.cmds;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class PeldaTroVersion implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// This node uses the "staffmode." prefix, not "peldatro.", so grant it under that exact
		// name.
		if (!(sender.hasPermission("staffmode.versioncheck"))) {
			sender.sendMessage(Data.noperm);
			return true;
		}
		
		if (args.length != 0) {
			sender.sendMessage(Data.prefix + "Usage: /versioncheck");
			return true;
		}
		
		sender.sendMessage(Utils.c("&f&m-*----------------------------------*-"));
		sender.sendMessage(Utils.c("&eVersion:&7 " + Data.currentVersion));
		sender.sendMessage(Utils.c("&e&oDeveloped by:&7 Jordan Vale"));
		sender.sendMessage(Utils.c("&eCheck for latest updates on this link "));
		sender.sendMessage(Utils.c("&7&lhttps://updates.example/peldatro"));
		sender.sendMessage(Utils.c("&f&m-*----------------------------------*-"));
		
		return true;
	}
	
}
