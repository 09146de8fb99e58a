// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, DIAMOND_ORE, ICE, IRON_FENCE, WOOL, CARPET, ANVIL, BOOK, PAPER, EMPTY_MAP, INK_SACK,
	SKULL_ITEM, IRON_BARDING, RECORD_4, CHAINMAIL_CHESTPLATE
}
