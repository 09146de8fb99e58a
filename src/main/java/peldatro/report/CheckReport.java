/*
 * Answers a staff query for how many times an online player has been reported and when the latest
 * report was stored, reading the count and date entries that Report writes under the reported
 * section of the plugin config. Lookups go through Bukkit.getPlayer and then the player's current
 * name, so a player who is offline cannot be checked even if entries exist for them.
 */
package peldatro.report;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;

public class CheckReport implements CommandExecutor{
  
  private PeldaTro plugin;
  public CheckReport(PeldaTro plugin) {
    this.plugin = plugin;
  }
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    
    if(sender.hasPermission("peldatro.checkreport")) {
      
      if(args.length != 1) {
        sender.sendMessage(Data.prefix + "/" + label + " <user>");
        return true;
      } else {
        final Player t = Bukkit.getPlayer(args[0]);
        if(t == null) {
          sender.sendMessage(Data.prefix + "Player: " + args[0] + " is offline.");
          return true;
        } else {
          // A missing count entry is treated as zero reports, and the date line is still sent so
          // the reply always has two lines.
          if(plugin.getConfig().getString(".reported:." + t.getName() + ".count") == null) {
            sender.sendMessage(Data.prefix + t.getName() + " has a total of 0 reports.");
            sender.sendMessage(ChatColor.DARK_AQUA + "Latest Report: " + ChatColor.RED + "Couldn't find date.");
            return true;
          } else {
            int count = plugin.getConfig().getInt(".reported:." + t.getName() + ".count");
            sender.sendMessage(Data.prefix + t.getName() + " has a total of " + count + " report(s).");
            // The date is checked on its own because a count entry can exist without a date entry.
            if(plugin.getConfig().getString(".reported:." + t.getName() + ".date") != null) {
              sender.sendMessage(ChatColor.DARK_AQUA + "Latest Report: " + plugin.getConfig().getString(".reported:." + t.getName() + ".date"));
            } else {
              sender.sendMessage(ChatColor.DARK_AQUA + "Latest Report: " + ChatColor.RED + "Couldn't find date.");
            } 
          }
        }
      }
      
    } else {
      sender.sendMessage(Data.noperm);
    }
    return true;
  }
  
}
