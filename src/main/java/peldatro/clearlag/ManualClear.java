/*
 * Removes every dropped item lying in the world named "world" and broadcasts the count to all
 * players. The removed items are collected in a shared static list only so they can be counted.
 * That list is emptied right after the broadcast, so each run counts from zero.
 */
package peldatro.clearlag;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class ManualClear implements CommandExecutor {
	
	public static ArrayList<Entity> removed = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (!(sender.hasPermission("peldatro.clearlag"))) {
			sender.sendMessage(Data.noperm);
			return true;
		}
		
		if (args.length != 0) {
			sender.sendMessage(Data.prefix + "Usage: /" + label);
			return true;
		}
		
		for (Entity a : Bukkit.getWorld("world").getEntities()) {
			// Only Item entities are removed; mobs, players and other entities stay.
			if (a instanceof Item) {
				removed.add(a);
				a.remove();
			}
		}
		
		Bukkit.broadcastMessage(Utils.c("&7[&2" + removed.size() + "&7]&2 Ground entities " + 
				"were removed!"));
				removed.clear();
		return true;
	}

}
