// Stand-in for the Bukkit API of a Minecraft server: a sign's four lines, written straight to its block.
package org.bukkit.block;

public class Sign extends BlockState {
    Sign(Block block) {
        super(block);
    }

    public String[] getLines() {
        return block.lines.clone();
    }

    public void setLine(int index, String line) {
        block.lines[index] = line;
    }
}
