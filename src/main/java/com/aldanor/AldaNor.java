/*
 * Maps a key event to a zero-based hotbar slot index, or -1 when none applies, and reports whether
 * the mod is switched on. getHotbarSlot first checks the enabled and allowKeypad settings. It then
 * tries a digit taken from the key input, and finally scans the nine hotbar bindings' default keys
 * through matchesKey. All state comes from the AldaNorConfig singleton and the client passed in.
 */
package com.aldanor;

import com.aldanor.config.AldaNorConfig;

import java.util.OptionalInt;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod class for AldaNor.
 * Provides key detection logic for determining hotbar slots from key events.
 */
@Environment(EnvType.CLIENT)
public final class AldaNor {
    
    public static final String MOD_ID = "aldanor";
    public static final String MOD_NAME = "AldaNor";
    
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);
    
    private AldaNor() {
    }
    
    public static boolean isEnabled() {
        return AldaNorConfig.getInstance().enabled;
    }
    
    /**
     * Returns 0 to 8, or -1 when the mod is disabled, the key is filtered out or nothing matches;
     * a digit match wins over the binding scan, so a digit of 3 returns slot 2 without looking at
     * any binding.
     */
    public static int getHotbarSlot(class_11908 keyInput, class_310 client) {
        if (!isEnabled()) {
            return -1;
        }
        
        AldaNorConfig config = AldaNorConfig.getInstance();
        
        // With allowKeypad false, key codes 321 to 329 end the lookup at once, before the digit or
        // binding checks could map them to a slot.
        if (!config.allowKeypad) {
            int key = keyInput.comp_4795();
            if (key >= 321 && key <= 329) {
                return -1;
            }
        }
        
        OptionalInt digit = class_3675.method_15985(keyInput).method_30103();
        if (digit.isPresent()) {
            int val = digit.getAsInt();
            // Only digits 1 to 9 are shifted to zero-based slots; any other digit falls through to
            // the binding scan.
            if (val >= 1 && val <= 9) {
                return val - 1;
            }
        }
        
        // Fall back to the default (not user-rebound) hotbar keys
        if (client != null && client.field_1690 != null && client.field_1690.field_1852 != null) {
            // A null client, field_1690 or binding array skips the scan. The loop returns the
            // first index whose default key matches, so a default key shared by two bindings
            // resolves to the lower slot.
            for (int i = 0; i < 9; i++) {
                class_304 kb = client.field_1690.field_1852[i];
                if (kb != null) {
                    class_3675.class_306 defaultKey = kb.method_1429();
                    if (defaultKey != null && matchesKey(defaultKey, keyInput)) {
                        return i;
                    }
                }
            }
        }
        
        return -1;
    }
    
    private static boolean matchesKey(class_3675.class_306 key, class_11908 keyInput) {
        // Unknown key codes are matched by scancode instead
        if (keyInput.comp_4795() == class_3675.field_16237.method_1444()) {
            return key.method_1442() == class_3675.class_307.field_1671 && 
                   key.method_1444() == keyInput.comp_4796();
        } else {
            return key.method_1442() == class_3675.class_307.field_1668 && 
                   key.method_1444() == keyInput.comp_4795();
        }
    }
}
