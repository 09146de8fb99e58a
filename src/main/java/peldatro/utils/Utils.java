/*
 * Static helpers for a Bukkit staff mode. enable saves a player's location and inventory into
 * shared maps, hides them from players without peldatro.toggle and switches them to creative.
 * disable restores the player from those same records, so it depends on enable having run first
 * for that player. Other helpers build menu items and chest views of underground players and
 * online staff, clear chat, alert staff, and hash or check passwords as salted PBKDF2 strings. All
 * state sits in public static collections keyed by Player objects, which the command classes
 * share.
 */
package peldatro.utils;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import peldatro.cmds.Staff;
import peldatro.cmds.ToggleStaffMode;

public class Utils {
	
	//ARRAYLISTS
	//-----------------------
	public static ArrayList<Player> staffmode = new ArrayList<Player>();
	/**
	 * Filled by saveInventory and read by loadInventory. A second save for the same player
	 * replaces the first, and this class never removes entries.
	 */
	public static Map<Player, ItemStack[]> pArmor = new HashMap<>();
	public static Map<Player, ItemStack[]> pItems = new HashMap<>();
	/**
	 * vanish gains a player in enable and loses them in disable. frozen and auth are not touched
	 * in this class.
	 */
	public static ArrayList<Player> frozen = new ArrayList<Player>();
	public static ArrayList<Player> vanish = new ArrayList<Player>();
	public static ArrayList<Player> auth = new ArrayList<Player>();
	public static int maxViolations = 3;
	//-----------------------
	
	public static double amplifier = 2.0D;
	
	/**
	 * Turns & colour codes into section-sign codes, so "&cHi" becomes a red "Hi".
	 */
	public static String c(String txt){
		return ChatColor.translateAlternateColorCodes('&', txt);
	}
	
	public static void saveInventory(Player p){
		Utils.pArmor.put(p, p.getInventory().getArmorContents());
		Utils.pItems.put(p, p.getInventory().getContents());
	}
	
	@SuppressWarnings("deprecation")
	public static void loadInventory(Player p){
		// Each part is restored only if a record exists, so calling this without an earlier
		// saveInventory leaves that part unchanged.
		if(Utils.pArmor.containsKey(p)){
			p.getInventory().setArmorContents(Utils.pArmor.get(p));
			p.updateInventory();
		}
		if(Utils.pItems.containsKey(p)){
			p.getInventory().setContents(Utils.pItems.get(p));
			p.updateInventory();
		}
	}
	
