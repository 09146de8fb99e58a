/*
 * Handles the command that sets, clears or reports the slow-mode delay stored under the
 * ".slowchat:" config key, which SpeakWhileSlowed reads on every message. A number from 1 to 45
 * stores that many seconds. A value of 0 removes the key and empties SpeakWhileSlowed's cooldown
 * map. "check" reports the current value, or NONE when the key is absent. Each change is saved,
 * reloaded and then broadcast to all players.
 */
package peldatro.chatmanaging;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import peldatro.utils.Data;
import peldatro.utils.MsgUtils;
import peldatro.utils.Utils;

public class SlowChat implements CommandExecutor {
    private PeldaTro plugin;

    public SlowChat(PeldaTro plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!sender.hasPermission("peldatro.slowchat")) {
            sender.sendMessage(Data.noperm);
            return true;
        }

        // Only the first argument is used, and any extra arguments are ignored.
        if (args.length < 1) {
            sender.sendMessage(ChatColor.GREEN + "If you wish to disable slowchat, make seconds: 0.");
            sender.sendMessage(Data.prefix + "/" + label + " <seconds|check>");
            return true;
        }

        if (args[0].equalsIgnoreCase("check")) {
            if (plugin.getConfig().getString(".slowchat:") == null) {
                sender.sendMessage(Data.prefix + "Current slow: NONE");
            } else {
                int logSlow = plugin.getConfig().getInt(".slowchat:");
                sender.sendMessage(Data.prefix + "Current slow: " + logSlow);
            }
        }

        // A "check" argument skips this block and reaches the final return true, so nothing in the
        // config is changed.
        if (!args[0].equalsIgnoreCase("check")) {
            try {
                int value = Integer.parseInt(args[0]);

                // The upper bound is tested first, so accepted values run from 0 to 45. For
                // example, 60 is refused and the config stays as it was.
                if (value > 45) {
                    sender.sendMessage(Utils.c("&cYou can't slow the chat for so long. (MAX 45s)"));
                    return true;
                }

                if (value < 0) {
                    sender.sendMessage(ChatColor.RED + "Please specify a number from 0 and above.");
                    return true;
                }

                if (value == 0) {

                    plugin.getConfig().set(".slowchat:", null);
                    // Clearing cd drops every stored last-message time, so no player stays held by
                    // a timestamp from the old setting.
                    SpeakWhileSlowed.cd.clear();
                    // The save comes before the reload, so that the key removal is not lost when
                    // the config is read back from disk.
                    plugin.saveConfig();
                    plugin.reloadConfig();

                    Bukkit.broadcastMessage(Utils.c("&aThe chat slow was &7disabled&a."));

                }

                if (value > 0) {

                    plugin.getConfig().set(".slowchat:", value);
                    plugin.saveConfig();
                    plugin.reloadConfig();

                    Bukkit.broadcastMessage(Utils.c("&cThe chat slow was changed to:&7 " + value + "&c seconds"));
                }

            } catch (final NumberFormatException e) {
                // This branch also catches integers too large to fit in an int.
                MsgUtils.msgPlayer(sender, Data.prefix + args[0] + " is not a number!");
                return true;

            }
        }
        return true;
    }
}
