// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit.inventory;

// 36 slots, the first 9 of them the hotbar, and 4 armour slots: boots, leggings, chestplate, helmet
public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];
	private int heldItemSlot;

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		armor = items == null ? new ItemStack[4] : items.clone();
	}

	public ItemStack getHelmet() {
		return armor[3];
	}

	public ItemStack getChestplate() {
		return armor[2];
	}

	public ItemStack getLeggings() {
		return armor[1];
	}

	public ItemStack getBoots() {
		return armor[0];
	}

	public ItemStack getItemInHand() {
		return getItem(heldItemSlot);
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}
}
