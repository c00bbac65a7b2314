// Stand-in server: the one world, a map of the blocks that are not air, kept in a JSON file of the
// server's folder; a sign block keeps its four lines, a wall sign hangs on the side its data names.
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.material.MaterialData;

public class StandinWorld implements World {

    private final ConsoleServer server;
    @Getter
    private final String name;
    private final File file;
    private final Map<String, Stored> blocks = new HashMap<>();

    private static class Stored {
        private Material type;
        private byte data;
        private String[] lines;
    }

    StandinWorld(ConsoleServer server, String name, File file) {
        this.server = server;
        this.name = name;
        this.file = file;
        try {
            if (file.exists()) {
                blocks.putAll(new Gson().<Map<String, Stored>>fromJson(new String(Files.readAllBytes(file.toPath()),
                        StandardCharsets.UTF_8), new TypeToken<Map<String, Stored>>() { }.getType()));
            }
        } catch (IOException exc) {
            throw new UncheckedIOException(exc);
        }
    }

    void save() {
        try {
            Files.write(file.toPath(), new Gson().toJson(blocks).getBytes(StandardCharsets.UTF_8));
        } catch (IOException exc) {
            throw new UncheckedIOException(exc);
        }
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new StandinBlock(x, y, z);
    }

    /** Only fireworks are spawned here; each is printed. */
    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        server.print("[server] " + type + " at " + location.getX() + " " + location.getY() + " " + location.getZ());
        // A firework comes back for any entity type asked for, unlike Bukkit, which spawns an
        // entity of the given type.
        return new StandinFirework(location);
    }

    private static boolean isSign(Material type) {
        return type == Material.SIGN_POST || type == Material.WALL_SIGN;
    }

    private static class StandinFirework extends StandinEntity implements Firework {

        @Getter
        @Setter
        private FireworkMeta fireworkMeta = new StandinMeta.Fireworks();

        StandinFirework(Location location) {
            super(UUID.randomUUID(), location);
        }
    }

    @EqualsAndHashCode
    private class StandinBlock implements Block {

        private final int x;
        private final int y;
        private final int z;

        StandinBlock(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        private Stored stored() {
            return blocks.get(x + " " + y + " " + z);
        }

        @Override
        public Material getType() {
            return stored() == null ? Material.AIR : stored().type;
        }

        @Override
        public void setType(Material type) {
            setType(type, true);
        }

        /** Keeps the data, as Bukkit does; lines stay only on a sign. */
        @Override
        public void setType(Material type, boolean applyPhysics) {
            // applyPhysics is ignored here, so no neighbouring block is updated, unlike Bukkit,
            // where physics can update the blocks around the changed one.
            if (type == Material.AIR) {
                blocks.remove(x + " " + y + " " + z);
                return;
            }
            Stored stored = blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Stored());
            stored.type = type;
            if (!isSign(type)) {
                stored.lines = null;
            }
        }

        @Override
        public byte getData() {
            return stored() == null ? 0 : stored().data;
        }

        @Override
        public void setData(byte data) {
            setData(data, true);
        }

        @Override
        public void setData(byte data, boolean applyPhysics) {
            if (stored() != null) {
                stored().data = data;
            }
        }

        @Override
        public Location getLocation() {
            return new Location(StandinWorld.this, x, y, z);
        }

        @Override
        public Block getRelative(BlockFace face) {
            return getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
        }

        @Override
        public BlockState getState() {
            return isSign(getType()) ? new SignState(this) : new State(this);
        }
    }

    private static class State implements BlockState {

        protected final StandinBlock block;
        @Getter
        protected final Material type;
        protected final byte data;

        State(StandinBlock block) {
            this.block = block;
            this.type = block.getType();
            this.data = block.getData();
        }

        @Override
        public MaterialData getData() {
            return new MaterialData(type, data);
        }

        /** Unless forced, only a block that is still of this type takes the state back. */
        @Override
        public boolean update(boolean force, boolean applyPhysics) {
            if (!force && block.getType() != type) {
                return false;
            }
            block.setType(type);
            block.setData(data);
            return true;
        }
    }

    private static class SignState extends State implements Sign {

        @Getter
        private final String[] lines;

        SignState(StandinBlock block) {
            super(block);
            String[] stored = block.stored().lines;
            this.lines = stored == null ? new String[] {"", "", "", ""} : stored.clone();
        }

        @Override
        public MaterialData getData() {
            return new org.bukkit.material.Sign(type, data);
        }

        @Override
        public String getLine(int index) {
            return lines[index];
        }

        @Override
        public void setLine(int index, String line) {
            lines[index] = line;
        }

        @Override
        public boolean update(boolean force, boolean applyPhysics) {
            if (!super.update(force, applyPhysics)) {
                return false;
            }
            block.stored().lines = lines.clone();
            return true;
        }
    }
}
