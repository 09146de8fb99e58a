package peldatro.cmds;

import me.welrerix.peldatro.PeldaTro;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import peldatro.utils.Data;

public class StaffAuth implements CommandExecutor {
	
	private PeldaTro st;
	public StaffAuth(PeldaTro st) {
		this.st = st;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (!(sender.hasPermission("peldatro.authentication.modify"))) {
			sender.sendMessage(Data.noperm);
			return true;
		}
		
		if (args.length != 1) {
			sender.sendMessage(Data.prefix +"Usage: /" + label + " on|off");
			return true;
		}
		
		if (args[0].equalsIgnoreCase("on")) {
			if (st.getConfig().getString("staffauth") != null) {
				if (st.getConfig().getInt("staffauth") == 1) {
					sender.sendMessage(Data.prefix +"Staff authentication system already enabled!");
					return true;
				}
				
				st.getConfig().set("staffauth", 1);
				st.saveConfig();
				st.reloadConfig();
				sender.sendMessage(Data.prefix +"Staff authentication system has been enabled!");
				return false;
			}
		} else if (args[0].equalsIgnoreCase("off")) {
			if (st.getConfig().getString("staffauth") != null) {
				if (st.getConfig().getInt("staffauth") == 2) {
					sender.sendMessage(Data.prefix +"Staff authentication system already disabled!");
					return true;
				}
				
				st.getConfig().set("staffauth", 2);
				st.saveConfig();
				st.reloadConfig();
				sender.sendMessage(Data.prefix +"Staff authentication system has been disabled!");
				return false;
			}
		} else if (!(args[0].equalsIgnoreCase("off")) &&
				   !(args[0].equalsIgnoreCase("on"))) {
			sender.sendMessage(Data.prefix +"Usage: /" + label + " on|off");
			return true;
		}
		return false;
	}

}
