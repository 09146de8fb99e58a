/*
 * Completes login for a player who still has a logging_in entry, testing the argument against the
 * stored password with Utils.checkPassword. On success the player leaves Utils.auth,
 * Utils.loadInventory is called and the logging_in entry is removed, which makes later /login
 * calls answer that they are already logged in. A player with no stored password is sent to
 * /register.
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
import peldatro.utils.Utils;

public class Login implements CommandExecutor{
	
	private PeldaTro plugin;
	
	public Login(PeldaTro plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(Data.console);
			return true;
		}
		Player p = (Player)sender;
		
		if(!p.hasPermission("peldatro.login")) {
			p.sendMessage(Data.noperm);
			return true;
		}
		
		if(args.length != 1) {
			p.sendMessage(Utils.c("&7/" + label + " &3<password>"));
			return true;
		}
		
		// A missing logging_in entry is read as already logged in, and this is checked before any
		// password lookup.
		if(plugin.getConfig().getString("logging_in." + p.getName()) == null) {
			p.sendMessage(ChatColor.RED + "You are already logged in!");
			return true;
		}
		
		String attempt = args[0];
		
		if(plugin.getConfig().getString("passwords." + p.getName()) == null) {
			p.sendMessage(ChatColor.RED + "You don't have a password yet, /register");
		} else {
			if(plugin.getConfig().getString("passwords." + p.getName()) != null) {

				String cfg_pass = plugin.getConfig().getString("passwords." + p.getName());
				boolean correct = Utils.checkPassword(attempt, cfg_pass);

				// The player is released and their inventory restored before the logging_in entry
				// is removed from the config.
				if(correct) {
					Utils.auth.remove(p);
					p.sendMessage(ChatColor.GREEN + "You logged in successfully!");
					p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0f, 1.0f);
					
					Utils.loadInventory(p);
					
					if(plugin.getConfig().getString("logging_in." + p.getName()) != null) {
						plugin.getConfig().set("logging_in." + p.getName(), null);
						plugin.saveConfig();
						plugin.reloadConfig();
					}
				}

				// A wrong attempt changes no state; the player stays in whatever state they were
				// in and can try again.
				if(!correct) {
					p.sendMessage(ChatColor.RED + "You have entered an incorrect password!");
					p.sendMessage(ChatColor.GRAY + "NOTE: Logging in is CASE sensitive.");
					p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1.0f, 1.0f);
					return true;
				}
			}
		}
		
		return true;
	}

}
