/*
 * Lets a staff player mute or unmute report notifications by adding themselves to or removing
 * themselves from the static off list that Report checks before notifying. The list exists only in
 * memory, so a mute is not kept across a restart.
 */
package peldatro.report;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;

public class ToggleReport implements CommandExecutor{
  
  /**
   * Players who have muted reports; public and static so Report can read it directly. A player is
   * added only when absent, so nobody appears twice.
   */
  public static ArrayList<Player> off = new ArrayList<Player>();
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    
    if(!(sender instanceof Player)) {
      sender.sendMessage(Data.console);
      return true;
    }
    Player p = (Player)sender;
    
    if(!p.hasPermission("peldatro.reports.toggle")) {
      p.sendMessage(Data.noperm);
      return true;
    }
    
    if(args.length != 0) {
      p.sendMessage(Data.prefix + "/" + label);
      return true;
    }
    
    // Each call flips the state: a listed player is removed and an unlisted one is added.
    if(off.contains(p)) {
      off.remove(p);
      p.sendMessage(Data.prefix + "You can see reports again!");
    } else if(!off.contains(p)) {
      off.add(p);
      p.sendMessage(Data.prefix + "You can no longer see reports.");
    }
    
    return true;
  }
  
}
