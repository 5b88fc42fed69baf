// Stand-in for ManasCore, which no registry serves: only what traddon calls, written from its callers.
package io.github.manasmods.manascore.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.platform.Platform;

import io.github.manasmods.manascore.config.api.ManasConfig;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one instance of each config class, loaded from its JSON file under the config folder.
 */
public final class ConfigRegistry {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Map<Class<?>, ManasConfig> CONFIGS = new LinkedHashMap<>();

    /**
     * Fills the config's fields from its file when one exists; fields the file lacks keep their
     * defaults.
     */
    public static void registerConfig(ManasConfig config) {
        Path file = fileOf(config);
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                for (Field field : config.getClass().getFields()) {
                    if (json.has(field.getName())) {
                        field.set(config, GSON.fromJson(json.get(field.getName()), field.getGenericType()));
                    }
                }
            } catch (IOException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot load " + file, e);
            }
        }
        CONFIGS.put(config.getClass(), config);
    }

    /**
     * The game mod registers its own configs when it loads; here that happens on their first use.
     */
    public static <T extends ManasConfig> T getConfig(Class<T> type) {
        if (!CONFIGS.containsKey(type)) {
            try {
                registerConfig(type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type, e);
            }
        }
        return type.cast(CONFIGS.get(type));
    }

    public static void saveAllConfigs() {
        for (ManasConfig config : CONFIGS.values()) {
            Path file = fileOf(config);
            try {
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(config));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot save " + file, e);
            }
        }
    }

    private static Path fileOf(ManasConfig config) {
        return Platform.getConfigFolder().resolve(config.getFileName() + ".json");
    }
}
