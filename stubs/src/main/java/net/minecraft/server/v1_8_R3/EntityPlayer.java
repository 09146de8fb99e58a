// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package net.minecraft.server.v1_8_R3;

// a player's connection: a console player answers at once
public class EntityPlayer {
	public int ping;
}
