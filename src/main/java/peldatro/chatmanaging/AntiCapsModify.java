/*
 * Handles the command that sets or removes the ".maxcaps:" limit that AntiCaps enforces. A number
 * from 1 to 100 is stored in the plugin config, while "disable" deletes the key so AntiCaps skips
 * its check. Each change is saved and the config reloaded through reloadConfig. The static plugin
 * field is assigned by the constructor and backs the static helpers, so an instance must be built
 * before those helpers are called.
 */
package peldatro.chatmanaging;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import peldatro.utils.Data;
import peldatro.utils.MsgUtils;
import peldatro.utils.Utils;

public class AntiCapsModify implements CommandExecutor {
    private static PeldaTro plugin;

    public AntiCapsModify(PeldaTro peldaTro) {
        plugin = peldaTro;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!sender.hasPermission("peldatro.anticaps.configure")) {
            sender.sendMessage(Data.noperm);
            return true;
        }

        // Exactly one argument is required: either "disable" or a number.
        if (args.length != 1) {
            sender.sendMessage(Data.prefix + "Try: /" + label + " <disable | (seconds)>");
            return true;
        }

        if (!args[0].equalsIgnoreCase("disable")) {

            String sec = args[0];
            try {
                Integer.parseInt(sec);
                // Zero and negatives are rejected before the upper bound is checked, so the
                // accepted range is 1 to 100 inclusive.
                if (Integer.parseInt(args[0]) <= 0) {
                    MsgUtils.msgPlayer(sender, Data.prefix + "Minimal max-caps requirement: 1 or above.");
                    MsgUtils.msgPlayer(sender, Data.prefix + "The number you entered was too low.");
                    return true;
                }

                if (Integer.parseInt(args[0]) <= 100) {

                    // The value is stored as an int, and AntiCaps reads it back with getInt.
                    plugin.getConfig().set(".maxcaps:", Integer.parseInt(args[0]));
                    reloadConfig();

                    MsgUtils.msgPlayer(sender, Data.prefix + "You changed the max caps to: " + Integer.parseInt(args[0]));
                    return false;

                } else {

                    MsgUtils.msgPlayer(sender, Data.prefix + "The number you entered was too big!");
                    MsgUtils.msgPlayer(sender, Data.prefix + "Max: 100");
                    return true;

                }

            } catch (NumberFormatException e) {

                // This branch is reached for non-numeric text such as "abc", and also for digits
                // beyond the int range such as "99999999999".
                Utils.errorOccurred(sender, "&7[&c" + sec + "&7]&c an error occurred.");
                Utils.errorOccurred(sender, Data.prefix + "Please check the amount of" +
                        " max caps you entered!");
                return false;
            }
        } else if (args[0].equalsIgnoreCase("disable")) {

            // A null result means the key is absent, which is the disabled state.
            if (fetchString(".maxcaps:") == null) {
                MsgUtils.msgPlayer(sender, Data.prefix + "The anti-caps is already disabled!");
                return false;

            } else {

                // Setting the path to null removes the key, which is the same state AntiCaps
                // treats as disabled.
                plugin.getConfig().set(".maxcaps:", null);
                reloadConfig();

                MsgUtils.msgPlayer(sender, Data.prefix + "You have disabled the anti-caps.");
                return false;
            }

        }
        return false;
    }

    public static String fetchString(String path) {
        return plugin.getConfig().getString(path);
    }

    public static int fetchInt(String path) {
        return plugin.getConfig().getInt(path);
    }

    /**
     * The save must come before the reload, because reloading reads the file, and a reload run
     * first would replace the in-memory change with the old saved value.
     */
    public static void reloadConfig() {
        plugin.saveConfig();
        plugin.reloadConfig();
    }

}
