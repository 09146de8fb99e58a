/*
 * Clears the visible chat for every online player by sending each of them 100 empty lines, then
 * broadcasts who cleared it. It needs the peldatro.clearchat permission and takes no arguments.
 */
package peldatro.chatmanaging;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class ClearChat implements CommandExecutor {

    public ClearChat() {

    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!sender.hasPermission("peldatro.clearchat")) {
            sender.sendMessage(Data.noperm);
            return true;
        }

        // Any argument at all makes it reply with just the bare command as a usage hint.
        if (args.length != 0) {
            sender.sendMessage(Data.prefix + "/" + label);
            return true;
        }

        // The outer loop runs 100 passes over the online players, so with 5 players online, 500
        // empty messages are sent in total.
        for (int o = 0; o < 100; o++) {
            for (Player players : Bukkit.getOnlinePlayers()) {
                players.sendMessage("");
            }
        }

        Bukkit.broadcastMessage(Utils.c("&aThe chat was cleared by&7 " + sender.getName() + "&a."));
        return true;
    }
}
