/*
 * Toggles the sending player in the shared static spy list, which CommandSpyTrigger reads to pick
 * who sees other players' commands. Console senders get Data.console. Players need the
 * peldatro.commandspy permission, and any argument gets the usage text instead of a toggle.
 */
package peldatro.cmdspy;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;

public class CommandSpy implements CommandExecutor {

    /**
     * Holds Player objects, and entries leave it only when toggled off here.
     */
    public static ArrayList<Player> spy = new ArrayList<>();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            sender.sendMessage(Data.console);
        } else {
            Player player = (Player)sender;
            if(!player.hasPermission("peldatro.commandspy")) {
                player.sendMessage(Data.noperm);
                return true;
            }

            // Running the command with no arguments flips the state, adding the player if absent
            // and removing them if present.
            if(args.length == 0) {
                if(spy.contains(player)) {
                    spy.remove(player);
                    player.sendMessage(Data.prefix+"You disabled CommandSpy!");
                } else {
                    spy.add(player);
                    player.sendMessage(Data.prefix+"You enabled CommandSpy!");
                }
            } else {
                player.sendMessage(Data.prefix+"Usage: /"+label);
            }
        }

        return true;
    }

}
