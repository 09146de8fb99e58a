/*
 * Toggles, per player, whether X-Ray alerts are delivered. A player with the toggle permission who
 * runs the command with no arguments has their UUID added to or removed from a shared static list.
 * The block-break listener reads that list before sending diamond alerts.
 */
package alerts;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;

public class ToggleXRayAlerts implements CommandExecutor {

	/**
	 * Holds the UUIDs of players who opted in. An id is added only after contains fails, so it
	 * never appears twice.
	 */
	public static ArrayList<UUID> on = new ArrayList<UUID>();
	


	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		

		if(!(sender instanceof Player)) {
			sender.sendMessage(Data.console);
			return true;
		}
		
		final Player p = (Player) sender;
		
		if(!p.hasPermission("peldatro.xray.toggle")) {
			p.sendMessage(Data.noperm);
			return true;
		}
		
		
		
		if(args.length != 0) {
			p.sendMessage(Data.prefix + "/" + label );
			return true;
		}
		
		final UUID id = p.getUniqueId(); 
		
		if(on.contains(id)) {
			on.remove(id);
			p.sendMessage(Data.prefix + "X-Ray alerts disabled!");
		}
		
		else {
			on.add(id);
			p.sendMessage(Data.prefix + "X-Ray alerts enabled!");
		}
		
		
		return false;
	}

	
}
