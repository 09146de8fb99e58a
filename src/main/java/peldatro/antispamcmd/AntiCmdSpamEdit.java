/*
 * Sets the antispam_cmd interval that AntiCmdSpam reads. "disable" stores 0, a whole number of at
 * least 1 is stored as seconds, and anything else gets a usage or error message. Each change is
 * saved and the config reloaded, so the listener sees the new value on the next command.
 */
package peldatro.antispamcmd;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import peldatro.utils.Data;

public class AntiCmdSpamEdit implements CommandExecutor {

		private PeldaTro plugin;
		
		public AntiCmdSpamEdit(PeldaTro plugin) {
			this.plugin = plugin;
		}
		
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			
			if(!sender.hasPermission("peldatro.antispamcmd")) {
				sender.sendMessage(Data.noperm);
				return true;
			}
			
			// Exactly one argument is required; none or two or more print the usage line.
			if(args.length != 1) {
				sender.sendMessage(Data.prefix + "/" + label + " <disable | (seconds)>");
				return true;
			}
			
			// The match is case-insensitive, so "DISABLE" also turns the limit off.
			if(args[0].equalsIgnoreCase("disable")) {
				plugin.getConfig().set("antispam_cmd", 0);
				plugin.saveConfig();
				plugin.reloadConfig();
				sender.sendMessage(Data.prefix + "You disabled the command anti-spam.");
				return true;
				
			}
			else {
				try {
					// Validates that the argument is a number
					Integer.parseInt(args[0]);
				}
				catch(NumberFormatException e) {
					sender.sendMessage(Data.prefix + args[0] + " isn't a number!");
					return true;
				}
				
				// Any value reaching this line already parsed in the try block above, so these
				// parses can't throw. 0 and negative numbers go to the too-low branch.
				if(Integer.parseInt(args[0]) >= 1) {
					plugin.getConfig().set("antispam_cmd", Integer.parseInt(args[0]));
					plugin.saveConfig();
					plugin.reloadConfig();
					sender.sendMessage(Data.prefix + "You changed command antispam interval to: " + Integer.parseInt(args[0]));
					return true;
				}
				else {
					sender.sendMessage(Data.prefix + Integer.parseInt(args[0]) + " is too low! MIN: (1)");
					return true;
				}
				
				
				
			}
			
		}
	
}
