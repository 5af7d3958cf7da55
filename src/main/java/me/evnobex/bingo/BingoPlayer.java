package me.evnobex.bingo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A player in the game: their team's board, the items credited to them and the win.
 */
public class BingoPlayer {

	private Player player;
	private Bingo plugin;

	/**
	 * A new join (rejoined false) starts from an empty inventory, as the inventory_will_clear
	 * message announces; a player taken back into the game keeps theirs.
	 */
	public BingoPlayer(Player p, Bingo plugin, boolean rejoined) {
		this.player = p;
		this.plugin = plugin;
		if (!rejoined) {
			p.getInventory().clear();
		}
	}

	public Player getPlayer() {
		return player;
	}

	// The team index in teamNames. The entry is found by comparing toString(), as the team
	// commands find it, so a player who connects again keeps the team; Red (0) when there is none.
	private int getTeam() {
		for (Map.Entry<Player, Integer> teamEntry : plugin.teamColour.entrySet()) {
			if (teamEntry.getKey().toString().equals(player.toString())) {
				return teamEntry.getValue();
			}
		}
		return 0;
	}

	private Inventory getBoard() {
		Inventory[] boards = { plugin.invTeamsRed, plugin.invTeamsBlue, plugin.invTeamsGreen, plugin.invTeamsYellow,
				plugin.invTeamsBlack, plugin.invTeamsPink, plugin.invTeamsAqua, plugin.invTeamsGold, plugin.invTeamsPurple };
		return boards[getTeam()];
	}

	/**
	 * True while the game is started and the item's square on the team board still holds the item,
	 * not yet the star.
	 */
	public boolean checkItem(ItemStack is) {
		int index = Bingo.bingoItemstack.indexOf(is);
		if (!Bingo.gameStarted || index < 0) {
			return false;
		}
		return is.equals(getBoard().getItem(Bingo.boardPosition[index]));
	}

	/**
	 * Stars the item's square on the team board, counts it for the player and the team, and ends
	 * the game when the board now has a bingo.
	 */
	public void gotItem(ItemStack is) {
		Inventory board = getBoard();
		int team = getTeam();
		board.setItem(Bingo.boardPosition[Bingo.bingoItemstack.indexOf(is)], Bingo.starItem);
		plugin.pickUps.merge(player, 1, Integer::sum);
		plugin.teampickUps.merge(Bingo.teamNames[team], 1, Integer::sum);
		player.getWorld().playSound(player.getLocation(), Sound.valueOf(Bingo.itemSound), 1, 1);
		if (Bingo.announceNew) {
			plugin.broadcast(CustomFiles.got_item.replace("{player}", player.getName()).replace("{item}",
					is.getType().toString()));
		}
		// gameWon is read before the checker runs, because the blackout check sets it itself.
		if (!Bingo.gameWon && BingoChecker.bingoChecker(board)) {
			plugin.broadcast(CustomFiles.bingo_won.replace("{team}", Bingo.teamNamesC[team]).replace("{player}",
					player.getName()));
			plugin.onGameFinish();
		}
	}

	public void showCard() {
		player.openInventory(getBoard());
	}

	/**
	 * Random mode: stars on a random choice of squares of the team board, at least one and fewer
	 * than all, kept in starsTemp; the rest are left to collect.
	 */
	public void setRandomstars() {
		List<Integer> squares = new ArrayList<Integer>();
		for (int i = 0; i < Bingo.bingoItemstack.size(); i++) {
			squares.add(i);
		}
		Collections.shuffle(squares);
		plugin.starsTemp = new int[1 + new Random().nextInt(squares.size() - 1)];
		for (int i = 0; i < plugin.starsTemp.length; i++) {
			plugin.starsTemp[i] = squares.get(i);
			getBoard().setItem(Bingo.boardPosition[squares.get(i)], Bingo.starItem);
		}
	}
}
