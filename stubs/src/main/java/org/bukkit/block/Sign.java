// Stand-in of Bukkit 1.8.8's org.bukkit.block.Sign: the state of a sign block and its four lines.
package org.bukkit.block;

public interface Sign extends BlockState {

    String[] getLines();

    String getLine(int index);

    void setLine(int index, String line);
}
