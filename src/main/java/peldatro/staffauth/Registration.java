/*
 * Creates the first password for a player who still has a logging_in entry, saving
 * Utils.hashPassword of the argument under passwords.<name> once it has at least five characters.
 * Registering also logs the player in: the logging_in entry is removed, they leave Utils.auth and
 * Utils.loadInventory is called. Because of the check order, a player without a logging_in entry
 * is told they are already registered even if no password is stored.
 */
package peldatro.staffauth;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;
import peldatro.utils.MsgUtils;
import peldatro.utils.Utils;

public class Registration implements CommandExecutor {

	private PeldaTro plugin;

	public Registration(PeldaTro plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {
			sender.sendMessage(Data.console);
			return true;
		}
		Player p = (Player)sender;

		if(!p.hasPermission("peldatro.register")) {
			p.sendMessage(Data.noperm);
			return true;
		}

		if(args.length != 1) {
			p.sendMessage(Utils.c("&7/" + label + " &3<password>"));
			return true;
		}
		
		// A missing logging_in entry stops registration before the password entry is looked at.
		if(plugin.getConfig().getString("logging_in." + p.getName()) == null) {
			p.sendMessage(ChatColor.RED + "You are already registered!");
			return true;
		}
		
		if(plugin.getConfig().getString("passwords." + p.getName()) != null) {
			p.sendMessage(Utils.c("&cYou already have a password!&7 /login <password>"));
			return true;
		}
		
		if(plugin.getConfig().getString("passwords." + p.getName()) == null) {
			
			String reg_password = args[0];
			
			// Length is counted in characters, so "abcd" is refused and "abcde" accepted.
			if(reg_password.length() < 5) {
				MsgUtils.msgPlayer(sender, Data.prefix + "That password is too short!");
				return true;
			}
			
			// The password is saved and reloaded first; a second save below then removes the
			// logging_in entry.
			plugin.getConfig().set("passwords." + p.getName(), Utils.hashPassword(reg_password));
			plugin.saveConfig();
			plugin.reloadConfig();
			
			p.sendMessage(Utils.c("&aYou registered successfully!"));
			p.playSound(p.getLocation(), Sound.LEVEL_UP, 1.0f, 1.0f);
			
			// The config entry is removed before the player leaves Utils.auth and their inventory
			// is restored.
			if(plugin.getConfig().getString("logging_in." + p.getName()) != null) {
				plugin.getConfig().set("logging_in." + p.getName(), null);
				plugin.saveConfig();
				plugin.reloadConfig();
				Utils.auth.remove(p);
				
				Utils.loadInventory(p);
			}
		}


		return true;
	}

}
