// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package net.minecraft.server.v1_14_R1;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound {
    public final Map<String, String> strings = new LinkedHashMap<String, String>();

    public void setString(String key, String value) {
        strings.put(key, value);
    }

    // A missing key gives "".
    public String getString(String key) {
        return strings.containsKey(key) ? strings.get(key) : "";
    }
}
