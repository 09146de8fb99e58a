/*
 * Deletes stored report entries either for one online player or, with the argument "all", for the
 * whole reported section, then saves and reloads the config. The two branches are separate if
 * statements on the same test, so exactly one of them runs for any single argument.
 */
package peldatro.report;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;

public class ClearReport implements CommandExecutor{
  
  private PeldaTro plugin;
  public ClearReport(PeldaTro plugin) {
    this.plugin = plugin;
  }
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    
    if(sender.hasPermission("peldatro.clearreports")) {
      
      if(args.length != 1) {
        sender.sendMessage(Data.prefix + "/" + label + " <player|all>");
        return true;
      } else {
        
        // The match ignores case, so "ALL" also wipes every entry, and a player whose name is any
        // casing of "all" can only be cleared through this branch.
        if(args[0].equalsIgnoreCase("all")) {
          if(plugin.getConfig().getString(".reported:.") == null) {
            sender.sendMessage(Data.prefix + "Couldn't find any logged reports.");
          } else {
            // Setting a path to null removes it with everything beneath it; saveConfig writes the
            // change and reloadConfig rereads the file so later getConfig calls see it.
            plugin.getConfig().set(".reported:", null);
            plugin.saveConfig();
            plugin.reloadConfig();
            sender.sendMessage(Data.prefix + "You successfully cleared all of the logged reports!");
          }
        }
        
        if(!args[0].equalsIgnoreCase("all")) {
          final Player t = Bukkit.getPlayer(args[0]);
          if(t == null) {
            sender.sendMessage(Data.prefix + args[0] + " is offline.");
            return true;
          }
          if(t != null) {
            String name = t.getName();
            // The check is on the player's own section, so it passes if either a count or a date
            // entry exists under the name.
            if(plugin.getConfig().getString(".reported:." + name) == null) {
              sender.sendMessage(Data.prefix + "Couldn't find any logged reports on " + name + ".");
            } else {
              plugin.getConfig().set(".reported:." + name, null);
              plugin.saveConfig();
              plugin.reloadConfig();
              sender.sendMessage(Data.prefix + "Cleared all logged reports for " + name + ".");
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
