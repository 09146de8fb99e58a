// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

// One world, "world", the plug-in of plugin.yml, and players that scripted lines make act (see perform).
public class Server {
	private final File pluginsFolder;
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, PlayerInventory> playerData = new HashMap<String, PlayerInventory>();
	private final Map<String, Command> commands = new LinkedHashMap<String, Command>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private JavaPlugin plugin;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	// reads plugin.yml from the classpath, registers its commands and enables its main class
	@SuppressWarnings("unchecked")
	public synchronized JavaPlugin start() throws Exception {
		Map<String, Object> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		for (Map.Entry<String, Map<String, Object>> entry : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet()) {
			Command command = new Command(entry.getKey());
			commands.put(entry.getKey().toLowerCase(), command);
			Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
			if (aliases instanceof List) {
				for (Object alias : (List<?>) aliases) commands.put(alias.toString().toLowerCase(), command);
			}
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public synchronized void stop() {
		plugin.onDisable();
		scheduler.cancelAllTasks();
	}

	/**
	 * Returns a copy, so players who join or quit later do not change it, unlike CraftBukkit,
	 * whose collection is a live unmodifiable view.
	 */
	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	private Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	// the exact name, else the first online name that starts with it
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null) return exact;
		// Players are tried in join order and the first prefix match wins; Bukkit instead picks
		// the match closest in length, so with Abcde joined before Ab, "a" gives Abcde here but Ab
		// in Bukkit.
		for (Player p : players.values()) {
			if (p.getName().toLowerCase().startsWith(name.toLowerCase())) return p;
		}
		return null;
	}

	public World getWorld(String name) {
		// Only the exact, case-sensitive name "world" matches; Bukkit looks world names up
		// case-insensitively.
		return world.getName().equals(name) ? world : null;
	}

