/*
 * Cancels chat from players who lack peldatro.togglechat.bypass while LockChat.toggle is true, and
 * tells them the chat is locked. When the lock is off, or the player holds the bypass permission,
 * messages pass through unchanged.
 */
package peldatro.chatmanaging;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class SpeakWhileLocked implements Listener {

    @EventHandler
    public void onTalk(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();

        // After this early return, the toggle checks in the branches below are always true when
        // they are reached.
        if(!LockChat.toggle){
            return;
        }

        if (LockChat.toggle && !p.hasPermission("peldatro.togglechat.bypass")) {
            e.setCancelled(true);
            p.sendMessage(ChatColor.RED + "The chat is locked!");

        } else if (LockChat.toggle && p.hasPermission("peldatro.togglechat.bypass")) {

            return;

        }
    }
}
