/*
 * Maps player names, lowercased, to UUIDs so that lookups ignore case; a later addUUID for the
 * same name replaces the earlier UUID, and a null name or UUID is ignored.
 */
package me.ixrino.parkour.manager;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

public class UUIDManager {

    /** Variables */
    private Map<String, UUID> nameToUUID;

    /** Constructors */
    public UUIDManager() {
        this.nameToUUID = Maps.newHashMap();
    }

    public UUID getUUID(final String string) {
        return this.nameToUUID.get(string.toLowerCase());
    }

    public void addUUID(final String string, final UUID uuid) {
        if (string == null || uuid == null)
            return;

        this.nameToUUID.put(string.toLowerCase(), uuid);
    }
}
