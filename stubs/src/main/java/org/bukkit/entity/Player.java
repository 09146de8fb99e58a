// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
	private boolean op;
	private final Set<String> permissions;
	private final PlayerInventory inventory;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private final Set<Player> hidden = new LinkedHashSet<Player>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private double health = 20;
	private Inventory openInventory;
	private boolean online = true;
	// every message this player received, in order
	public final List<String> received = new ArrayList<String>();

	// an offline-mode server gives a name the same UUID at every join, and the inventory it left with
	public Player(String name, boolean op, Collection<String> permissions, Location spawn, PlayerInventory inventory) {
		super(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), spawn);
		this.op = op;
		this.permissions = new HashSet<String>(permissions);
		this.inventory = inventory;
	}

	@Override
	public void sendMessage(String message) {
		if (!online) return;
		received.add(message);
		Bukkit.getServer().print("[" + getName() + "] " + ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String name) {
		// Ops pass every check and others pass only the names given at join; Bukkit instead
		// applies each permission's declared default, so a default-false one fails even for ops.
		return op || permissions.contains(name);
	}

	public boolean isOp() {
		return op;
	}

	// a server operator may take it away
	public void setOp(boolean value) {
		op = value;
	}

	public String getDisplayName() {
		return getName();
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	// only the main thread, which holds the server, may kick
	public void kickPlayer(String message) {
		if (!Thread.holdsLock(Bukkit.getServer())) throw new IllegalStateException("Asynchronous player kick");
		Bukkit.getServer().print("[" + getName() + "] kicked: " + ChatColor.stripColor(message));
		Bukkit.getServer().quit(this);
	}

	public InetSocketAddress getAddress() {
		// Always the loopback address on port 25565, not the client's real address as in Bukkit.
		return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void updateInventory() {
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		Bukkit.getServer().printInventory(this, "opened " + inventory.getTitle(), inventory);
	}

	/**
	 * Null when nothing is open, unlike Bukkit, where an open view is always returned.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public double getHealth() {
		return health;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	public int getFoodLevel() {
		// Fixed at 20 here; Bukkit gives the player's actual food level.
		return 20;
	}

	public int getTotalExperience() {
		return 0;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}
}
