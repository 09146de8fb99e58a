/*
 * Turns staff mode on or off for the player who sends the command, based on whether they are
 * already in the shared Utils.staffmode collection. Utils.enable and Utils.disable do the actual
 * switch. The class also holds a public static map from player UUID to Location and a public
 * static plugin reference.
 */
package peldatro.cmds;

import java.util.HashMap;
import java.util.UUID;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class ToggleStaffMode implements CommandExecutor {
	
	public static HashMap<UUID, Location> loc = new HashMap<>();
	
	public static PeldaTro plugin;
	public ToggleStaffMode(PeldaTro plugin) {
		// The plugin is stored in a static field, so each new instance overwrites what every
		// reader of ToggleStaffMode.plugin sees.
		ToggleStaffMode.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Data.console);
			return true;
		}
		
		if (!(sender.hasPermission("peldatro.toggle"))) {
			sender.sendMessage(Data.noperm);
			return true;
		}
		
		if (args.length != 0) {
			sender.sendMessage(Data.prefix + "Incorrect usage, please use: /staffmode");
			return true;
		}
		
		Player p = (Player)sender;
		
		// The collection decides the direction: a player not in it is enabled, and one already in
		// it is disabled.
		if (!(Utils.staffmode.contains(p))) {
			Utils.enable(p);
		} else if (Utils.staffmode.contains(p)) {
			Utils.disable(p);

		}
		return true;
	}

}
