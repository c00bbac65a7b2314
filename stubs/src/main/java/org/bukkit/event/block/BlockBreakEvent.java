// Stand-in of Bukkit 1.8.8's org.bukkit.event.block.BlockBreakEvent: cancelling keeps the block.
package org.bukkit.event.block;

import lombok.Getter;
import lombok.Setter;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Unlike Bukkit's, which extends BlockExpEvent, it carries no experience.
 */
@Getter
@Setter
public class BlockBreakEvent extends BlockEvent implements Cancellable {

    private final Player player;
    private boolean cancelled;

    public BlockBreakEvent(Block block, Player player) {
        super(block);
        this.player = player;
    }
}
