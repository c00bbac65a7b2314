/*
 * Holds User objects by UUID, loading them from users.json in init and writing them back in save
 * under counter keys 0, 1, 2 and so on. Each loaded or created user's name is also registered with
 * the UUIDManager, so that manager must exist before init runs. getUser never returns null: an
 * unknown UUID gets a new User with no name, which is stored for the next save.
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
import java.util.Map;
import java.util.UUID;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.User;

import org.json.simple.JSONObject;

public class UserManager {

    /** Variables */
    private Parkour parkour;

    private Map<UUID, User> users;

    /** Constructors */
    public UserManager(final Parkour parkour) {
        this.parkour = parkour;
        this.users = Maps.newHashMap();
    }

    public void init() {
        File file = new File(this.parkour.getDataFolder(), "users.json");

        if (!file.exists())
            return;

        JsonParser jsonParser = new JsonParser();

        try (FileReader fileReader = new FileReader(file)) {
            final Object obj = jsonParser.parse(fileReader);

            if (!(obj instanceof JsonObject)) {
                return;
            }

            final JsonObject jsonObject = (JsonObject) obj;

            for (int i = 0; i < jsonObject.size(); i++) {
                final JsonObject json = jsonObject.get(Integer.toString(i)).getAsJsonObject();

                final User user = User.deserialize(this.parkour, json);

                if (user != null) {
                    this.users.put(user.getUuid(), user);
                    this.parkour.getUuidManager().addUUID(user.getName(), user.getUuid());
                }
            }
        } catch (JsonSyntaxException | JsonIOException | IOException e) {
            e.printStackTrace();
        }

    }

    public void save() {
        File file = new File(this.parkour.getDataFolder(), "users.json");

        if (file.exists()) {
            file.delete();
        }

        // With no users the old file stays deleted, and the next init loads nothing.
        if (this.users == null || this.users.values().isEmpty()) {
            return;
        }

        try {
            file.createNewFile();
        } catch (IOException exc) {
            exc.printStackTrace();
        }

        final JSONObject obj = new JSONObject();

        int i = 0;
        for (User user : this.users.values()) {
            try {
                obj.put(i, user.serialize());
                // The counter advances only after a successful serialize, so a user that throws is
                // left out and keys stay gapless, as init needs. For example, if the second of
                // three users fails, the other two are written as "0" and "1".
                ++i;
            } catch (Error | Exception exc) {
            }
        }

        try (FileWriter fileWriter = new FileWriter(file)) {
            fileWriter.write(obj.toJSONString());
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public User getUser(final UUID uuid) {
        return this.users.containsKey(uuid) ? this.users.get(uuid) : this.createUser(uuid, null);
    }

    public User createUser(final UUID uuid, final String name) {
        // Runs before the existence check, so an existing user's UUID is also mapped under a new
        // name; the stored User object itself is returned unchanged.
        this.parkour.getUuidManager().addUUID(name, uuid);

        if (this.users.containsKey(uuid))
            return this.users.get(uuid);

        final User user = new User(uuid, name);

        this.users.put(uuid, user);

        return user;
    }
}
