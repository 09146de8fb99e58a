/*
 * Handles /staff with one subcommand. reload reads the plugin config back, list shows the staff
 * list through Utils.staffList, and hide toggles whether the sender appears in that list. The hide
 * state is kept in a public static list that other classes can read. Each subcommand checks its
 * own permission on top of peldatro.staff. Unknown subcommands, and reload or list without their
 * permission, send nothing and still return true.
 */
package peldatro.cmds;

import java.util.ArrayList;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class Staff implements CommandExecutor {
	
	/**
	 * Holds the players who chose to be hidden; entries are Player objects, not names.
	 */
	public static ArrayList<Player> hidden = new ArrayList<>();
	
	private PeldaTro plugin;
	public Staff(PeldaTro plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Data.console);
			return true;
		}
		
		if (!(sender.hasPermission("peldatro.staff"))) {
			sender.sendMessage(ChatColor.RED + "You don't have peldatro.staff");
			return true;
		}
		
		
		if (args.length != 1) {
			sender.sendMessage(Data.prefix + "Usage: /staff <list|hide|reload>");
			return true;
		}
		
		Player p = (Player)sender;
		
		if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
			if (p.hasPermission("peldatro.reload")) {
				// This only reads the config back from disk; no save call happens here.
				plugin.reloadConfig();
				p.sendMessage(Data.prefix + 
						"The config has been saved and reloaded successfully.");
			}
		}
		
		if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
			if (p.hasPermission("peldatro.list"))
				Utils.staffList(p);
		}
		
		if (args.length == 1 && args[0].equalsIgnoreCase("hide")) {
			if (!(p.hasPermission("peldatro.list.hide"))) {
				p.sendMessage(Data.noperm);
			} else if (args.length == 1 && args[0].equalsIgnoreCase("hide")) {
				if (p.hasPermission("peldatro.list.hide")) {
					// Each use flips the state: the first hide adds the player, the next one
					// removes them.
					if (hidden.contains(p)) {
						hidden.remove(p);
						p.sendMessage(Data.prefix + "You were added back to the staff list.");
						
					} else if (!hidden.contains(p)) {
						hidden.add(p);
						p.sendMessage(Data.prefix + "You were removed from the staff list.");
					}
				}
			}
		}

		return true;
	}

}
