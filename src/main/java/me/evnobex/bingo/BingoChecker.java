package me.evnobex.bingo;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class BingoChecker {

    // Method that checks for a victory in all of the Bingo modes.
    public static boolean bingoChecker(Inventory inv) {
        // Only checks for a specific win-con if in blackout/random mode, in all others it checks all possible wins.
        if (Bingo.bingoMode.equals("blackout") || Bingo.bingoMode.equals("random")) {
            // Blackout and random modes ignore single lines, so a full row, column or diagonal
            // alone never wins there.
            return checkBlackout(inv);
        }
        // Checks if the player has won either from checkDiagonal, checkRows or checkColumns.
        return checkDiagonal(inv) || checkRows(inv) || checkColumns(inv);
    }

    // Checks if the player has every item slot filled with a nether star.
    private static boolean checkBlackout(Inventory inv) {
        // Loops over bingoItemstack's size but indexes boardPosition, so boardPosition needs at
        // least that many entries. An empty list means the loop never runs and the board counts as
        // won.
        for (int i = 0; i < Bingo.bingoItemstack.size(); i++) {
            // A slot with no item makes getItem return null, and this call then throws instead of
            // returning false.
            if (inv.getItem(Bingo.boardPosition[i]).getType().equals(Material.NETHER_STAR)) continue;

            return false;
        }
        // Only the blackout path sets gameWon, so a win through a row, column or diagonal leaves
        // the flag unchanged.
        Bingo.gameWon = true;
        return true;
    }

    // Checks if the player has any horizontal lines with nether stars.
    private static boolean checkRows(Inventory inv) {
        // Board index n sits in row n / 5, so indices 0 to 4 form the first row. For example,
        // index 13 falls in row 2.
        // @formatter:off
        if ((inv.getItem(Bingo.boardPosition[0]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[1]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[2]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[3]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[4]).getType().equals(Material.NETHER_STAR)
                || inv.getItem(Bingo.boardPosition[5]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[6]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[7]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[8]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[9]).getType().equals(Material.NETHER_STAR)
                || inv.getItem(Bingo.boardPosition[10]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[11]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[12]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[13]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[14]).getType().equals(Material.NETHER_STAR)
                || inv.getItem(Bingo.boardPosition[15]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[16]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[17]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[18]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[19]).getType().equals(Material.NETHER_STAR)
                || inv.getItem(Bingo.boardPosition[20]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[21]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[22]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[23]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[24]).getType().equals(Material.NETHER_STAR))) {

            // The && groups bind tighter than ||, so any one complete group of five is enough for
            // a win.
            return true;
        } else {
            return false;
        }
        // @formatter:on
    }

    // Checks if the player has any vertical lines with nether stars.
    private static boolean checkColumns(Inventory inv) {
        // Each check starts at the top cell i and steps by 5 down the column. For i = 2 it reads
        // indices 2, 7, 12, 17 and 22.
        // Board indices, each line is one column checked below
        // 0 5 10 15 20
        // 1 6 11 16 21
        // 2 7 12 17 22
        // 3 8 13 18 23
        // 4 9 14 19 24
        int i = 0;
        // @formatter:off
        if (inv.getItem(Bingo.boardPosition[i]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 5]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 10]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 15]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 20]).getType().equals(Material.NETHER_STAR)) {

            return true;
        }
        // Moves to the next column. i ends at 4, so the highest index read is 4 + 20 = 24.
        i++;
        if (inv.getItem(Bingo.boardPosition[i]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 5]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 10]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 15]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 20]).getType().equals(Material.NETHER_STAR)) {

            return true;
        }
        i++;
        if (inv.getItem(Bingo.boardPosition[i]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 5]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 10]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 15]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 20]).getType().equals(Material.NETHER_STAR)) {

            return true;
        }
        i++;
        if (inv.getItem(Bingo.boardPosition[i]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 5]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 10]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 15]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 20]).getType().equals(Material.NETHER_STAR)) {

            return true;
        }
        i++;
        if (inv.getItem(Bingo.boardPosition[i]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 5]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 10]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 15]).getType().equals(Material.NETHER_STAR)
                && inv.getItem(Bingo.boardPosition[i + 20]).getType().equals(Material.NETHER_STAR)) {

            return true;
        }
        // @formatter:on
        return false;
    }

    // Checks if the player has any diagonal lines with nether stars.
    private static boolean checkDiagonal(Inventory inv) {
        // The main diagonal steps by 6 (0, 6, 12, 18, 24) and the anti-diagonal steps by 4 (4, 8,
        // 12, 16, 20). Both include the centre index 12.
        // @formatter:off
        return (inv.getItem(Bingo.boardPosition[0]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[6]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[12]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[18]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[24]).getType().equals(Material.NETHER_STAR)
                || inv.getItem(Bingo.boardPosition[4]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[8]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[12]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[16]).getType().equals(Material.NETHER_STAR) && inv.getItem(Bingo.boardPosition[20]).getType().equals(Material.NETHER_STAR));
        // @formatter:on
    }
}
