// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Collection;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

// the server's own player, with its connection
public class CraftPlayer extends Player {
	private final EntityPlayer handle = new EntityPlayer();

	public CraftPlayer(String name, boolean op, Collection<String> permissions, Location spawn, PlayerInventory inventory) {
		super(name, op, permissions, spawn, inventory);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
