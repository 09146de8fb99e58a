/*
 * Plugin entry point. On enable it prints a banner, schedules a repeating sweep of dropped items
 * in the world named "world", writes config defaults, then binds each command name to its executor
 * and registers each listener. On both enable and disable, any online player still in
 * Utils.staffmode is removed from it and passed to Utils.disable. The sweep uses
 * ManualClear.removed as a scratch list: it adds the items, counts them for the broadcast, then
 * clears the list.
 */
package me.welrerix.peldatro;

import alerts.ToggleXRayAlerts;
import alerts.XRay;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import peldatro.antispamcmd.AntiCmdSpam;
import peldatro.antispamcmd.AntiCmdSpamEdit;
import peldatro.chatmanaging.AntiCaps;
import peldatro.chatmanaging.AntiCapsModify;
import peldatro.chatmanaging.AntiRepeat;
import peldatro.chatmanaging.ClearChat;
import peldatro.chatmanaging.LockChat;
import peldatro.chatmanaging.SlowChat;
import peldatro.chatmanaging.SpeakWhileLocked;
import peldatro.chatmanaging.SpeakWhileSlowed;
import peldatro.clearlag.ClearLagModify;
import peldatro.clearlag.ManualClear;
import peldatro.cmds.Announce;
import peldatro.cmds.Freeze;
import peldatro.cmds.RemoveStaffMode;
import peldatro.cmds.RequestBan;
import peldatro.cmds.Staff;
import peldatro.cmds.StaffAuth;
import peldatro.cmds.StaffRequest;
import peldatro.cmds.PeldaTroVersion;
import peldatro.cmds.ToggleStaffMode;
import peldatro.cmds.Warn;
import peldatro.cmdspy.CommandSpy;
import peldatro.cmdspy.CommandSpyTrigger;
import peldatro.evts.AntiSwear;
import peldatro.evts.CoreListener;
import peldatro.evts.HotbarEvents;
import peldatro.evts.MinerTeleport;
import peldatro.evts.StaffChatListener;
import peldatro.evts.StaffListGUI;
import peldatro.evts.ToggleVanish;
import peldatro.report.CheckReport;
import peldatro.report.ClearReport;
import peldatro.report.Report;
import peldatro.report.ToggleReport;
import peldatro.staffauth.ChangePassword;
import peldatro.staffauth.Login;
import peldatro.staffauth.Registration;
import peldatro.staffauth.Restrictions;
import peldatro.staffauth.SetAuthentication;
import peldatro.staffchat.StaffChat;
import peldatro.staffchat.StaffChatVisibility;
import peldatro.utils.Data;
import peldatro.utils.Utils;

public class PeldaTro extends JavaPlugin {
	
	public void onEnable() {
		//CONSOLE MESSAGE
		System.out.println("");
		System.out.println("---------------------------");
		System.out.println("PeldaTro " + Data.currentVersion);
		System.out.println("Made by: PluginAuthor");
		System.out.println("---------------------------");
		System.out.println("");
		

		
		//SCHEDULER...
		int seconds = 0;
		// A missing clearlag_sec key falls back to 300 seconds; otherwise getInt reads it, which
		// yields 0 for a value that isn't an integer.
		if(getConfig().getString("clearlag_sec") == null) {
			//5 Minutes by default (if no config handling exists).
			 seconds = 300;
		}
		else if(getConfig().getString("clearlag_sec") != null) {
			seconds = getConfig().getInt("clearlag_sec");
		}
		
		
		// The sweep is scheduled only if a world named "world" is loaded at enable time; other
		// worlds are never swept by it.
		if(Bukkit.getServer().getWorld("world") != null && Bukkit.getServer().getWorld("world").getEntities() != null) {
		
			// Delay and period are both 20 * seconds ticks, at 20 ticks per second. For example,
			// 300 seconds gives 6000 ticks, so the first sweep runs five minutes after enable and
			// then every five minutes.
			Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() 
			{
				@Override
	            public void run() 
	            {
					for (Entity entity : Bukkit.getWorld("world").getEntities()) {
						// Only dropped Item entities are removed; mobs and other entities are left
						// in place.
						if (entity instanceof Item) {
							// Each item is recorded before removal so the broadcast below can
							// report how many were cleared.
							ManualClear.removed.add(entity);
							entity.remove();
						}
					}
					Bukkit.broadcastMessage(Utils.c("&7[&2" + ManualClear.removed.size() + "&7]&2 Ground entities were removed!"));
					// Clearing afterwards keeps the next sweep's count from including this sweep's
					// items.
					ManualClear.removed.clear();
				}
			}, 20 * seconds, 20 * seconds);
		}
			
		
		
