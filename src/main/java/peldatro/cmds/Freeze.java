/*
 * Toggles whether a named online player is frozen; the sender must be a player with the freeze
 * permission. Frozen players are held in the shared Utils.frozen collection and mirrored in the
 * config under ".frozen:." plus the player's name. That entry is set to 1 on freeze and to null on
 * unfreeze, and each change is saved and reloaded at once. Offline targets, the sender themself,
 * and holders of the bypass permission are refused before any state changes.
 */
package peldatro.cmds;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class Freeze implements CommandExecutor {
	
	private PeldaTro plugin;
	public Freeze(PeldaTro plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Data.console);
			return true;
		}
		
		Player p = (Player)sender;
		
		if (!(p.hasPermission("peldatro.freeze"))) {
			p.sendMessage(Data.noperm);
			return true;
		}
		
		if (args.length != 1) {
			p.sendMessage(Data.prefix + "Wrong usage, please use /freeze <user>");
			return true;
		}
		
		Player t = Bukkit.getPlayer(args[0]);
		
		// Bukkit.getPlayer returns null when no online player matches the given name.
		if (t == null) {
			p.sendMessage(Data.prefix + "Beep boop. There seems to be an error.");
			p.sendMessage(Data.prefix + Utils.c("&c" + args[0] + " couldn't be found.."));
			return true;
		}
		
		if (t == p) {
			p.sendMessage(Data.prefix + "You can't freeze yourself! >:(");
			return true;
		}
		
		if (t.hasPermission("peldatro.freeze.bypass")) {
			p.sendMessage(Data.prefix + "This player bypasses freeze!");
			return true;
		}
		
		if (t != null && t != p && !(t.hasPermission("peldatro.freeze.bypass"))) {
			if (Utils.frozen.contains(t)) {
				Utils.frozen.remove(t);
				
				// Setting a config path to null removes it, so an unfrozen player leaves no entry
				// behind.
				plugin.getConfig().set(".frozen:." + t.getName(), null);
				plugin.saveConfig();
				plugin.reloadConfig();
				
				Utils.clearChat(t);
				t.sendMessage(Utils.c("&aYou are no longer frozen."));
				p.sendMessage(Data.prefix + "You unfroze " + t.getName());
			} else if (!Utils.frozen.contains(t)) {
				// The collection and the config entry are updated together, so both agree on who
				// is frozen.
				Utils.frozen.add(t);
				
				plugin.getConfig().set(".frozen:." + t.getName(), 1);
				plugin.saveConfig();
				plugin.reloadConfig();
				
				Data.freezeMessage(t);
				p.sendMessage(Data.prefix + "You froze " + t.getName());
			}
		}
		return true;
	}

}
