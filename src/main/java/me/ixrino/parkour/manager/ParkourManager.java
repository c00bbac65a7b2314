/*
 * Keeps parkour courses in a map keyed by lowercased name, so names are unique regardless of case.
 * Also reads the shared spawn location, player limits and time limit from the config. init loads
 * courses from parkours.json. save writes them back as a JSON object whose keys are the counters
 * 0, 1, 2 and so on, which is the layout init reads. createParkour and deleteParkour change only
 * the in-memory map until save runs.
 */
package me.ixrino.parkour.manager;

import com.google.common.collect.Maps;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import lombok.Getter;
import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.ParkourObj;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.json.simple.JSONObject;

public class ParkourManager {

    /** Variables */
    private Parkour parkour;

    @Getter private Location spawnLocation;

    @Getter private int min;
    @Getter private int max;

    @Getter private int timeForParkour;

    /**
     * Keys are lowercased names; each ParkourObj keeps the name in the case it was created or
     * loaded with.
     */
    private Map<String, ParkourObj> parkours;

    /** Constructors */
    public ParkourManager(final Parkour parkour) {
        this.parkour = parkour;
        this.parkours = Maps.newHashMap();
    }

    public boolean deleteParkour(final String name) {
        if (!this.parkours.containsKey(name.toLowerCase())) {
        	return false;
        }

        ParkourObj parkourObj = this.getParkour(name);
        // The course is finished before removal; remove(key, value) drops the entry only while it
        // still maps to this object.
        parkourObj.finish(null, true);
        this.parkours.remove(name.toLowerCase(), parkourObj);

        return true;
    }

    public boolean createParkour(final String name) {
        if (this.parkours.containsKey(name.toLowerCase())) {
            return false;
        }

        // Lookup keys are lowercased, so creating "Jump" after "jump" returns false.
        this.parkours.put(name.toLowerCase(), new ParkourObj(this.parkour, name, null, null, null));

        return true;
    }

    public ParkourObj getParkour(final String name) {
        return this.parkours.get(name.toLowerCase());
    }

    public void init() {
        // Coordinates are read as ints, so the spawn sits on a whole block coordinate; for example
        // x 10 gives 10.0.
        this.spawnLocation = new Location(Bukkit.getWorld(parkour.getConfig().getString("location.world")), parkour.getConfig().getInt("location.x"), parkour.getConfig().getInt("location.y"), parkour.getConfig().getInt("location.z"));
        this.min = this.parkour.getConfig().getInt("minpeople");
        this.max = this.parkour.getConfig().getInt("maxpeople");

        this.timeForParkour = this.parkour.getConfig().getInt("timeForParkour");

        File file = new File(this.parkour.getDataFolder(), "parkours.json");

        if (!file.exists())
            return;

        JsonParser jsonParser = new JsonParser();

        try (FileReader fileReader = new FileReader(file)) {
            final Object obj = jsonParser.parse(fileReader);

            if (!(obj instanceof JsonObject)) {
                return;
            }

            final JsonObject jsonObject = (JsonObject) obj;

            // Expects keys "0" up to size minus one, as save writes them; a course for which
            // deserialize returns null is skipped.
            for (int i = 0; i < jsonObject.size(); i++) {
                final JsonObject json = jsonObject.get(Integer.toString(i)).getAsJsonObject();

                final ParkourObj parkourObj = ParkourObj.deserialize(this.parkour, json);

                if (parkourObj != null) {
                    this.parkours.put(parkourObj.getName().toLowerCase(), parkourObj);
                }
            }

        } catch (JsonSyntaxException | JsonIOException | IOException e) {
            e.printStackTrace();
        }
    }

    public void save() {
        File file = new File(this.parkour.getDataFolder(), "parkours.json");

        if (file.exists()) {
            // The old file is deleted first, so with no courses no file remains and the next init
            // loads nothing.
            file.delete();
        }

        if (this.parkours == null || this.parkours.isEmpty()) {
            return;
        }

        try {
            file.createNewFile();
        } catch (IOException exc) {
            exc.printStackTrace();
        }

        final JSONObject obj = new JSONObject();

        int i = 0;
        for (ParkourObj parkourObj : this.parkours.values()) {
            // json-simple writes the Integer key as its string, so three courses are stored under
            // "0", "1" and "2" in the map's iteration order.
            obj.put(i, parkourObj.serialize());
            ++i;
        }

        try (FileWriter fileWriter = new FileWriter(file)) {
            fileWriter.write(obj.toJSONString());
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Collection<ParkourObj> getParkours() {
        return this.parkours.values();
    }
}
