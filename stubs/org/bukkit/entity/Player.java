// Stand-in for the Bukkit API of a Minecraft server: a connected player, who keeps every message and
// chat component sent to them.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    public final List<BaseComponent> components = new ArrayList<>();
    private boolean op;
    private int foodLevel = 20;
    private Scoreboard scoreboard;
    private final Spigot spigot = new Spigot();

    public Player(Location location, String name) {
        super(location, EntityType.PLAYER, name);
    }

    public class Spigot {
        public void sendMessage(BaseComponent component) {
            components.add(component);
            Bukkit.getServer().tell(getName(), component.toPlainText() + " [click: "
                    + (component.getClickEvent() == null ? "" : component.getClickEvent().getValue()) + "]");
        }
    }

    public Spigot spigot() {
        return spigot;
    }

    public void sendMessage(String message) {
        messages.add(message);
        Bukkit.getServer().tell(getName(), message);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public Player getPlayer() {
        return this;
    }

    public String getDisplayName() {
        return getName();
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    /**
     * Null until set in this stub, unlike Bukkit, where a player starts on the main scoreboard.
     */
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /**
     * Does nothing in this stub, unlike Bukkit, which resends the inventory to the client.
     */
    public void updateInventory() {
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        InventoryView view = super.openInventory(inventory);
        Bukkit.getServer().tell(getName(), "opens " + view.getTitle() + ": " + inventory.describe());
        return view;
    }

    /** Names the player, as the host's player does. */
    @Override
    public String toString() {
        return "Player{name=" + getName() + "}";
    }
}
