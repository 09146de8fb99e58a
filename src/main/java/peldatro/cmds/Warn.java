/*
 * Handles the warn command by checking permission and argument count, finding the online target,
 * and joining the remaining arguments into a reason. It then updates the player's warn count,
 * stored in the plugin config under "warnpoints.<name>". A first warn creates the entry at 1.
 * Later warns add one; reaching Utils.maxViolations kicks the player and deletes the entry, and
 * otherwise the player is told the new count. Each change is saved and the config reloaded before
 * it is read again.
 */
package peldatro.cmds;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class Warn implements CommandExecutor {

    private PeldaTro plugin;

    public Warn(PeldaTro plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!sender.hasPermission("peldatro.warn")) {
            sender.sendMessage(Data.noperm);
            return true;
        }

        // The target and at least one word of reason are both required, so a bare name is
        // rejected.
        if(args.length < 2) {
            sender.sendMessage(Data.prefix+"Usage: /warn <user> <reason>");
            return true;
        }

        Player target = Bukkit.getPlayer(args[0]);

        if(target == null) {
            sender.sendMessage(Data.prefix+"That player is offline");
            return true;
        }

        // the first argument is the target, the rest forms the reason
        String reason = "";
        // The counter only marks that the first element was passed over. For example, args
        // ["Steve","spamming","chat"] build " spamming chat", which the trim below turns into
        // "spamming chat".
        int skipped = 0;
        for(String arg : args) {
            if(skipped == 0) {
                skipped += 1;
            } else {
                reason = reason + " " + arg;
            }
        }
        reason = reason.trim();

        // A null string means no entry exists yet, which marks this as the player's first warn.
        if(plugin.getConfig().getString("warnpoints." + target.getName()) == null) {
            plugin.getConfig().set("warnpoints." + target.getName(), 1);
            target.sendMessage(Utils.c("&cYou have been warned by&7 " + sender.getName() + "&c for&7 " + reason + " (1/" + Utils.maxViolations + ")"));
            target.playSound(target.getLocation(), Sound.NOTE_PLING, 1f, 1f);
            sender.sendMessage(Data.prefix+"You warned " + target.getName() + " for " + reason + ".");
            if(sender instanceof Player) {
                ((Player)sender).playSound(((Player)sender).getLocation(), Sound.CLICK, 1f, 1f);
            }
            plugin.saveConfig();
            plugin.reloadConfig();
        }

        else if(plugin.getConfig().getString("warnpoints." + target.getName()) != null) {

            // Reads the current count. For example, with a stored 2 and maxViolations 3, it
            // becomes 3 and takes the kick branch.
            int points = plugin.getConfig().getInt("warnpoints." + target.getName());
            plugin.getConfig().set("warnpoints." + target.getName(), points + 1);
            plugin.saveConfig();
            plugin.reloadConfig();

            // The count is read back after the reload, so the comparison uses the value just
            // saved.
            if(plugin.getConfig().getInt("warnpoints." + target.getName()) >= Utils.maxViolations) {
                target.kickPlayer(Utils.c("&cYou have been kicked for reaching 3/" + Utils.maxViolations + " warns."));
                // Setting the key to null removes it, so the next warn for this name starts again
                // at 1.
                plugin.getConfig().set("warnpoints." + target.getName(), null);
                plugin.saveConfig();
                plugin.reloadConfig();

                // In this branch the kicked player gets only the kick screen, not a warn message,
                // while the sender is still confirmed.
                sender.sendMessage(Data.prefix+"You warned " + target.getName() + " for " + reason + ".");
                if(sender instanceof Player) {
                    ((Player)sender).playSound(((Player)sender).getLocation(), Sound.CLICK, 1f, 1f);
                }
            } else if(plugin.getConfig().getInt("warnpoints." + target.getName()) < Utils.maxViolations) {
                // This is the incremented value, shown as a fraction of the limit.
                int currentPoints = plugin.getConfig().getInt("warnpoints." + target.getName());
                target.sendMessage(Utils.c("&cYou have been warned by&7 " + sender.getName() + "&c for&7 " + reason + " (" + currentPoints + "/" + Utils.maxViolations + ")"));
                sender.sendMessage(Data.prefix+"You warned " + target.getName() + " for " + reason + ".");
                if(sender instanceof Player) {
                    ((Player)sender).playSound(((Player)sender).getLocation(), Sound.CLICK, 1f, 1f);
                }
            }

        }

        return true;
    }
}
