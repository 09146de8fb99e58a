// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit;

public enum Sound {
	CLICK, LEVEL_UP, NOTE_BASS, NOTE_PLING, ORB_PICKUP, VILLAGER_NO
}
