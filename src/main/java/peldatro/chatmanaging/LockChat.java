/*
 * Toggles a chat lock on each use and broadcasts the new state with the sender's name. The public
 * static toggle flag is the shared state. While it is true, SpeakWhileLocked cancels chat from
 * players without the bypass permission, and AntiRepeat and SpeakWhileSlowed skip their own
 * checks.
 */
package peldatro.chatmanaging;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class LockChat implements CommandExecutor {

    /**
     * The flag is held only in memory, not in the config, and starts as false.
     */
    public static boolean toggle = false;

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!sender.hasPermission("peldatro.togglechat")) {
            sender.sendMessage(Data.noperm);
            return true;
        }

        if (args.length != 0) {
            sender.sendMessage(Data.prefix + "/" + label);
            return true;
        }

        if (!toggle) {

            toggle = true;
            Bukkit.broadcastMessage(Utils.c("&cThe chat was locked by&7 " + sender.getName() + "&c."));

        } else if (toggle) {

            toggle = false;
            Bukkit.broadcastMessage(Utils.c("&aThe chat was un-locked by&7 " + sender.getName() + "&a."));

        }

        return true;
    }
}
