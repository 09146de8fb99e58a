/*
 * Locks down staff who are in the middle of authenticating by cancelling or undoing their actions
 * in Bukkit event handlers. Every handler checks two markers: a "logging_in.<name>" entry in the
 * plugin config, written by the join handler, and membership in the shared Utils.auth collection.
 * Only players with both markers are restricted. Movement, chat, block changes, drops, damage and
 * all commands except the auth ones are blocked, and blocked chat and commands get a register or
 * login prompt. On quit the config marker is removed, and players still in Utils.auth go through
 * Utils.loadInventory.
 */
package peldatro.staffauth;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import peldatro.utils.Utils;

public class Restrictions implements Listener {
	
	private PeldaTro plugin;
	 
	public Restrictions(PeldaTro plugin) {
	    this.plugin = plugin;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if (plugin.getConfig().getString("logging_in."+e.getPlayer().getName()) != null) {
			if (Utils.auth.contains(e.getPlayer())) {
				// Setting the destination back to the origin undoes the move instead of cancelling
				// the event, so the player stays where they stood.
				e.setTo(e.getFrom());
			}
		}
	}
	
	@EventHandler
	public void onCmd(PlayerCommandPreprocessEvent e) {
		if (plugin.getConfig().getString("logging_in."+e.getPlayer().getName()) != null) {
			if (Utils.auth.contains(e.getPlayer())) {
				// Messages beginning with /register, /login or /changepassword are left
				// uncancelled so the player can still authenticate.
				if (e.getMessage().startsWith("/register") || e.getMessage().startsWith("/login") || e.getMessage().startsWith("/changepassword") && Utils.auth.contains(e.getPlayer())) {
					e.setCancelled(false);
				} else {
					if (e.getMessage().startsWith("/register") || e.getMessage().startsWith("/login") || e.getMessage().startsWith("/changepassword") && Utils.auth.contains(e.getPlayer())) {
						
					} else {
						e.setCancelled(true);
						// Whether a "passwords.<name>" entry exists decides the prompt: no entry
						// means the player has not registered yet.
						if (plugin.getConfig().getString("passwords."+e.getPlayer().getName()) == null) {
							e.getPlayer().sendMessage(Utils.c("&7Please register using: &3/register <password>"));
						} else if (plugin.getConfig().getString("passwords."+e.getPlayer().getName()) != null) {
							e.getPlayer().sendMessage(Utils.c("&7Please log in using: &3/login <password>"));
						}
					}
				}
 			}
		}
		
	}
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (plugin.getConfig().getString("logging_in."+e.getPlayer().getName()) != null) {
			if (Utils.auth.contains(e.getPlayer())) {
				// Chat is cancelled outright, and the player is told to register or log in
				// instead.
				e.setCancelled(true);
				if (plugin.getConfig().getString("passwords."+e.getPlayer().getName()) == null) {
					e.getPlayer().sendMessage(Utils.c("&7Please register using: &3/register <password>"));
				} else if (plugin.getConfig().getString("passwords."+e.getPlayer().getName()) != null) {
					e.getPlayer().sendMessage(Utils.c("&7Please log in using: &3/login <password>"));
				}
			}
		}
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if (plugin.getConfig().getString("logging_in."+e.getPlayer().getName()) != null) {
			if (Utils.auth.contains(e.getPlayer())) {
				e.setCancelled(true);
 			}
		}
	}
	
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (plugin.getConfig().getString("logging_in."+e.getPlayer().getName()) != null) {
			if (Utils.auth.contains(e.getPlayer())) {
				e.setCancelled(true);
 			}
		}
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if (plugin.getConfig().getString("logging_in."+p.getName()) != null) {
				if (Utils.auth.contains(p)) {
					// Any damage to a restricted player is cancelled, whatever its cause.
					e.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void onPvP(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
			if (plugin.getConfig().getString("logging_in."+e.getEntity().getName()) != null) {
				if (Utils.auth.contains(e.getEntity()) || plugin.getConfig().getString("logging_in."+e.getDamager().getName()) != null || Utils.auth.contains(e.getDamager())) {
					// Taken together, the nested checks cancel the hit only when both the victim
					// and the attacker have a logging_in entry.
					if (plugin.getConfig().getString("logging_in."+e.getEntity().getName()) != null && plugin.getConfig().getString("logging_in."+e.getDamager().getName()) != null) {
						e.setCancelled(true);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		if (plugin.getConfig().getString("logging_in."+e.getPlayer().getName()) != null) {
			// Clearing the marker lifts the restrictions for this name until the next join writes
			// it again.
			plugin.getConfig().set("logging_in."+e.getPlayer().getName(),null);
		}
		Player p = e.getPlayer();
		 // Only players still in Utils.auth reach Utils.loadInventory; the join handler put them
		 // there right after calling Utils.saveInventory.
		 if (Utils.auth.contains(p)) {
			 Utils.loadInventory(p);
		 } 
 	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if (plugin.getConfig().getString("logging_in."+p.getName()) != null) {
			if (Utils.auth.contains(e.getPlayer())) {
				// Cancelling keeps the item in the restricted player's inventory.
				e.setCancelled(true);
			}
		}
	}
	
}
