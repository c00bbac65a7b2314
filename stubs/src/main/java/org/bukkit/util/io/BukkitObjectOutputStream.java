// Stand-in of Bukkit 1.8.8's org.bukkit.util.io.BukkitObjectOutputStream: writes the API's objects,
// which are Serializable in this stand-in.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class BukkitObjectOutputStream extends ObjectOutputStream {

    public BukkitObjectOutputStream(OutputStream out) throws IOException {
        super(out);
    }
}
