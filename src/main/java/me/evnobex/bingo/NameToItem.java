package me.evnobex.bingo;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class NameToItem {

	/**
	 * One item of the type whose name matches, as Material.matchMaterial reads it.
	 */
	public static ItemStack fromName(String name) {
		return new ItemStack(Material.matchMaterial(name), 1);
	}
}
