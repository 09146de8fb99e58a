/*
 * Holds shared message strings and two helpers. One fills a player's hotbar with named staff
 * tools, and the other sends a frozen player a framed warning.
 */
package peldatro.utils;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Data {
	/**
	 * Replacing every & with § converts the colour codes directly. Unlike
	 * translateAlternateColorCodes on the prefix, it also changes any & that is not followed by a
	 * code character.
	 */
	public static String noperm = "&cYou don't have permission!".replace("&","§");
	public static String console = "You must be a player!";
	public static String enabled = "Peldatro initialized";
	public static String disabled = "Peldatro disabled";
	public static String currentVersion = "v3.1.3";
	/**
	 * The prefix ends with a space, so callers can append their text straight after it.
	 */
	public static String prefix = ChatColor.translateAlternateColorCodes('&', "&7(&cPeldaTro&7) ");
	public static String auth_log = "&aYou must log in!&7 /login <password>".replace("&","§");
	public static String auth_reg = "&aYou must log in!&7 /login <password>".replace("&","§");
	
	/**
	 * Builds each tool as an ItemStack with a display name and a lore list. The first lore line is
	 * empty, so the description sits below a blank line. Each tool is then written into a hotbar
	 * slot.
	 */
	public static void setInventory(Player p) {
		Inventory i = p.getInventory();
		ItemStack freeze = new ItemStack(Material.ICE);
		ItemMeta freezem = freeze.getItemMeta();
		
		// The grey hint is appended after the coloured name, so it shows in a different colour.
		freezem.setDisplayName(ChatColor.AQUA + "Freeze" + ChatColor.GRAY + " (Right Click)");
		
		ArrayList<String> freezel = new ArrayList<String>();
		freezel.add("");
		freezel.add(ChatColor.AQUA + "Right click a player to freeze them.");
		
		freezem.setLore(freezel);
		freeze.setItemMeta(freezem);
		
		// Follows the freeze item's pattern: set the name, build the lore with a blank first line,
		// then apply it with setItemMeta.
		ItemStack follower = new ItemStack(Material.IRON_BARDING);
		ItemMeta followm = follower.getItemMeta();
		
		followm.setDisplayName(ChatColor.GREEN + "Following Tool" + ChatColor.GRAY + " (Right Click)");
		
		ArrayList<String> followerl = new ArrayList<String>();
		followerl.add("");
		followerl.add(ChatColor.GREEN + "Right click a player to follow them.");
		
		followm.setLore(followerl);
		
		follower.setItemMeta(followm);
		
		ItemStack inspector = new ItemStack(Material.BOOK);
		ItemMeta inspectorm = inspector.getItemMeta();
		
		inspectorm.setDisplayName(ChatColor.GOLD + "Examine Player" + ChatColor.GRAY + " (Right Click)");
		
		ArrayList<String> inspectorl = new ArrayList<String>();
		inspectorl.add("");
		inspectorl.add(ChatColor.GOLD + "Right click a player to examine their inventory and stats.");
		
		inspectorm.setLore(inspectorl);
		
		inspector.setItemMeta(inspectorm);
		
		// The third argument is the item's data value, which selects the dye variant.
		ItemStack vanishon = new ItemStack(Material.INK_SACK, 1, (short)10);
		ItemMeta vanishonm = vanishon.getItemMeta();

		vanishonm.setDisplayName(ChatColor.DARK_AQUA + "Toggle Vanish " + ChatColor.GRAY + "(Right Click)");
		
		ArrayList<String> vanishonl = new ArrayList<String>();
		vanishonl.add("");
		vanishonl.add(ChatColor.DARK_AQUA + "Right click to toggle vanish mode off.");
		
		vanishonm.setLore(vanishonl);
		vanishon.setItemMeta(vanishonm);
		
		ItemStack rtp = new ItemStack(Material.RECORD_4);
		ItemMeta rtpm = rtp.getItemMeta();
		rtpm.setDisplayName(ChatColor.LIGHT_PURPLE + "Random Teleport " + ChatColor.GRAY + "(Right Click)");
		
		ArrayList<String> rtpl = new ArrayList<String>();
		rtpl.add("");
		rtpl.add(ChatColor.LIGHT_PURPLE + "Right click to teleport to a player.");
		
		rtpm.setLore(rtpl);
		rtp.setItemMeta(rtpm);
		
		ItemStack miner = new ItemStack(Material.SKULL_ITEM);
		ItemMeta minerm = miner.getItemMeta();
		minerm.setDisplayName(ChatColor.DARK_RED + "Miners" + ChatColor.GRAY + " (Right Click)");
		
		ArrayList<String> minerl = new ArrayList<String>();
		minerl.add("");
		minerl.add(ChatColor.DARK_RED + "Displays the people who are underground.");
		
		minerm.setLore(minerl);
		miner.setItemMeta(minerm);
		
		// Built the same way as the tools, but with a single lore line and no leading blank.
		ItemStack carpet1 = new ItemStack(Material.CARPET,1,(short)1);
		ItemMeta c1 = carpet1.getItemMeta();
		c1.setDisplayName(ChatColor.GOLD + "Carpet");
		
		ArrayList<String> cl1 = new ArrayList<String>();
		cl1.add(ChatColor.GRAY + "Just some nice carpet.");
		c1.setLore(cl1);
		
		carpet1.setItemMeta(c1);
		
		// These calls overwrite slots 0, 1, 2, 6, 7 and 8; slots 3 to 5 are left as they were.
		i.setItem(0,freeze);
		i.setItem(1,follower);
		i.setItem(2,inspector);
		i.setItem(7,rtp);
		i.setItem(6,miner);
		i.setItem(8,vanishon);
		
	}

	/**
	 * Sends the lines one at a time, blank lines included, with & codes translated per line. The
	 * leading spaces indent the text under the dashed frame.
	 */
	public static void freezeMessage(Player t) {
		t.sendMessage("");
		
		t.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m---*----------------------------------------*---"));
		t.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4&l     &c&nYou have been frozen by a staff member&4&l \u00a0"));
		t.sendMessage("");
		t.sendMessage(ChatColor.translateAlternateColorCodes('&', "       &e You will be banned if you disconnect."));
		t.sendMessage(ChatColor.translateAlternateColorCodes('&', "    &e Join TeamSpeak3 / Discord within 5 minutes."));
		t.sendMessage(ChatColor.translateAlternateColorCodes('&', "  &e If you do not join, you will be permanently banned."));
		
		t.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m---*----------------------------------------*---"));
		t.sendMessage("");
	}
}
