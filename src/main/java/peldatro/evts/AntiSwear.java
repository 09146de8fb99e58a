/*
 * Cancels chat from players without the bypass permission when any space-separated word is in the
 * configured "filterwords" list. It then tells the sender why, using the configured swearMessage
 * with & colour codes, or a default text.
 */
package peldatro.evts;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import peldatro.utils.Utils;

public class AntiSwear implements Listener {

    private PeldaTro plugin;

    public AntiSwear(PeldaTro plugin) {
        this.plugin = plugin;
    }


    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player p = event.getPlayer();

        if(p.hasPermission("peldatro.antiswear.bypass")) {
            return;
        }

        String message = event.getMessage();
        // Splitting on single spaces keeps punctuation attached, so "word!" does not match a list
        // entry "word".
        String[] words = message.split(" ");

        for(String word : words) {
            // Only the chat word is lowercased, so list entries must be lowercase to match.
            if(this.plugin.getConfig().getStringList("filterwords").contains(word.toLowerCase())) {

                // The loop goes on after cancelling, so a message with two filtered words sends
                // the notice twice.
                event.setCancelled(true);

                if(this.plugin.getConfig().getString("swearMessage") != null) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("swearMessage")));
                } else {
                    p.sendMessage(Utils.c("&cPlease do not swear!"));
                }
            }
        }


    }
}
