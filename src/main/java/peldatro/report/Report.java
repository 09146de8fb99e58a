/*
 * Lets a player file a report against another online player with a free-text reason, limited to
 * one accepted report per reporter every 120 seconds. Each accepted report raises the target's
 * stored count by one and overwrites their latest date in the plugin config. It then notifies
 * every online player holding the receive permission who is not in ToggleReport.off. The cooldown
 * map lives in this executor instance and is keyed by reporter name, so it is not kept when the
 * instance is recreated.
 */
package peldatro.report;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class Report implements CommandExecutor {
  
  private PeldaTro plugin;
  public Report(PeldaTro plugin) {
    this.plugin = plugin;
  }

  /**
   * Maps a reporter's name to the time in milliseconds of their last accepted report; entries are
   * added or overwritten, never removed.
   */
  private HashMap<String, Long> cd = new HashMap<String, Long>();
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    
    if(!(sender instanceof Player)) {
      Bukkit.getConsoleSender().sendMessage(Data.console);
      return true;
    }
    Player p = (Player)sender;
    String u = p.getName();
    
    // The cooldown is checked before permission and arguments, so a player still waiting gets the
    // wait message even for a malformed command.
    if(cd.containsKey(u)) {
      
      int timer = 120;
      // Both times are cut to whole seconds before subtracting: a report at 1,000,500 ms and a
      // retry at 1,030,900 ms gives 1000 + 120 - 1030 = 90 seconds left.
      long left = ((cd.get(u) / 1000) + timer - (System.currentTimeMillis() / 1000));
      
      if(left > 0) {
        p.sendMessage(Data.prefix + "You must wait " + ChatColor.RED + left + ChatColor.GRAY + " second(s) until you can report.");
        return true;
      }
    }
    
    if(!p.hasPermission("peldatro.report")) {
      p.sendMessage(Data.noperm);
      return true;
    }
    
    // At least a target name and one word of reason are required.
    if(args.length < 2) {
      p.sendMessage(Data.prefix + "Usage: /" + label + " <user> <reason>");
      return true;
    }
    
    Player t = Bukkit.getPlayer(args[0]);
    if(t == null) {
      p.sendMessage(Data.prefix + "Couldn't find " + args[0] + ".");
      return true;
    }
    
    if(t == p) {
      p.sendMessage(Data.prefix + "You can't report yourself!");
      return true;
    }
    
    if(t != null && t != p) {
      if(p.hasPermission("peldatro.report")) {
        
        String reason = "";
        
        // Only the first argument, the target name, is skipped; the rest are joined with leading
        // spaces that trim then removes, so {"Steve", "flying", "fast"} gives "flying fast".
        int x = 0;
        for(String arg : args) {
          if(x == 0) {
            x++;
          } else {
            reason += " " + arg;
          }
        }
        
        reason = reason.trim();
        
        Date date = new Date();
        // Day-month-year with 24-hour time, stored as text so CheckReport can print it unchanged.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        
        p.sendMessage(Utils.c("&aYou reported&7 " + t.getName() + "&a for:&7 " + reason + "&a."));
        p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0f, 1.0f);
        // The cooldown starts only here, after every check has passed, so refused attempts do not
        // start it.
        cd.put(p.getName(), System.currentTimeMillis());
        
        // The first report creates the count at 1; later ones read the stored count and add one,
        // while the date is overwritten so only the latest is kept.
        if(plugin.getConfig().getString(".reported:." + t.getName()) == null) {
          plugin.getConfig().set(".reported:." + t.getName() + ".count", 1);
          plugin.getConfig().set(".reported:." + t.getName() + ".date", format.format(date));
          plugin.saveConfig();
          plugin.reloadConfig();
          
        } else {
          
          int reports = plugin.getConfig().getInt(".reported:." + t.getName() + ".count");
          int new_reports = reports + 1;
          plugin.getConfig().set(".reported:." + t.getName() + ".date", format.format(date));
          plugin.getConfig().set(".reported:." + t.getName() + ".count", new_reports);
          plugin.saveConfig();
          plugin.reloadConfig();
        }
        
        for(Player staff : Bukkit.getOnlinePlayers()) {
          if(staff.hasPermission("peldatro.report.receive")) {
            if(!ToggleReport.off.contains(staff)) {
              staff.sendMessage(Utils.c("&8[&aReport&8]&c " + p.getName() + " &7has reported&c " + t.getName() + "&7 for&a " + reason + "&7."));
              staff.playSound(staff.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
            }
          }
        }
      } 
    }
    return true;
}
  
}