		Bukkit.getServer().getConsoleSender().sendMessage(Data.enabled);
		
		// copyDefaults(true) followed by saveConfig writes any missing default keys into the
		// config file, and reloadConfig then re-reads it from disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();


		// Commands are bound before listeners are registered. Each name passed to getCommand must
		// be declared in plugin.yml, or getCommand returns null and setExecutor throws.
		commands();
		register();
		
		for(Player all : Bukkit.getOnlinePlayers()) {
			if(Utils.staffmode.contains(all)) {
				Utils.staffmode.remove(all);
				Utils.disable(all);
			}
		}

		
	}
	

	
	public void onDisable() {
		Bukkit.getServer().getConsoleSender().sendMessage(Data.disabled);
		
		// This is the same cleanup as at enable, so no online player is left in Utils.staffmode
		// when the plugin stops.
		for(Player all : Bukkit.getOnlinePlayers()) {
			if(Utils.staffmode.contains(all)) {
				Utils.staffmode.remove(all);
				Utils.disable(all);
			}
		}
		
	}
	
	
	//Commands registration
	void commands() {
		getCommand("staffmode").setExecutor(new ToggleStaffMode(this));
		getCommand("staffmodekick").setExecutor(new RemoveStaffMode());
		getCommand("staff").setExecutor(new Staff(this));
		getCommand("staffmodeversion").setExecutor(new PeldaTroVersion());
		getCommand("staffchat").setExecutor(new StaffChat());
		getCommand("request").setExecutor(new StaffRequest());
		getCommand("report").setExecutor(new Report(this));
		getCommand("freeze").setExecutor(new Freeze(this));
		getCommand("staffchatv").setExecutor(new StaffChatVisibility());
		getCommand("warn").setExecutor(new Warn(this));
		getCommand("clearchat").setExecutor(new ClearChat());
		getCommand("togglechat").setExecutor(new LockChat());
		getCommand("slowchat").setExecutor(new SlowChat(this));
		getCommand("reports").setExecutor(new ToggleReport());
		getCommand("checkreport").setExecutor(new CheckReport(this));
		getCommand("clearlag").setExecutor(new ManualClear());
		getCommand("requestban").setExecutor(new RequestBan());
		getCommand("register").setExecutor(new Registration(this));
		getCommand("login").setExecutor(new Login(this));
		getCommand("changepassword").setExecutor(new ChangePassword(this));
		getCommand("reportsclear").setExecutor(new ClearReport(this));
		getCommand("commandspy").setExecutor(new CommandSpy());
		getCommand("anticaps").setExecutor(new AntiCapsModify(this));
		getCommand("lag").setExecutor(new ClearLagModify(this));
		getCommand("antispamcmd").setExecutor(new AntiCmdSpamEdit(this));
		getCommand("announce").setExecutor(new Announce());
		getCommand("auth").setExecutor(new StaffAuth(this));
		// The xrayalerts executor fills ToggleXRayAlerts.on, which the XRay listener registered
		// below reads.
		getCommand("xrayalerts").setExecutor(new ToggleXRayAlerts());
		
	}
	
	
	//Events registration
	void register() {
		PluginManager pm = Bukkit.getPluginManager();
		// Each listener is a new instance tied to this plugin.
		pm.registerEvents(new CoreListener(this), this);
		pm.registerEvents(new StaffChatListener(), this);
		pm.registerEvents(new HotbarEvents(this), this);
		pm.registerEvents(new ToggleVanish(), this);
		pm.registerEvents(new StaffListGUI(), this);
		pm.registerEvents(new SpeakWhileLocked(), this);
		pm.registerEvents(new SpeakWhileSlowed(this), this);
		pm.registerEvents(new MinerTeleport(), this);
		pm.registerEvents(new AntiSwear(this), this);
		pm.registerEvents(new AntiCaps(this), this);
		pm.registerEvents(new SetAuthentication(this), this);
		pm.registerEvents(new Restrictions(this), this);
		pm.registerEvents(new AntiRepeat(), this);
		pm.registerEvents(new CommandSpyTrigger(), this);
		pm.registerEvents(new AntiCmdSpam(this), this);
		pm.registerEvents(new XRay(), this);
		
	}
	


}
