// Stand-in of Bukkit 1.8.8's org.bukkit.event.block.BlockEvent.
package org.bukkit.event.block;

import lombok.AllArgsConstructor;
import lombok.Getter;
import org.bukkit.block.Block;
import org.bukkit.event.Event;

@Getter
@AllArgsConstructor
public abstract class BlockEvent extends Event {

    /**
     * Private here, while Bukkit's field is protected.
     */
    private final Block block;
}
