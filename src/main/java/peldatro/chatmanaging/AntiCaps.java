/*
 * Cancels a chat message whose count of upper-case characters exceeds the limit under the
 * ".maxcaps:" config key, and tells the sender why. The limit is read from the plugin config on
 * every message, and AntiCapsModify sets or removes it.
 */
package peldatro.chatmanaging;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AntiCaps implements Listener {
    private PeldaTro peldatro;

    public AntiCaps(PeldaTro plugin) {
        this.peldatro = plugin;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        String input = e.getMessage();

        // A missing key means the check is off, because getString returns null for an absent path.
        if (peldatro.getConfig().getString(".maxcaps:") == null) {
            return;
        }

        if (p.hasPermission("peldatro.anticaps.bypass")) {
            return;
        }

        // Upper-case characters are counted anywhere in the message. For example, with a limit of
        // 5, "HELLO World" counts 6 and is cancelled.
        int total = 0;
        for (char c : input.toCharArray()) {
            if (Character.isUpperCase(c)) {
                total++;
            }
        }

        if (total > peldatro.getConfig().getInt(".maxcaps:")) {
            e.setCancelled(true);
            p.sendMessage(ChatColor.RED + "Please use less CAPS LOCK.");
        }
    }
}
