/*
 * Turns a staff authentication setting on or off by writing the integer config value "staffauth",
 * where 1 means on and 2 means off. A change is made only when the key already exists, and asking
 * for the value it already holds is answered without writing. Each accepted change is saved and
 * reloaded. After a successful change, and when the key is missing, false is returned; already-set
 * answers and bad arguments return true.
 */
package peldatro.cmds;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import peldatro.utils.Data;

public class StaffAuth implements CommandExecutor {
	
	private PeldaTro plugin;
	public StaffAuth(PeldaTro plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (!(sender.hasPermission("peldatro.authentication.modify"))) {
			sender.sendMessage(Data.noperm);
			return true;
		}
		
		if (args.length != 1) {
			sender.sendMessage(Data.prefix +"Usage: /" + label + " on|off");
			return true;
		}
		
		if (args[0].equalsIgnoreCase("on")) {
			// getString is used as an existence check; if the key is absent, nothing is written
			// and nothing is sent.
			if (plugin.getConfig().getString("staffauth") != null) {
				if (plugin.getConfig().getInt("staffauth") == 1) {
					sender.sendMessage(Data.prefix +"Staff authentication system already enabled!");
					return true;
				}
				
				plugin.getConfig().set("staffauth", 1);
				plugin.saveConfig();
				plugin.reloadConfig();
				sender.sendMessage(Data.prefix +"Staff authentication system has been enabled!");
				return false;
			}
		} else if (args[0].equalsIgnoreCase("off")) {
			if (plugin.getConfig().getString("staffauth") != null) {
				if (plugin.getConfig().getInt("staffauth") == 2) {
					sender.sendMessage(Data.prefix +"Staff authentication system already disabled!");
					return true;
				}
				
				plugin.getConfig().set("staffauth", 2);
				plugin.saveConfig();
				plugin.reloadConfig();
				sender.sendMessage(Data.prefix +"Staff authentication system has been disabled!");
				return false;
			}
		} else if (!(args[0].equalsIgnoreCase("off")) &&
				   !(args[0].equalsIgnoreCase("on"))) {
			sender.sendMessage(Data.prefix +"Usage: /" + label + " on|off");
			return true;
		}
		return false;
	}

}
