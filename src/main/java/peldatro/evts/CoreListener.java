/*
 * Enforces the freeze kept in Utils.frozen: a frozen player's moves are undone, staff are alerted
 * when a frozen player quits, and a joining player with a value at ".frozen:." plus their name in
 * the config is put back in the set and sent the freeze message.
 */
package peldatro.evts;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class CoreListener implements Listener {

	private PeldaTro plugin;
	public CoreListener(PeldaTro plugin) {
		this.plugin = plugin;
	}

	//Frozen players can't move.
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if (Utils.frozen.contains(e.getPlayer())) {
			// Setting the destination to the starting point leaves the player where they were.
			e.setTo(e.getFrom());
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		if (Utils.frozen.contains(e.getPlayer())) {
			Utils.alertStaff(e.getPlayer());
		}
	}

	//Players who left while frozen are frozen again.
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (plugin.getConfig().getString(".frozen:." + p.getName()) != null) {
			Utils.frozen.add(p);
			Data.freezeMessage(p);
		}
	}
}
