// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

// an item lying on the ground
public class Item extends Entity {
	private final ItemStack stack;

	public Item(Location location, ItemStack stack) {
		super("item", UUID.randomUUID(), location);
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}
}
