// Stand-in for Mojang's authlib, which no registry here serves (see README.md).
package com.mojang.authlib;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.properties.Property;

public class GameProfile {
    private final UUID id;
    private final String name;
    private final Map<String, Property> properties = new LinkedHashMap<String, Property>();

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public Map<String, Property> getProperties() {
        return properties;
    }
}
