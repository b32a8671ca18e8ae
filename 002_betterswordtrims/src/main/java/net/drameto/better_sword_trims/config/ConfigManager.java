package net.drameto.better_sword_trims.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import net.drameto.better_sword_trims.swords.ModItems;

/**
 * Reads config/better_sword_trims.json from the game directory. A missing file is first written
 * with the defaults for every sword and material.
 */
public class ConfigManager {
    private static final Path CONFIG_FILE = Path.of("config", "better_sword_trims.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type CONFIG_TYPE = new TypeToken<Map<String, SwordConfig>>() {}.getType();

    private static Map<String, SwordConfig> configs = new HashMap<>();

    /**
     * Throws an unchecked exception with a message when the file can't be read or is malformed;
     * the configs already loaded stay in use then.
     */
    public static void load() {
        try {
            if (Files.notExists(CONFIG_FILE)) {
                Map<String, SwordConfig> defaults = new LinkedHashMap<>();
                for (ModItems.BaseSwordType sword : ModItems.BaseSwordType.values()) {
                    for (ModItems.TrimMaterial material : ModItems.TrimMaterial.values()) {
                        defaults.put(sword.getName() + "_" + material.getName(), new SwordConfig());
                    }
                }
                Files.createDirectories(CONFIG_FILE.getParent());
                Files.writeString(CONFIG_FILE, GSON.toJson(defaults));
            }
            Map<String, SwordConfig> loaded = GSON.fromJson(Files.readString(CONFIG_FILE), CONFIG_TYPE);
            if (loaded == null) {
                throw new IllegalStateException(CONFIG_FILE + " is empty");
            }
            configs = loaded;
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + CONFIG_FILE + ": " + e.getMessage(), e);
        } catch (JsonParseException e) {
            throw new IllegalStateException("Malformed " + CONFIG_FILE + ": " + e.getMessage(), e);
        }
    }

    /** The entry for "<sword>_<material>", or null where the file has none. */
    public static SwordConfig getConfig(String key) {
        return configs.get(key);
    }
}
