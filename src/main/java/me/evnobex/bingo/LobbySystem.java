/*
 * Runs the lobby countdown and starts the round. CountDown schedules a task every 20 ticks, one
 * second, that lowers CountDownTime, broadcasts the time left, and keeps registered players slowed
 * and jump-boosted. When CountDownTime is no longer above 1, the task calls StartRound, cancels
 * itself and resets the time. The static Counter field keeps a second timer from starting.
 * StartRound sets Bingo.gameStarted, records the start time, clears the lobby effects, hands out
 * the configured gear and clears Bingo.inLobby.
 */
package me.evnobex.bingo;

import java.util.Calendar;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;

public class LobbySystem {

  /**
   * Taken from Bingo.countDownTimeSet when the class loads, and reset to it after each round
   * start.
   */
  public static int CountDownTime = Bingo.countDownTimeSet;
  /**
   * Null whenever no countdown is running; CountDown and CheckStart both test it.
   */
  private static BukkitTask Counter;

  public static void CountDown() {
    if (Counter != null) {
      return;
    }
    Counter =
        Bukkit.getScheduler()
            .runTaskTimer(
                Bingo.plugin,
                new Runnable() {
                  @Override
                  public void run() {
                    if ((CountDownTime > 1)) {
                      CountDownTime--;
                      // Starting at 30, the broadcasts go out at 20, 10 and then every second from
                      // 9 down to 2.
                      if ((CountDownTime % 10) == 0 || CountDownTime < 10) {
                        Bingo.plugin.broadcast(
                            CustomFiles.starting_in.replace("{time}", String.valueOf(CountDownTime)));
                      }
                      for (Map.Entry<String, BingoPlayer> entry : Bingo.plugin.allPlayers.entrySet()) {
                        Player ply = entry.getValue().getPlayer();
                                // The slowness lasts 20*30 ticks, 30 seconds, and is renewed every
                                // second, so it holds for the whole countdown.
                                ply.addPotionEffect(
                                        new PotionEffect(PotionEffectType.SLOW, 20 * 30, 10000000));
                                ply.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 999999, 128));
                      }
                      // Counter is non-null while the task runs, so this call does nothing here.
                      CheckStart();
                    } else {
                      StartRound();
                      Counter.cancel();
                      Counter = null;
                      CountDownTime = Bingo.countDownTimeSet;
                    }
                  }
                },
                0,
                20);
  }

  public static void CheckStart() {
    if (Counter == null) {
      Bingo.plugin.broadcast(CustomFiles.starting_in.replace("{time}", String.valueOf(CountDownTime)));
      CountDown();
    }
  }

  public static void StartRound() {
    Bingo.gameStarted = true;
    Bingo.plugin.startTime = Calendar.getInstance();
    for (Map.Entry<String, BingoPlayer> entry : Bingo.plugin.allPlayers.entrySet()) {
      Player ply = entry.getValue().getPlayer();
      ply.sendMessage(Bingo.prefix + CustomFiles.has_started);
      ply.removePotionEffect(PotionEffectType.INVISIBILITY);
      ply.removePotionEffect(PotionEffectType.SLOW);
      ply.removePotionEffect(PotionEffectType.JUMP);

      if (Bingo.giveboots == true) {
        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
        ItemMeta bootsMeta = boots.getItemMeta();
        bootsMeta.addEnchant(Enchantment.DEPTH_STRIDER, 3, false);
        bootsMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, false);
        bootsMeta.addEnchant(Enchantment.DURABILITY, 3, false);
        boots.setItemMeta(bootsMeta);
        // In the player inventory, index 36 is the boots slot and index 39 is the helmet slot.
        ply.getInventory().setItem(36, boots);
      }

      if (Bingo.givehelmet == true) {
        ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
        ItemMeta helmetMeta = helmet.getItemMeta();
        helmetMeta.addEnchant(Enchantment.WATER_WORKER, 1, false);
        helmetMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, false);
        helmetMeta.addEnchant(Enchantment.DURABILITY, 3, false);
        helmet.setItemMeta(helmetMeta);
        ply.getInventory().setItem(39, helmet);
      }

      if (Bingo.prevent_fall_damage == false) {
        ply.sendMessage("You have 30 seconds of damage resistance");
        // 20*30 ticks give 30 seconds of resistance.
        ply.addPotionEffect(
            new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 20 * 30, 10000000));
      }
      ply.getWorld().playSound(ply.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 20, 1);
    }

    Bingo.inLobby = false;
  }
}
