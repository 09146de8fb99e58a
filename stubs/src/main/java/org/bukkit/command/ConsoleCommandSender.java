// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

// the server console: it may do everything, and what it receives is printed as [CONSOLE] text
public class ConsoleCommandSender implements CommandSender {
	public final List<String> received = new ArrayList<String>();

	@Override
	public void sendMessage(String message) {
		received.add(message);
		Bukkit.getServer().print("[" + getName() + "] " + ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}
