/*
 * Watches commands as players type them. It sends each one, with the sender's name, to online
 * players who are in CommandSpy.spy and still hold the commandspy permission.
 */
package peldatro.cmdspy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import peldatro.utils.Utils;

public class CommandSpyTrigger implements Listener {

    @EventHandler
    public void onCmd(PlayerCommandPreprocessEvent event) {
        Player p = event.getPlayer();

        // commands of players who are spying themselves are not reported
        if(CommandSpy.spy.contains(p)) {
            return;
        }

        String user = p.getName();
        String command = event.getMessage();

        for(Player spyEnabled : Bukkit.getOnlinePlayers()) {
            // The permission is checked again so that a listed player who has since lost it
            // receives nothing.
            if(CommandSpy.spy.contains(spyEnabled) && spyEnabled.hasPermission("peldatro.commandspy")) {
                spyEnabled.sendMessage(Utils.c("&7" + user + ":&c " + command));
            }
        }
    }
}
