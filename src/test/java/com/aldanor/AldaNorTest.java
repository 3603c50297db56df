/*
 * Runs each job end to end through a freshly built ExampleClient and compares the exact text each
 * action prints, and for settings also the JSON left on disk. Before each test the config folder,
 * or a plain file left in its place, is removed, so start-up always begins with no saved settings.
 * Key codes come from the options in class_315, where hotbar slot 3 defaults to 51 and swap hands
 * to 70, and 321 lies in the 320..329 range that class_3675 treats as keypad digits.
 */
package com.aldanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1799;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs, each through ExampleClient started afresh with no config file.
 */
class AldaNorTest {

    private static final Path CONFIG = Path.of("config");
    private static final Path FILE = CONFIG.resolve("aldanor.json");
    private static final String SWAP_2 = "swap slot 9 with 2\ncancelled, returns true\n";
    private static final String SWALLOWED = "cancelled, returns false\n";
    private static final String OWN = "the screen's own handling runs\n";

    private ExampleClient example;

    @BeforeEach
    void start() throws Exception {
        // A directory is emptied of the settings file first, because deleteIfExists fails on a
        // non-empty directory; a plain file named config is deleted here, and the next call then
        // finds nothing.
        Files.deleteIfExists(Files.isDirectory(CONFIG) ? FILE : CONFIG);
        Files.deleteIfExists(CONFIG);
        // Constructing the client runs the mod's start-up, which the first test shows writes the
        // default file.
        example = new ExampleClient();
    }

    /**
     * The whole output must match, trailing newline included, so one extra or missing line fails
     * the test.
     */
    private void check(String action, String printed) throws Exception {
        assertEquals(printed, example.run(action));
    }

    @Test
    void startWritesDefaultsAndStatusAnswers() throws Exception {
        // Passes only because start-up wrote the defaults, as AldaNorConfig.load does when the
        // file is missing.
        assertTrue(Files.readString(FILE).contains("\"enabled\": true"));
        check("/aldanor", "[AldaNor] Status: ENABLED (Type /aldanor toggle to toggle)\n");
    }

    @Test
    void toggleFlipsAndSavesIfItCan() throws Exception {
        check("/aldanor toggle", "[AldaNor] Mod is now DISABLED\n");
        assertTrue(Files.readString(FILE).contains("\"enabled\": false"));
        // While disabled, hotbar key 51 is left to the screen.
        check("key 51", OWN);
        Files.delete(FILE);
        Files.delete(CONFIG);
        // With config now a plain file, createDirectories fails inside save, so the toggle must
        // still take effect in memory and only log the error.
        Files.writeString(CONFIG, "not a folder");
        check("/aldanor toggle", "[AldaNor] Mod is now ENABLED\n");
        check("key 51", SWAP_2);
    }

    @Test
    void reloadAppliesTheFileOrDefaults() throws Exception {
        check("key 321", SWALLOWED);
        // Gson keeps field initialisers when the class has a no-arg constructor, so enabled stays
        // true while only allowKeypad changes.
        Files.writeString(FILE, "{\"allowKeypad\": true}");
        check("/aldanor reload", "[AldaNor] Configuration reloaded.\n");
        check("key 321", "swap slot 9 with 0\ncancelled, returns true\n");
        // Truncated JSON makes Gson throw, so reload falls back to defaults and leaves the broken
        // file as it was, which the next assertion checks.
        Files.writeString(FILE, "{\"allowKeypad\": ");
        example.run("/aldanor reload");
        assertEquals("{\"allowKeypad\": ", Files.readString(FILE));
        check("key 321", SWALLOWED);
    }

    @Test
    void inventoryKeys() throws Exception {
        check("key 51", SWAP_2);
        check("key 70", "swap slot 9 with 40\ncancelled, returns true\n");
        // Once hotbar slot 3 is rebound to 72, that key is expected to be cancelled with false
        // rather than swapped.
        example.run("bind 3 key 72");
        check("key 72", SWALLOWED);
        // A carried stack of count 1 is not empty under method_7960, and with it the key falls
        // through to the screen.
        example.handler.carried = new class_1799(1);
        check("key 51", OWN);
    }

    @Test
    void inventoryMouse() throws Exception {
        // A click on the mouse button bound to swap hands gives the same target, 40, as key 70; a
        // click callback has no return value, so only cancelled is printed.
        example.run("bind swap mouse 4");
        check("click 4", "swap slot 9 with 40\ncancelled\n");
        check("click 1", "cancelled\n");
        example.run("/aldanor toggle");
        check("click 4", OWN);
    }
}
