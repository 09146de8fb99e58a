// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.event.Event;

// The console: enables the plug-in with plugins/ under the working directory, runs one action a line
// (see Server.perform) until "stop" or the end of input, then disables it.
public class Main {
	/**
	 * CraftBukkit's Main reads options such as --plugins; this ignores args.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			if (line.trim().isEmpty()) continue;
			System.out.println("> " + line.trim());
			try {
				Event event = server.perform(line);
				if (event != null && event.isCancelled()) System.out.println("  (cancelled)");
			} catch (RuntimeException e) {
				System.out.println("! " + e.getMessage());
			}
		}
		server.stop();
	}
}
