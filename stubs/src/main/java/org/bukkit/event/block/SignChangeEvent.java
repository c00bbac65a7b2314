// Stand-in of Bukkit 1.8.8's org.bukkit.event.block.SignChangeEvent: the lines stand on the sign
// after the event, unless it is cancelled.
package org.bukkit.event.block;

import lombok.Getter;
import lombok.Setter;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

@Getter
@Setter
public class SignChangeEvent extends BlockEvent implements Cancellable {

    private final Player player;
    private final String[] lines;
    private boolean cancelled;

    public SignChangeEvent(Block block, Player player, String[] lines) {
        super(block);
        this.player = player;
        this.lines = lines;
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }
}
