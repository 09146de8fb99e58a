package peldatro;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// Starts the plug-in on the stand-in server, as the console does, in a folder of its own.
public abstract class PluginTest {
	/**
	 * Each test gets an empty folder, so config written by one test never reaches another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;
	protected JavaPlugin plugin;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		plugin = server.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * The line is a name or "console" followed by an action, or a keyword such as join or wait;
	 * the returned event lets tests check isCancelled.
	 */
	protected Event act(String line) throws InterruptedException {
		return server.perform(line);
	}

	/**
	 * The rest of the line is the name, then "op" or permission nodes.
	 */
	protected Player join(String line) throws InterruptedException {
		return ((PlayerJoinEvent) act("join " + line)).getPlayer();
	}

	protected File configFile() {
		return new File(folder.getRoot(), "PeldaTro/config.yml");
	}

	// what the player received since the last call, colours removed and blank lines left out
	protected static String heard(Player p) {
		List<String> lines = new ArrayList<String>();
		for (String message : p.received) {
			if (!message.trim().isEmpty()) lines.add(ChatColor.stripColor(message).trim());
		}
		// Clearing makes each call return only what arrived since the previous one.
		p.received.clear();
		return String.join("\n", lines);
	}
}
