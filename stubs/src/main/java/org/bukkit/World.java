// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final List<Item> items = new ArrayList<Item>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	// the players in this world, then the items lying on its ground
	public List<Entity> getEntities() {
		List<Entity> entities = new ArrayList<Entity>();
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getLocation().getWorld() == this) entities.add(p);
		}
		entities.addAll(items);
		return entities;
	}

	public Item dropItem(Location location, ItemStack item) {
		Item entity = new Item(location, item);
		items.add(entity);
		return entity;
	}

	public void removeEntity(Entity entity) {
		items.remove(entity);
	}
}
