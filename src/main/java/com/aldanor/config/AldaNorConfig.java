package com.aldanor.config;

import com.aldanor.AldaNor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, kept as JSON in config/aldanor.json.
 */
@Environment(EnvType.CLIENT)
public final class AldaNorConfig {
    
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    private static AldaNorConfig instance = new AldaNorConfig();
    
    public boolean enabled = true;
    public boolean allowKeypad = false;
    
    public static AldaNorConfig getInstance() {
        return instance;
    }
    
    /**
     * Replaces the settings in force with the file's. A missing file gives the defaults and is
     * written out; an unreadable one gives the defaults and stays as it is.
     */
    public static void load() {
        Path file = getFile();
        // Resetting before reading means a missing or unreadable file leaves the defaults in
        // force, not the previous settings.
        instance = new AldaNorConfig();
        if (!Files.exists(file)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            // The implicit no-argument constructor runs first, so keys absent from the file keep
            // their initial values; {"allowKeypad": true} still gives enabled true.
            AldaNorConfig loaded = GSON.fromJson(reader, AldaNorConfig.class);
            // Gson gives null for an empty file, and the defaults then stay.
            if (loaded != null) {
                instance = loaded;
            }
        } catch (IOException | JsonParseException e) {
            AldaNor.LOGGER.error("Could not read {}", file, e);
        }
    }
    
    /** Writes the settings in force to the file; a failure is logged, not thrown. */
    public static void save() {
        Path file = getFile();
        try {
            // When a plain file named config is in the way, this throws, so the settings in force
            // still change but are not written.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(instance));
        } catch (IOException e) {
            AldaNor.LOGGER.error("Could not save {}", file, e);
        }
    }
    
    private static Path getFile() {
        return FabricLoader.getInstance().getConfigDir().resolve(AldaNor.MOD_ID + ".json");
    }
}
