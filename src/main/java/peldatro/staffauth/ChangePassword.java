/*
 * Lets a player who already has a stored password replace it after proving the old one, saving
 * Utils.hashPassword of the new one under passwords.<name>. If the player is in Utils.auth, a
 * successful change also completes their login: they leave that list, Utils.loadInventory is
 * called and their logging_in entry is cleared. A player with no stored password is sent to
 * /register instead.
 */
package peldatro.staffauth;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import peldatro.utils.Data;
import peldatro.utils.Utils;

public class ChangePassword implements CommandExecutor {

	private PeldaTro plugin;

	public ChangePassword(PeldaTro plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {
			sender.sendMessage(Data.console);
			return true;
		}
		Player p = (Player)sender;

		if(p.hasPermission("peldatro.changepassword")) {

			if(args.length != 2) {
				p.sendMessage(Utils.c("&7/" + label + " &3<old password> <new password>"));
				return true;
			}
			
			// A missing password entry means the player never registered, so there is nothing to
			// change.
			if(plugin.getConfig().getString("passwords." + p.getName()) == null) {
				p.sendMessage(Utils.c("&cYou currently do not have a password!&7 /register"));
				p.playSound(p.getLocation(), Sound.NOTE_BASS, 2.0f, 2.0f);
			} else {

				String oldPass = args[0];
				String newPass = args[1];
				String cfg_pass = plugin.getConfig().getString("passwords." + p.getName());
				boolean oldCorrect = Utils.checkPassword(oldPass, cfg_pass);

				// The new password is compared with the stored one before the old one is judged,
				// so reusing the current password is refused even when the old argument is wrong.
				if(Utils.checkPassword(newPass, cfg_pass)) {
					p.sendMessage(ChatColor.RED + "You are already using that password!");
					return true;
				}

				if(!oldCorrect) {
					p.sendMessage(ChatColor.GRAY + oldPass + ChatColor.RED + " isn't your old password!");
					p.playSound(p.getLocation(), Sound.NOTE_BASS, 2.0f, 2.0f);
					return true;
				}

				if(oldCorrect) {
					// The config is saved and reloaded before the player is released from
					// Utils.auth, so the new password is on disk first.
					plugin.getConfig().set("passwords." + p.getName(), Utils.hashPassword(newPass));
					plugin.saveConfig();
					plugin.reloadConfig();
					p.sendMessage(Utils.c("&aYour new password was &7registered&a!"));
					p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1.5f, 1.5f);
					
					// Only a player still in Utils.auth is released and given their inventory;
					// anyone else just gets the new password saved.
					if(Utils.auth.contains(p)) {
						Utils.auth.remove(p);
						
						Utils.loadInventory(p);
						
						// The logging_in entry is removed only when present, which skips an extra
						// save and reload.
						if(plugin.getConfig().getString("logging_in." + p.getName()) != null) {
							plugin.getConfig().set("logging_in." + p.getName(), null);
							plugin.saveConfig();
							plugin.reloadConfig();
						}
					}
				}
			}
		} else {
			p.sendMessage(Data.noperm);
		}

		return true;
	}

}
