// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit.potion;

/**
 * Bukkit has many more.
 */
public enum PotionEffectType {
	INVISIBILITY, NIGHT_VISION
}
