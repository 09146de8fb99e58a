/*
 * Enforces slow mode by keeping each player's last allowed message time in the shared cd map,
 * keyed by player name. A message sent before the configured ".slowchat:" seconds have passed is
 * cancelled, and the player is told how long to wait. SlowChat empties the map when slow mode is
 * turned off.
 */
package peldatro.chatmanaging;

import java.util.HashMap;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import peldatro.utils.Utils;

public class SpeakWhileSlowed implements Listener {

    /**
     * The map is public and static so SlowChat can clear it and AntiRepeat can check it. Its
     * values are epoch milliseconds from System.currentTimeMillis.
     */
    public static HashMap<String, Long> cd = new HashMap<>();
    private PeldaTro plugin;

    public SpeakWhileSlowed(PeldaTro plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();

        // While the chat is locked, this check is skipped and no timestamp is recorded.
        if(LockChat.toggle){
            return;
        }

        if (p.hasPermission("peldatro.slowchat.bypass")) {
            return;
        }

        if (plugin.getConfig().getString(".slowchat:") == null) {
            return;
        }

        String u = p.getName();

        if (cd.containsKey(u)) {

            final int value = plugin.getConfig().getInt(".slowchat:");
            // Both times are cut to whole seconds before subtracting. For example, a last message
            // at 10,900 ms, a value of 5, and now at 13,100 ms give 10 + 5 - 13 = 2 seconds left.
            final long timer = ((cd.get(u) / 1000) + value) - (System.currentTimeMillis() / 1000);

            if (timer > 0) {

                p.sendMessage(Utils.c("&cYou must wait&7 " + timer + "&c second(s) before talking again."));
                e.setCancelled(true);
                return;

            }
        }

        // This line is reached only for allowed messages, so a cancelled message does not restart
        // the wait.
        cd.put(p.getName(), System.currentTimeMillis());
    }
}
