// Stand-in for the Bukkit API of a Minecraft server: configuration values by key; a missing key
// gives null, false, 0 or an empty list.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {
    protected Map<String, Object> values = new LinkedHashMap<>();

    public abstract void load(File file) throws IOException, InvalidConfigurationException;

    public String getString(String path) {
        Object v = values.get(path);
        return v == null ? null : v.toString();
    }

    public boolean getBoolean(String path) {
        return values.get(path) instanceof Boolean b && b;
    }

    public int getInt(String path) {
        return values.get(path) instanceof Number n ? n.intValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (values.get(path) instanceof List<?> l) {
            for (Object o : l) {
                list.add(String.valueOf(o));
            }
        }
        return list;
    }
}
