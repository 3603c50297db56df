/*
 * Loads the configuration at client start-up and registers a client-side /aldanor command with
 * three forms: the bare command reports the enabled state, toggle flips and saves it, and reload
 * calls load again. Every branch works on the AldaNorConfig singleton. AldaNor.isEnabled fetches
 * that singleton on each call, so a toggle affects the next key event without a restart.
 */
package com.aldanor.client;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

import com.aldanor.AldaNor;
import com.aldanor.config.AldaNorConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;

/**
 * Client-side initialization for AldaNor.
 * Registers commands and loads configuration.
 */
@Environment(EnvType.CLIENT)
public class AldaNorClient implements ClientModInitializer {
    
    @Override
    public void onInitializeClient() {
        // Loading at start-up lets later getInstance calls, from commands and from the key
        // handlers, see the stored settings.
        AldaNorConfig.load();
        
        AldaNor.LOGGER.info("AldaNor initialized! Custom hotbar keybinds will be ignored in inventory screens.");
        
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(literal("aldanor")
                .then(literal("toggle")
                    .executes(context -> {
                        AldaNorConfig config = AldaNorConfig.getInstance();
                        // Saved right after the flip; the feedback below reads the new value, so
                        // toggling from enabled prints DISABLED.
                        config.enabled = !config.enabled;
                        AldaNorConfig.save();
                        
                        context.getSource().sendFeedback(
                            class_2561.method_43470("[AldaNor] Mod is now ")
                                .method_27692(class_124.field_1065)
                                .method_10852(class_2561.method_43470(config.enabled ? "ENABLED" : "DISABLED")
                                    .method_27692(config.enabled ? class_124.field_1060 : class_124.field_1061))
                        );
                        // Returning 1 reports one success to the command dispatcher; the other two
                        // branches do the same.
                        return 1;
                    })
                )
                .then(literal("reload")
                    .executes(context -> {
                        // Reload calls load without saving first, and it always reports success
                        // once load returns.
                        AldaNorConfig.load();
                        context.getSource().sendFeedback(
                            class_2561.method_43470("[AldaNor] Configuration reloaded.")
                                .method_27692(class_124.field_1060)
                        );
                        return 1;
                    })
                )
                .executes(context -> {
                    AldaNorConfig config = AldaNorConfig.getInstance();
                    context.getSource().sendFeedback(
                        class_2561.method_43470("[AldaNor] Status: ").method_27692(class_124.field_1065)
                            .method_10852(class_2561.method_43470(config.enabled ? "ENABLED" : "DISABLED")
                                .method_27692(config.enabled ? class_124.field_1060 : class_124.field_1061))
                            .method_10852(class_2561.method_43470(" (Type /aldanor toggle to toggle)")
                                .method_27692(class_124.field_1080))
                    );
                    return 1;
                })
            );
        });
    }
}
