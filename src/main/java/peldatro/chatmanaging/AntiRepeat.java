package peldatro.chatmanaging;

import java.util.HashMap;
import java.util.UUID;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

import peldatro.utils.Data;
import peldatro.utils.Utils;

/**
 * Blocks a message that matches the player's previous one, ignoring case. Repeats are counted, and
 * the player is kicked at Utils.maxViolations.
 */
public class AntiRepeat implements Listener {
    // Last message sent by each player, and how often they repeated it
    private HashMap<UUID, String> inLogs = new HashMap<>();
    private HashMap<UUID, Integer> violations = new HashMap<>();

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();

        //Check to see if the sender has the permission to bypass repeating msg
        if (p.hasPermission("peldatro.antispam.bypass")) {
            return;
        }

        //Check to see if the Lock Chat is enabled!
        if (LockChat.toggle) {
            return;
        }

        //If the player string is still in the cooloff hashmap
        if (SpeakWhileSlowed.cd.containsKey(p.getName())) {
            return;
        }

        //Logging their system values to lower cases so after I match it it won't be a huge pain in the ass
        String input = e.getMessage().toLowerCase();

        //Grab UUID
        UUID id = Utils.uuidFetcher(p);

        // The first message only records the baseline; it is never counted or blocked.
        if (!inLogs.containsKey(id)) {
            inLogs.put(id, input);

        } else if (inLogs.get(id).equals(input)) {

            // The first repeat sets the count to 1, so the kick check only runs on later repeats.
            if (violations.get(id) == null) {
                violations.put(id, 1);

            } else {

                int count = violations.get(id);
                violations.put(id, count + 1);

                // count + 1 is the new total. With maxViolations at 3, the third repeat schedules
                // the kick.
                if (count + 1 >= Utils.maxViolations) {

                    final String kickMessage = Data.prefix + "&7 Kicked for repeating the same message too much!".replace("&", "§");

                    if (p.isOnline()) {
                        //Kicking is only allowed on the main thread, chat comes in asynchronously
                        Bukkit.getServer().getScheduler().runTask(JavaPlugin.getPlugin(PeldaTro.class), new Runnable() {
                            @Override
                            public void run() {
                                // The count is reset when the kick runs, so a player who rejoins
                                // starts from zero.
                                violations.remove(id);
                                p.kickPlayer(kickMessage);
                            }
                        });
                    }
                }
            }

            // The repeat is cancelled even when it triggers the kick.
            e.setCancelled(true);
            p.sendMessage(ChatColor.RED + "You can't repeat the same message! " + ChatColor.GRAY + "(" + violations.get(id) + "/" + Utils.maxViolations + ")");

        } else {
            // A different message becomes the new baseline, but the repeat count is kept.
            inLogs.remove(id);
            inLogs.put(id, input);
        }
    }


    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        // Only the last message is dropped on quit. The repeat count stays unless a kick cleared
        // it.
        if (inLogs.containsKey(p.getUniqueId())) {
            inLogs.remove(p.getUniqueId());
        }
    }
}
