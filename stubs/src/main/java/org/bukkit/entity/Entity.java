// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Entity {
	private final String name;
	private final UUID uuid;
	private Location location;
	private Entity passenger;

	public Entity(String name, UUID uuid, Location location) {
		this.name = name;
		this.uuid = uuid;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Location getLocation() {
		return location;
	}

	// a passenger travels with the entity it rides
	public boolean teleport(Location location) {
		this.location = location;
		if (passenger != null) passenger.teleport(location);
		return true;
	}

	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}

	public Entity getPassenger() {
		return passenger;
	}

	public boolean setPassenger(Entity passenger) {
		this.passenger = passenger;
		passenger.teleport(location);
		return true;
	}

	public void remove() {
		location.getWorld().removeEntity(this);
	}
}
