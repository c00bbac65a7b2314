/*
 * Tracks signs that show parkour courses and keeps them refreshed. The constructor starts a task
 * that calls update on each SignObj and drops any sign whose update throws a RuntimeException.
 * addSign registers a sign only if its first update succeeds, and getSignObj finds a tracked sign
 * by block location. init loads signs from signs.json. save writes them under counter keys 0, 1, 2
 * and so on, which is the layout init reads back.
 */
package me.ixrino.parkour.manager;

import com.google.common.collect.Sets;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Set;

import lombok.Getter;
import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.ParkourObj;
import me.ixrino.parkour.object.SignObj;
import me.ixrino.parkour.utils.LocationUtil;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.scheduler.BukkitRunnable;
import org.json.simple.JSONObject;

public class SignManager {

    /** Variables */
    private Parkour parkour;
    @Getter private Set<SignObj> signObjs;

    /** Constructors */
    public SignManager(final Parkour parkour) {
        this.parkour = parkour;
        this.signObjs = Sets.newHashSet();

        // signs that fail to update are dropped
        new BukkitRunnable() {
            @Override
            public void run() {
                // Runs every 5 ticks, four times a second at 20 ticks per second; a sign whose
                // update throws is removed in the same pass.
                signObjs.removeIf(signObj -> {
                	try {
                		signObj.update();
                		return false;
                	} catch (RuntimeException e) { 
                		return true;
                	}
                });
            }
        }.runTaskTimer(this.parkour, 0L, 5L);
    }

    public void addSign(final ParkourObj parkour, final Block block) {
    	// The sign is given the course's name, not the ParkourObj itself.
    	SignObj signObj = new SignObj(this.parkour, block, parkour.getName());
    	
    	
    	try {
    		// A sign whose first update throws is never added, so the timer sees only signs that
    		// have updated at least once.
    		signObj.update();
    	} catch (RuntimeException exc) { 
    		return;
    	}
    	
        this.signObjs.add(signObj);
    }

    public SignObj getSignObj(final Location location) {
        // Returns the first tracked sign that LocationUtil.isSameLocation matches, or null if none
        // matches.
        return this.signObjs.stream().filter(signObj -> LocationUtil.isSameLocation(location, signObj.getBlock().getLocation())).findFirst().orElse(null);
    }

    public void init() {
        File file = new File(this.parkour.getDataFolder(), "signs.json");

        if (!file.exists())
            return;

        JsonParser jsonParser = new JsonParser();

        try (FileReader fileReader = new FileReader(file)) {
            final Object obj = jsonParser.parse(fileReader);

            if (!(obj instanceof JsonObject)) {
                return;
            }

            final JsonObject jsonObject = (JsonObject) obj;

            // Keys run from "0" to size minus one, as save writes them, and a null from
            // deserialize skips that entry. Loaded signs aren't updated here; the timer drops any
            // that fail.
            for (int i = 0; i < jsonObject.size(); i++) {
                final JsonObject json = jsonObject.get(Integer.toString(i)).getAsJsonObject();

                final SignObj signObj = SignObj.deserialize(this.parkour, json);

                if (signObj != null) {
                    this.signObjs.add(signObj);
                }
            }
        } catch (JsonSyntaxException | JsonIOException | IOException e) {
            e.printStackTrace();
        }
    }

    public void save() {
        File file = new File(this.parkour.getDataFolder(), "signs.json");

        if (file.exists()) {
            file.delete();
        }

        if (this.signObjs == null || this.signObjs.isEmpty()) {
            return;
        }

        try {
            file.createNewFile();
        } catch (IOException exc) {
            exc.printStackTrace();
        }

        final JSONObject obj = new JSONObject();

        int i = 0;
        for (SignObj signObj : this.signObjs) {
            obj.put(i, signObj.serialize());
            ++i;
        }

        try (FileWriter fileWriter = new FileWriter(file)) {
            fileWriter.write(obj.toJSONString());
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
