/*
 * Wraps message sending so text passes through Utils.c before it reaches a sender or the server
 * log.
 */
package peldatro.utils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class MsgUtils {
	
	public static void msgPlayer(CommandSender sender, String msg) {
		sender.sendMessage(Utils.c(msg));
	}
	 
	public static void msgConsole(String msg) {
     	Bukkit.getServer().getLogger().info(Utils.c(msg));
 	}
}
