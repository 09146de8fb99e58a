/*
 * Changes the clear-lag interval, in seconds, that is stored under the config key "clearlag_sec".
 * It checks permission and argument count, then parses the single argument as an integer. Values
 * below 1, or equal to the current setting, are rejected; any other value is written, saved and
 * reloaded. The running interval is not touched here, so the sender is told the change only
 * applies after a reload or restart.
 */
package peldatro.clearlag;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import peldatro.utils.Data;
import peldatro.utils.MsgUtils;
import peldatro.utils.Utils;

public class ClearLagModify implements
		CommandExecutor {
	
	private PeldaTro plugin;
	public ClearLagModify(PeldaTro plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (!(sender.hasPermission("peldatro.clearlag.configure"))) {
			sender.sendMessage(Data.noperm);
			return true;
		}
		
		if (args.length != 1) {
			sender.sendMessage(Data.prefix + "/" + label + " <seconds>");
			return true;
		}
		
		try {
			int value = Integer.parseInt(args[0]);
			
			// Zero and negative numbers parse fine but stop here; for example "0" or "-5" get the
			// too-low message.
			if (value < 1) {
				MsgUtils.msgPlayer(sender, Data.prefix + "The number: " + value + " is too low! Minimal: 1");
				return true;
			}
			
			int currentInterval = plugin.getConfig().getInt("clearlag_sec");
			
			if (value == currentInterval) {
				MsgUtils.msgPlayer(sender, Data.prefix + "The number: " + value + " is already the current interval!");
			} else {
				plugin.getConfig().set("clearlag_sec", Integer.parseInt(args[0]));
				// The config is saved and then reloaded, so the file on disk and the in-memory
				// copy hold the same value.
				plugin.saveConfig();
				plugin.reloadConfig();
				MsgUtils.msgPlayer(sender, Data.prefix + "You modified the clearlag interval to: " + value + ".");
				MsgUtils.msgPlayer(sender, Data.prefix + "These changes will be" +
						" applied the next time the server reloads/restarts.");
			}
			
			
		} catch (NumberFormatException e) {
			// Reached for any argument that is not a plain integer, such as "ten" or "3.5"; the
			// raw text is echoed back in both messages.
			String errorLine = args[0];
			Utils.errorOccurred(sender, "&cError occurred on line: (" + errorLine + ").");
			Utils.errorOccurred(sender, Data.prefix + "Please check if (" + errorLine + ") is a number!");
			return true;
		}
		return true;
	}

}
