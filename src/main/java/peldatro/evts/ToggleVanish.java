/*
 * Lets a staff-mode player toggle vanish by right-clicking with the "Toggle Vanish" item, matched
 * by name ignoring case. Membership in Utils.vanish decides the direction: vanishing hides the
 * player from online players without peldatro.toggle, unvanishing shows them to every online
 * player, and Utils.vanishOn or vanishOff then runs. Both directions start a 3-second cooldown per
 * player name.
 */
package peldatro.evts;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class ToggleVanish implements Listener {
	/**
	 * Own cooldown map, separate from the one in HotbarEvents, so vanish and random teleport are
	 * timed independently.
	 */
	private HashMap<String, Long> cd = new HashMap<>();
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player staff = event.getPlayer();
		Action action = event.getAction();
		ItemStack item = staff.getItemInHand();
		if (!Utils.staffmode.contains(staff)) return;
		
		String cds = staff.getName();
		
		if (item == null) {
			return;
		}
		
		if (item.getItemMeta() == null) {
			return;
		}
		
	    if (item.getItemMeta().getDisplayName() == null) {
		    return;
	    }
		if ((item != null) && (Utils.staffmode.contains(staff)) && ((action == Action.RIGHT_CLICK_AIR) || (action == Action.RIGHT_CLICK_BLOCK)) && ((item.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.DARK_AQUA + "Toggle Vanish " + ChatColor.GRAY + "(Right Click)")))) {
			if (this.cd.containsKey(cds)) {
				int cdtime = 3;
				// Same whole-second arithmetic as the teleport cooldown: stored 10,500 ms and now
				// 12,900 ms give 10 + 3 - 12 = 1 second left.
				long timeLeft = this.cd.get(cds) / 1000L + cdtime - System.currentTimeMillis() / 1000L;
				if (timeLeft > 0L) {
					staff.sendMessage(Data.prefix + "You must wait " + timeLeft + " second(s) to use this again");
					return;
				}
			}
			if (Utils.vanish.contains(staff)) {
				Utils.vanish.remove(staff);
				// showPlayer is called for every online player, including holders of
				// peldatro.toggle who never had the player hidden.
				for (Player on : Bukkit.getOnlinePlayers()) {
					
					on.showPlayer(staff);
				}
				Utils.vanishOff(staff);
				staff.sendMessage(Data.prefix + "You disabled vanish mode.");
				this.cd.put(staff.getName(), System.currentTimeMillis());
			}
			else if (!Utils.vanish.contains(staff)) {
				Utils.vanish.add(staff);
				for (Player member : Bukkit.getOnlinePlayers()) {
					// Holders of peldatro.toggle are skipped, so they keep seeing the vanished
					// staff member.
					if (!member.hasPermission("peldatro.toggle")) {
						
						member.hidePlayer(staff);
					}
				}
				Utils.vanishOn(staff);
				staff.sendMessage(Data.prefix + "You enabled vanish mode.");
				this.cd.put(staff.getName(), System.currentTimeMillis());
			}
		}
	}
}
