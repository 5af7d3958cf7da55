// Stand-in for the Bukkit API of a Minecraft server: one line of an objective and its score.
package org.bukkit.scoreboard;

public class Score {
    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
