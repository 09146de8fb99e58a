/*
 * Gives staff-mode players the hotbar tool actions, each chosen by the exact colored display name
 * of the item in hand. Right-clicking another player can toggle their frozen state, mount the
 * staff member on them, or open a 54-slot inventory showing their items and details.
 * Right-clicking anywhere can teleport the staff member to a random player, with a per-name
 * cooldown, or open the miners menu through Utils. On every join, vanished staff-mode players are
 * hidden again from viewers lacking peldatro.toggle. Staff mode, frozen and vanish state live in
 * the shared Utils collections, while the cooldown map belongs to this listener instance.
 */
package peldatro.evts;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class HotbarEvents implements Listener {
	/**
	 * Maps a staff member's name to the epoch millis of their last random-teleport attempt; it is
	 * only read and written in onInteract, and no entry is ever removed.
	 */
	private HashMap<String, Long> cd = new HashMap<>();
	private PeldaTro plugin;
	public HotbarEvents(PeldaTro plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onStaffInteract(PlayerInteractEntityEvent event) {
		Player staff = event.getPlayer();
		if (event.getRightClicked() instanceof Player) {
			Player clicked = (Player)event.getRightClicked();
			ItemStack item = staff.getItemInHand();
			// Guard that returns before any getDisplayName call below can run on an empty hand, an
			// item without meta, or an unnamed item.
			if ((staff.getItemInHand() == null || staff.getItemInHand().getItemMeta() == null || staff.getItemInHand().getItemMeta().getDisplayName() == null) ) return;
			// Each tool is matched by its full display name, color codes included, so this string
			// must equal the name the item carries exactly.
			if ((item != null) && (Utils.staffmode.contains(staff)))
				if (item.getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Freeze" + ChatColor.GRAY + " (Right Click)")) {
					// The bypass check comes before the toggle, so a player with this permission
					// can be neither frozen nor unfrozen with the tool.
					if (clicked.hasPermission("peldatro.freeze.bypass")) {
						staff.sendMessage(Data.prefix + "This player bypasses freeze!");
						return;
					}
					// Membership in Utils.frozen decides the direction of the toggle, and a config
					// entry under the player's name mirrors it on disk.
					if (Utils.frozen.contains(clicked)) {
						Utils.frozen.remove(clicked);
						// Setting the key to null removes it; the save then reload writes the
						// change and rereads the file.
						plugin.getConfig().set(".frozen:." + clicked.getName(), null);
						plugin.saveConfig();
						plugin.reloadConfig();
						Utils.clearChat(clicked);
						clicked.sendMessage(Utils.c("&aYou are no longer frozen."));

						staff.sendMessage(Data.prefix + "You unfroze " + clicked.getName());
					}
					else if (!Utils.frozen.contains(clicked)) {
						Utils.frozen.add(clicked);
						// The stored value 1 marks the player as frozen; the unfreeze branch
						// deletes it again.
						plugin.getConfig().set(".frozen:." + clicked.getName(), 1);
						plugin.saveConfig();
						plugin.reloadConfig();
						Data.freezeMessage(clicked);
							
						
					staff.sendMessage(Data.prefix + "You froze " + clicked.getName());
					}
				}	
			if (item != null)
				if ((Utils.staffmode.contains(staff)) && (item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Following Tool" + ChatColor.GRAY + " (Right Click)"))) {
					// Mounts the staff member only when the target has no passenger yet; otherwise
					// the click does nothing and sends no message.
					if (clicked.getPassenger() == null) {
						clicked.setPassenger(staff);
						staff.sendMessage(Data.prefix + "You are now following " + clicked.getName());
						staff.sendMessage(Data.prefix + "Press Left Shift to stop following.");
					}
				}
			if ((item != null) && (Utils.staffmode.contains(staff)) && (item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Examine Player" + ChatColor.GRAY + " (Right Click)"))) {
				// 54 slots make six rows of nine, and the title is the target's name in aqua via
				// the section-sign code.
				Inventory examine = Bukkit.createInventory(staff, 54, "\u00a7b" + clicked.getName());
				
				//DATA
				float hearts = (float)(clicked.getHealth() / 2.0D);
				// Health is in half-hearts, so 15.0 health gives 7.5 hearts, which Math.round
				// turns into 8.
				int healthlevel = Math.round(hearts);
				boolean flightmode = clicked.getAllowFlight();
				int exp = clicked.getTotalExperience();

				
				InetSocketAddress ipaddress = clicked.getAddress();
				
				ItemStack ip = new ItemStack(Material.PAPER);
				ItemMeta ipm = ip.getItemMeta();
				
				ipm.setDisplayName(ChatColor.AQUA + "IP \u00bb " + ChatColor.GRAY + ipaddress);
				
				ip.setItemMeta(ipm);
				
				ItemStack info = new ItemStack(Material.SKULL_ITEM);
				ItemMeta infom = info.getItemMeta();
				infom.setDisplayName(ChatColor.AQUA + "Misc. Info");
				ArrayList<String> infol = new ArrayList<>();
				infol.add("");
				infol.add(ChatColor.AQUA + "Name \u00bb " + ChatColor.GRAY + clicked.getName());
				infol.add(ChatColor.AQUA + "UUID \u00bb " + ChatColor.GRAY + clicked.getUniqueId());
				infol.add(ChatColor.AQUA + "Health \u00bb " + ChatColor.GRAY + healthlevel);
				// Integer division halves the food level, so 17 becomes 8.
				infol.add(ChatColor.AQUA + "Hunger \u00bb " + ChatColor.GRAY + clicked.getFoodLevel() / 2);
				infol.add(ChatColor.AQUA + "Exp \u00bb " + ChatColor.GRAY + exp);
				infol.add(ChatColor.AQUA + "Flight \u00bb " + ChatColor.GRAY + flightmode);
				infol.add(ChatColor.AQUA + "Gamemode \u00bb " + ChatColor.GRAY + clicked.getGameMode());
				// Ping comes from the server's internal player handle, reached through the
				// CraftBukkit v1_8_R3 cast, so this line depends on that server package.
				infol.add(ChatColor.AQUA + "Ping \u00bb " + ChatColor.GRAY + ((CraftPlayer)clicked).getHandle().ping);
				infom.setLore(infol);
				info.setItemMeta(infom);
				
				// Filler item laid across slots 36 to 44 below.
				ItemStack barrier = new ItemStack(Material.IRON_FENCE);
				ItemMeta barm = barrier.getItemMeta();
				barm.setDisplayName(ChatColor.RED + "Unused");
				barrier.setItemMeta(barm);
				
				// Put in the IP slot instead of the address when the viewer lacks peldatro.viewip.
				ItemStack noview = new ItemStack(Material.PAPER);
				ItemMeta noviewm = noview.getItemMeta();
					noviewm.setDisplayName(ChatColor.RED + "NO PERMISSION");
				noview.setItemMeta(noviewm);
				
				ItemStack armor = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
				ItemMeta armorm = armor.getItemMeta();
				
				armorm.setDisplayName(ChatColor.AQUA + "Gear");
				ArrayList<String> armorl = new ArrayList<>();
				
				armorl.add("");
				//HELMET
				if (clicked.getInventory().getHelmet() != null) {
				armorl.add(ChatColor.AQUA + "Helmet \u00bb " + ChatColor.GRAY + clicked.getInventory().getHelmet().getType());
				}
				//BODY
				if (clicked.getInventory().getChestplate() != null) {
				armorl.add(ChatColor.AQUA + "Chestplate \u00bb " + ChatColor.GRAY + clicked.getInventory().getChestplate().getType());
				}
				//LEGS
				if (clicked.getInventory().getLeggings() != null) {
				armorl.add(ChatColor.AQUA + "Leggings \u00bb " + ChatColor.GRAY + clicked.getInventory().getLeggings().getType());
				}
				//FEET
				if (clicked.getInventory().getBoots() != null) {
				armorl.add(ChatColor.AQUA + "Boots \u00bb " + ChatColor.GRAY + clicked.getInventory().getBoots().getType());
				}
				//HAND
				if (clicked.getItemInHand() != null && clicked.getItemInHand().getType() != Material.AIR) {
				armorl.add(ChatColor.AQUA + "In Hand \u00bb " + ChatColor.GRAY + clicked.getItemInHand().getType().toString().toUpperCase());
				}
				if (clicked.getInventory().getArmorContents() == null) {
				armorl.add(ChatColor.AQUA + "No armor equipped.");
				}
				
				armorm.setLore(armorl);
				
				armor.setItemMeta(armorm);
				
				
				
				// The target's contents go in from slot 0 upward; the setItem calls after this run
				// later and so replace whatever landed in slots 36 to 44 and 48 to 50.
				if (clicked.getInventory().getContents() != null)
				examine.setContents(clicked.getInventory().getContents());
				// The bottom row puts gear in slot 48, misc info in 49 and the IP or permission
				// notice in 50.
				examine.setItem(49, info);
				if (staff.hasPermission("peldatro.viewip")) {
				examine.setItem(50, ip);
				}
				else if (!staff.hasPermission("peldatro.viewip")) {
					examine.setItem(50, noview);
				}
				examine.setItem(48, armor);
				// Slots 36 to 44 fill the fifth row, separating the copied items from the info
				// row.
				examine.setItem(36, barrier);
				examine.setItem(37, barrier);
				examine.setItem(38, barrier);
				examine.setItem(39, barrier);
				examine.setItem(40, barrier);
				examine.setItem(41, barrier);
				examine.setItem(42, barrier);
				examine.setItem(43, barrier);
				examine.setItem(44, barrier);

				
				staff.openInventory(examine);
			}
		}
	}


	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player staff = event.getPlayer();
		Action action = event.getAction();
		ItemStack item = staff.getItemInHand();
		Random rand = new Random();
		ArrayList<Player> online = new ArrayList<>();
		String cds = staff.getName();
		
		// The three early returns keep the display-name comparisons below from running on an empty
		// hand, missing meta or an unnamed item.
		if (item == null) {
			return;
		}
		
		if (item.getItemMeta() == null) {
			return;
		}
		
		if (item.getItemMeta().getDisplayName() == null) {
			return;
		}		
		if ((item != null) && (Utils.staffmode.contains(staff)) && ((action == Action.RIGHT_CLICK_AIR) || (action == Action.RIGHT_CLICK_BLOCK)) && ((item.getItemMeta().getDisplayName().equals(ChatColor.LIGHT_PURPLE + "Random Teleport " + ChatColor.GRAY + "(Right Click)")))) {
			// Only the random teleport is rate-limited; the miners tool below has no cooldown.
			if (this.cd.containsKey(cds)) {
				int cdtime = 3;
				// Whole seconds of the stored time plus 3, minus whole seconds now: stored 10,500
				// ms and now 12,900 ms give 10 + 3 - 12 = 1, so the player must wait; at 13,000 ms
				// it gives 0 and the teleport goes ahead.
				long timeLeft = this.cd.get(cds) / 1000L + cdtime - System.currentTimeMillis() / 1000L;
				if (timeLeft > 0L) {
					staff.sendMessage(Data.prefix + "You must wait " + timeLeft + " second(s) to use this again");
					return;
				}
			}
			// Candidates are the online players without the bypass permission; the staff member is
			// dropped after each add, so they cannot be picked as their own target.
			for (Player players : Bukkit.getServer().getOnlinePlayers()) {
				if (!players.hasPermission("peldatro.randomteleport.bypass")) {
					online.add(players);
					if (online.contains(staff)) {
						online.remove(staff);
					}
				}
			}
			// An empty list still records the time, so a failed attempt starts the same 3-second
			// cooldown as a successful one.
			if (online.size() == 0) {
				staff.sendMessage(ChatColor.translateAlternateColorCodes('&', Data.prefix + "There aren't enough players to use this!"));
				this.cd.put(cds, System.currentTimeMillis());
			}
			else {
				// nextInt(size) gives an index from 0 to size - 1, so every candidate is equally
				// likely.
				int playerNo = rand.nextInt(online.size());
				Player target = online.get(playerNo);
				staff.teleport(target);
				staff.sendMessage(Data.prefix + "Teleported to " + target.getName());
				this.cd.put(cds, System.currentTimeMillis());
			}
		}
		// Checked separately from the teleport; the heavy work of building the menu is left to
		// Utils.openMiners.
		if ((item != null) && (Utils.staffmode.contains(staff)) && ((action == Action.RIGHT_CLICK_AIR) || (action == Action.RIGHT_CLICK_BLOCK)) && (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + "Miners" + ChatColor.GRAY + " (Right Click)"))) {
			Utils.openMiners(staff);
		}
	}

	@EventHandler
	public void onJoin(final PlayerJoinEvent e) {
		// Runs for each join and re-hides every vanished staff-mode player from all online viewers
		// without peldatro.toggle, including the one who just joined; vanished players outside
		// staff mode are not touched here.
		for (Player m : Bukkit.getOnlinePlayers()) {
			if (Utils.staffmode.contains(m)) {
				for (Player online : Bukkit.getOnlinePlayers()) {
					if (!online.hasPermission("peldatro.toggle")) {
						if (Utils.vanish.contains(m)) {
							online.hidePlayer(m);
						}
					}
				}
			}
		}
	}
}
