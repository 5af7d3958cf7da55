// Stand-in for the Bukkit API of a Minecraft server: a trade, its result and the prices to pay.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class MerchantRecipe implements Recipe {
    private final ItemStack result;
    private final List<ItemStack> ingredients = new ArrayList<>();

    public MerchantRecipe(ItemStack result, int maxUses) {
        this.result = result;
    }

    public ItemStack getResult() {
        return result.clone();
    }

    public void addIngredient(ItemStack item) {
        ingredients.add(item.clone());
    }

    public List<ItemStack> getIngredients() {
        List<ItemStack> copy = new ArrayList<>();
        ingredients.forEach(i -> copy.add(i.clone()));
        return copy;
    }
}