	public int broadcastMessage(String message) {
		// Every online player gets the message with no permission check, whereas Bukkit sends it
		// only to holders of bukkit.broadcast.user.
		for (Player p : getOnlinePlayers()) p.sendMessage(message);
		console.sendMessage(message);
		return players.size();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public Collection<Command> getCommands() {
		return new LinkedHashSet<Command>(commands.values());
	}

	public void print(String line) {
		System.out.println(line);
	}

	public void printInventory(Player p, String heading, Inventory inventory) {
		print("[" + p.getName() + "] " + ChatColor.stripColor(heading));
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) print("[" + p.getName() + "]   " + i + ": " + inventory.getItem(i));
		}
	}

	// runs "label args" as the sender; when the executor returns false the sender gets the usage
	public void dispatch(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		Command command = getCommand(parts[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			// A false result sends "/name" as the usage, whereas Bukkit sends the usage text from
			// plugin.yml, and nothing when none is set.
			if (!command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length))) {
				sender.sendMessage(command.getUsage());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
		}
	}

	public void quit(Player p) {
		pluginManager.callEvent(new PlayerQuitEvent(p));
		players.remove(p.getName().toLowerCase());
		p.setOnline(false);
	}

	/*
	 * One action a line: join NAME [op] [PERMISSION...] | NAME /COMMAND ARGS | NAME TEXT (chat) | console COMMAND ARGS |
	 * NAME hold SLOT | NAME use | NAME rightclick OTHER | NAME click SLOT | NAME move X Y Z | NAME break MATERIAL |
	 * NAME place MATERIAL | NAME drop MATERIAL | NAME hit OTHER | NAME info | NAME quit | wait SECONDS.
	 * Returns the event that the action fired, if any.
	 */
	public Event perform(String line) throws InterruptedException {
		String[] w = line.trim().split(" ");
		if (w[0].equals("wait")) {
			Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
			return null;
		}
		synchronized (this) {
			Event event = act(w, line.trim());
			scheduler.runPending();
			return event;
		}
	}

	private Event act(String[] w, String line) throws InterruptedException {
		if (w[0].equals("join")) return join(w[1], Arrays.asList(w).subList(2, w.length));
		if (w[0].equals("console")) {
			dispatch(console, line.substring("console ".length()));
			return null;
		}
		Player p = getPlayerExact(w[0]);
		if (p == null || w.length < 2) {
			print("! " + w[0] + " is not online, or does nothing");
			return null;
		}
		String rest = line.substring(w[0].length() + 1);
		String arg = w.length > 2 ? w[2] : "";
		switch (w[1]) {
		case "hold":
			p.getInventory().setHeldItemSlot(Integer.parseInt(arg));
			return null;
		case "use":
			return pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
		case "rightclick":
			return pluginManager.callEvent(new PlayerInteractEntityEvent(p, other(arg)));
		case "click":
			return click(p, Integer.parseInt(arg));
		case "move":
			PlayerMoveEvent move = pluginManager.callEvent(new PlayerMoveEvent(p, p.getLocation(),
					new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]))));
			if (!move.isCancelled()) p.teleport(move.getTo());
			return move;
		case "break":
			return pluginManager.callEvent(new BlockBreakEvent(new Block(Material.valueOf(arg)), p));
		case "place":
			return pluginManager.callEvent(new BlockPlaceEvent(new Block(Material.valueOf(arg)), p));
		case "drop":
			PlayerDropItemEvent drop = pluginManager.callEvent(new PlayerDropItemEvent(p));
			if (!drop.isCancelled()) world.dropItem(p.getLocation(), new ItemStack(Material.valueOf(arg)));
			return drop;
		case "hit":
			EntityDamageByEntityEvent hit = pluginManager.callEvent(new EntityDamageByEntityEvent(p, other(arg), 1));
			if (!hit.isCancelled()) ((Player) hit.getEntity()).damage(hit.getDamage());
			return hit;
		case "info":
			info(p);
			return null;
		case "quit":
			quit(p);
			return null;
		default:
			if (rest.startsWith("/")) {
				PlayerCommandPreprocessEvent command = pluginManager.callEvent(new PlayerCommandPreprocessEvent(p, rest));
				if (!command.isCancelled()) dispatch(p, command.getMessage().substring(1));
				return command;
			}
			// a player's chat is handled off the main thread, as on a real server
			final AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, rest);
			Thread chatThread = new Thread(() -> pluginManager.callEvent(chat), "Async Chat Thread");
			chatThread.start();
			chatThread.join();
			if (!chat.isCancelled()) {
				for (Player all : getOnlinePlayers()) all.sendMessage("<" + p.getDisplayName() + "> " + chat.getMessage());
			}
			return chat;
		}
	}

	private Player other(String name) {
		Player other = getPlayerExact(name);
		if (other == null) throw new IllegalArgumentException(name + " is not online");
		return other;
	}

	private Event join(String name, List<String> permissions) {
		if (getPlayerExact(name) != null) {
			print("! " + name + " is already online");
			return null;
		}
		if (!playerData.containsKey(name)) playerData.put(name, new PlayerInventory());
		// Every join starts at 0, 64, 0, whereas Bukkit puts a returning player back where they
		// left; only the inventory carries over here, through playerData.
		Player p = new CraftPlayer(name, permissions.contains("op"), permissions, new Location(world, 0, 64, 0), playerData.get(name));
		players.put(name.toLowerCase(), p);
		return pluginManager.callEvent(new PlayerJoinEvent(p));
	}

	// a click that nothing cancels takes the item into the clicker's inventory
	private Event click(Player p, int slot) {
		Inventory open = p.getOpenInventory();
		if (open == null) throw new IllegalStateException(p.getName() + " has no inventory open");
		InventoryClickEvent click = pluginManager.callEvent(new InventoryClickEvent(p, open, slot));
		if (!click.isCancelled() && click.getCurrentItem() != null) {
			p.getInventory().addItem(click.getCurrentItem());
			open.setItem(slot, null);
		}
		return click;
	}

	private void info(Player p) {
		String who = "[" + p.getName() + "] ";
		print(who + "at " + p.getLocation() + ", " + p.getGameMode() + ", flight " + p.getAllowFlight() + ", health "
				+ p.getHealth() + ", food " + p.getFoodLevel() + ", effects " + p.getActivePotionEffects());
		printInventory(p, "inventory, holding slot " + p.getInventory().getHeldItemSlot(), p.getInventory());
		List<String> unseen = new ArrayList<String>();
		for (Player other : players.values()) {
			if (!p.canSee(other)) unseen.add(other.getName());
			if (other.getPassenger() == p) print(who + "riding " + other.getName());
		}
		print(who + "cannot see " + unseen);
		if (p.getOpenInventory() != null) printInventory(p, "open " + p.getOpenInventory().getTitle(), p.getOpenInventory());
	}
}