	//ENABLE & DISABLE
	//----------------------------------------------------
	@SuppressWarnings("deprecation")
	public static void enable(Player p){
		// The location is stored under the UUID so disable can teleport back. The inventory is
		// saved before the clear, because clearing first would save an empty inventory.
		UUID id = Utils.uuidFetcher(p);
		ToggleStaffMode.loc.put(id, p.getLocation());
		Utils.saveInventory(p);
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		p.setAllowFlight(true);
		p.setGameMode(GameMode.CREATIVE);
		// A duration of 999999 ticks is about 13.9 hours (999999 / 20 / 3600).
		p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 999999, 999999));
		for (Player all : Bukkit.getOnlinePlayers()) {
			// Only viewers lacking peldatro.toggle lose sight of the player, and only players
			// online at this moment are covered.
			if(!all.hasPermission("peldatro.toggle"))all.hidePlayer(p);
		}
		Utils.staffmode.add(p);
		Utils.vanish.add(p);
		// This runs after the clear, so anything it places in the inventory is not wiped.
		Data.setInventory(p);
		p.updateInventory();
		p.sendMessage(Data.prefix + "You enabled staffmode");
	}
	
	@SuppressWarnings("deprecation")
	public static void disable(Player p)
	  {
		// Teleports to the location stored by enable, then drops the entry so a later call cannot
		// reuse it.
		p.teleport(ToggleStaffMode.loc.get(p.getUniqueId()));
		ToggleStaffMode.loc.remove(p.getUniqueId());
		// Clearing before loadInventory removes the staff-mode items, and a player with no saved
		// record is left with an empty inventory.
		p.getInventory().clear();
		Utils.loadInventory(p);
	    p.setGameMode(GameMode.SURVIVAL);
	    p.removePotionEffect(PotionEffectType.NIGHT_VISION);
	    p.setAllowFlight(false);
	    // Shows the player to every online player, including those it was never hidden from, which
	    // undoes the permission-based hiding in enable.
	    for (Player all : Bukkit.getOnlinePlayers(  )) {
	      all.showPlayer(p);
	    }
	    p.updateInventory();
	    Utils.vanish.remove(p);
	    Utils.staffmode.remove(p);
	    p.sendMessage(Data.prefix + "You disabled staffmode");
	  }
	//----------------------------------------------------

	
	
	//OTHER
	//----------------------------------------------------
	public static void clearChat(Player t){
		// 150 empty lines push earlier messages out of the visible chat window.
		for(int i = 0; i < 150; i++){
		      t.sendMessage("");
		    }
	}
	
	/**
	 * Only holders of peldatro.toggle receive the notice, and its text assumes the player left
	 * while frozen.
	 */
	public static void alertStaff(Player p) {
		for(Player staff : Bukkit.getOnlinePlayers()){
			if(staff.hasPermission("peldatro.toggle")){
				staff.sendMessage(Utils.c("&c&l(&4&l!&c&l)&7 " + p.getName() + " has left the server while frozen."));
			}
		}
	}
	//----------------------------------------------------

	
	
	//ITEMS ONLY
	//----------------------------------------------------
	
	//Creates a player's vanish item in OFF mode.
	@SuppressWarnings("deprecation")
	public static void vanishOff(Player p){
		// Uses dye data value 8 in slot 8, the last hotbar slot. vanishOn writes data value 10 to
		// the same slot, so each call replaces the other's item.
		ItemStack vanishoff = new ItemStack(Material.INK_SACK, 1, (short)8);
		ItemMeta vanishoffm = vanishoff.getItemMeta();
		vanishoffm.setDisplayName(ChatColor.DARK_AQUA + "Toggle Vanish " + ChatColor.GRAY + "(Right Click)");
		ArrayList<String> vanishoffl = new ArrayList<String>();
		    vanishoffl.add("");
		    vanishoffl.add(ChatColor.DARK_AQUA + "Right click to toggle vanish mode on.");
		    vanishoffm.setLore(vanishoffl);
		    vanishoff.setItemMeta(vanishoffm);
		    p.getInventory().setItem(8, vanishoff);
	}
	
	//Creates a player's vanish item in ON mode.
	@SuppressWarnings("deprecation")
	public static void vanishOn(Player p){
		ItemStack vanishon = new ItemStack(Material.INK_SACK, 1, (short)10);
		ItemMeta vanishonm = vanishon.getItemMeta();
		vanishonm.setDisplayName(ChatColor.DARK_AQUA + "Toggle Vanish " + ChatColor.GRAY + "(Right Click)");
		ArrayList<String> vanishonl = new ArrayList<String>();
		    vanishonl.add("");
		    vanishonl.add(ChatColor.DARK_AQUA + "Right click to toggle vanish mode off.");
		    vanishonm.setLore(vanishonl);
		    vanishon.setItemMeta(vanishonm);
		    p.getInventory().setItem(8, vanishon);
	}

	//Gives the player an inventory of all players at or below Y 25.
	public static void openMiners(Player p){
		@SuppressWarnings("deprecation")
		Inventory i = Bukkit.createInventory(p, 54, "&c&lUnderground Users".replace("&", "§"));
		ArrayList<Player> underground = new ArrayList<Player>();
		for(Player all : Bukkit.getOnlinePlayers()){
			// The check includes Y exactly 25, and players holding peldatro.miners.bypass get no
			// item.
			if(all.getLocation().getY() <= 25){
				underground.add(all);
				if(Utils.staffmode.contains(all)) underground.remove(all);
				if(!all.hasPermission("peldatro.miners.bypass")){
				// Block coordinates are the floor of the position, so an X of -3.2 gives -4.
				int xmath = Math.round(all.getLocation().getBlockX());
				int ymath = Math.round(all.getLocation().getBlockY());
				int zmath = Math.round(all.getLocation().getBlockZ());
				
				ItemStack miners = new ItemStack(Material.EMPTY_MAP);
				ItemMeta mm = miners.getItemMeta();
				mm.setDisplayName(all.getName());
				ArrayList<String> mml = new ArrayList<String>();
				mml.add("");
				mml.add(ChatColor.YELLOW + "X: " + ChatColor.AQUA + xmath);
				mml.add(ChatColor.YELLOW + "Y: " + ChatColor.AQUA + ymath);
				mml.add(ChatColor.YELLOW + "Z: " + ChatColor.AQUA + zmath);
				mm.setLore(mml);
				miners.setItemMeta(mm);
				// The click sound plays once for each item added.
				p.playSound(p.getLocation(), Sound.CLICK, 1.0F, 1.0F);
				i.addItem(miners);
				}
			}
		p.openInventory(i);
		}

	}
	
	@SuppressWarnings("deprecation")
	public static void staffList(Player p){
	  // num counts only staff shown as skulls. Hidden staff shown to bypass holders do not raise
	  // it.
	  Inventory i = Bukkit.createInventory(p, 54, "&eStaff List".replace("&", "§"));
	  int num = 0;
	  for(Player staffmembers : Bukkit.getOnlinePlayers()){
	    // Only holders of peldatro.list.include are considered. Hidden ones appear, as wool, only
	    // when the viewer has peldatro.list.hidebypass.
	    if(staffmembers.hasPermission("peldatro.list.include")){
	      if(!Staff.hidden.contains(staffmembers)){
	        num++;
	        ItemStack curr = new ItemStack(Material.ANVIL);
	        ItemMeta currm = curr.getItemMeta();
	        // The third visible staff member gives "Current Staff Online: 3". Slot 53 is rewritten
	        // on each pass, so it ends with the last count reached.
	        currm.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aCurrent Staff Online:&7 " + num));
	        curr.setItemMeta(currm);
	        //available
	        ItemStack sm = new ItemStack(Material.SKULL_ITEM);
	        ItemMeta smm = sm.getItemMeta();
	        smm.setDisplayName(ChatColor.YELLOW + staffmembers.getName());
	        ArrayList<String> sml = new ArrayList<String>();
	            sml.add("");
	            sml.add(ChatColor.YELLOW + "UUID: " + ChatColor.GRAY + staffmembers.getUniqueId());
	            smm.setLore(sml);
	            sm.setItemMeta(smm);
	            i.addItem(sm);
	            i.setItem(53, curr);
	            p.openInventory(i);
	      }else if (Staff.hidden.contains(staffmembers) && p.hasPermission("peldatro.list.hidebypass")){
	        //block
	        ItemStack curr = new ItemStack(Material.ANVIL);
	        ItemMeta currm = curr.getItemMeta();
	        currm.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&aCurrent Staff Online:&7 " + num));
	        curr.setItemMeta(currm);
	        // Wool data value 14 marks a hidden staff member.
	        ItemStack hm = new ItemStack(Material.WOOL, 1, (short)14);
	        ItemMeta hmm = hm.getItemMeta();
	        hmm.setDisplayName(ChatColor.YELLOW + staffmembers.getName() + ChatColor.RED +" (HIDDEN)");
	        ArrayList<String> hml = new ArrayList<String>();
	            hml.add("");
	            hml.add(ChatColor.YELLOW + "UUID: " + ChatColor.GRAY + staffmembers.getUniqueId());
	            hml.add(ChatColor.YELLOW + staffmembers.getName() + ChatColor.GRAY + " is currently in " + ChatColor.RED + "HIDING" + ChatColor.GRAY +" mode.");
	            hmm.setLore(hml);
	            hm.setItemMeta(hmm);
	            i.setItem(53, curr);
	            i.addItem(hm);
	            p.openInventory(i);
	      }

	    }
	  }
	}
	
	/**
	 * Returns a stack with one lore line and attribute text hidden. & codes in both name and lore
	 * are translated, and amount becomes the stack size.
	 */
	public static ItemStack customItem(Material m, String name, String lore, int amount){
		ItemStack cItem = new ItemStack(m, amount);
		ItemMeta cItemMeta = cItem.getItemMeta();
		cItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
		ArrayList<String> cItemLore = new ArrayList<String>();
		cItemLore.add(ChatColor.translateAlternateColorCodes('&', lore));
		cItemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		cItemMeta.setLore(cItemLore);
		cItem.setItemMeta(cItemMeta);
		return cItem;
	}
	//----------------------------------------------------

	
	
	//API
	//----------------------------------------------------
	//Fetches a player's UUID through uuidFetcher.
	public static UUID uuidFetcher(Player p){
		return p.getUniqueId();
	}
	
	/**
	 * The text goes through c, so & codes in error show as colours.
	 */
	public static void errorOccurred(CommandSender sender, String error){
		sender.sendMessage(Utils.c(error));
	}
	
	//Staff passwords are kept salted and hashed: "pbkdf2:<salt>:<hash>"
	public static String hashPassword(String password){
		// A fresh 16-byte salt on each call means the same password hashes to different strings.
		// checkPassword reads the salt back from the stored text.
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		// Base64 output never contains ':', so splitting a string built here yields exactly the
		// prefix, salt and hash.
		return "pbkdf2:" + Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(pbkdf2(password, salt));
	}
	
	public static boolean checkPassword(String attempt, String stored){
		//A password kept before hashing is compared as it stands
		if(!stored.startsWith("pbkdf2:")) {
			return attempt.equals(stored);
		}
		String[] parts = stored.split(":");
		// Recomputes the hash with the stored salt. MessageDigest.isEqual compares whole arrays
		// without stopping at the first difference.
		return MessageDigest.isEqual(pbkdf2(attempt, Base64.getDecoder().decode(parts[1])), Base64.getDecoder().decode(parts[2]));
	}
	
	private static byte[] pbkdf2(String password, byte[] salt){
		try {
			// Uses 600000 iterations of HMAC-SHA256 for a 256-bit, 32-byte result. hashPassword
			// and checkPassword share these settings, so changing them makes existing stored
			// hashes stop matching.
			return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 600000, 256)).getEncoded();
		} catch (GeneralSecurityException e) {
			// Wraps an unavailable algorithm in an unchecked exception, so callers handle no
			// checked exception.
			throw new IllegalStateException(e);
		}
	}
	//----------------------------------------------------

}
