// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit.inventory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	// air has no meta
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) return null;
		if (meta == null) meta = new ItemMeta();
		return meta;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta;
		return true;
	}

	// TYPE[:damage] [xAMOUNT] "name" (lore), as the console prints it
	@Override
	public String toString() {
		String s = type + (durability != 0 ? ":" + durability : "") + (amount != 1 ? " x" + amount : "");
		if (meta != null && meta.getDisplayName() != null) s += " \"" + meta.getDisplayName() + "\"";
		if (meta != null && meta.getLore() != null) {
			String lore = "";
			for (String line : meta.getLore()) {
				if (!line.isEmpty()) lore += (lore.isEmpty() ? "" : " / ") + line;
			}
			s += " (" + lore + ")";
		}
		return ChatColor.stripColor(s);
	}
}
