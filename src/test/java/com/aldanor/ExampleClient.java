/*
 * Builds an inventory screen with slot 9 hovered, runs the client entrypoints listed in
 * fabric.mod.json, fires the command event into its own dispatcher, and collects every @Inject
 * method from the mixin configs it names. Each run call clears the shared printed buffer, turns
 * one action into a chat command, a key event, a click or a rebinding, and returns the lines
 * printed meanwhile. Handlers are invoked reflectively on this object, which is itself the mixin's
 * subclass, and method_2383 is overridden to print the swap a handler asks for instead of
 * performing it.
 */
package com.aldanor;

import static java.lang.Integer.parseInt;

import com.aldanor.mixin.HandledScreenMixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.*;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Plays the host (Fabric Loader, the chat, and the inventory screen as Mixin leaves it, slot 9
 * hovered). Each argument of main is an action: a chat command, key CODE, click BUTTON, or
 * bind 1..9|swap key|mouse CODE.
 */
public class ExampleClient extends HandledScreenMixin<class_1703> {

    /**
     * Tests reach this handler directly to set a carried stack.
     */
    final class_1703 handler = new class_1703();
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final List<Method> injects = new ArrayList<>();
    private final StringBuilder printed = new StringBuilder();

    public ExampleClient() throws Exception {
        super(class_2561.method_43470("Inventory"));
        field_22787 = new class_310();
        field_2797 = handler;
        // The hovered slot has id 9, which is why every swap the tests expect names slot 9.
        field_2787 = new class_1735(9);
        JsonObject mod = read("fabric.mod.json");
        // Each client entrypoint needs a public no-arg constructor and is initialised before the
        // command event fires, so any listener it registers on
        // ClientCommandRegistrationCallback.EVENT receives this dispatcher.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        // Fired after the entrypoints; a listener registered later would never see the dispatcher,
        // and /aldanor would then fail as unknown.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject mixins = read(config.getAsString());
            for (JsonElement name : mixins.getAsJsonArray("client")) {
                // getDeclaredMethods returns methods in no set order, so several handlers on one
                // target run in no fixed sequence.
                for (Method method : Class.forName(mixins.get("package").getAsString() + "." + name.getAsString()).getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Inject.class)) {
                        // Lets invoke reach handlers declared private.
                        method.setAccessible(true);
                        injects.add(method);
                    }
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        ExampleClient example = new ExampleClient();
        for (String action : args) {
            System.out.print("> " + action + "\n" + example.run(action));
        }
    }

    /** Carries out one action and returns what it printed. */
    public String run(String action) throws Exception {
        // Cleared first so the result holds only this action's lines.
        printed.setLength(0);
        // Splitting is on single spaces, so a double space yields an empty word and a parse
        // failure.
        String[] words = action.split(" ");
        if (action.startsWith("/")) {
            // Feedback sent to the source becomes printed lines; an unknown command throws out of
            // run.
            dispatcher.execute(action.substring(1), text -> print(text.getString()));
        } else if (words[0].equals("key")) {
            // The key arrives with scancode 0, and the callback is cancellable; its id picks the
            // handlers targeting method_2384.
            inject(new class_11908(parseInt(words[1]), 0), new CallbackInfoReturnable<Boolean>("method_2384", true));
        } else if (words[0].equals("click")) {
            inject(new class_11909(parseInt(words[1])), new CallbackInfo("method_30107", true));
        } else {
            // For bind, words[1] is swap or a 1-based hotbar number, words[2] is mouse or anything
            // else for a key, words[3] the code; bind 3 key 72 sets field_1852[2] to key 72.
            class_315 options = field_22787.field_1690;
            (words[1].equals("swap") ? options.field_1831 : options.field_1852[parseInt(words[1]) - 1]).boundKey =
                new class_3675.class_306(words[2].equals("mouse") ? class_3675.class_307.field_1672 : class_3675.class_307.field_1668, parseInt(words[3]));
        }
        return printed.toString();
    }

    /** Calls the handlers injected into the method that the callback is named after. */
    private void inject(Object input, CallbackInfo callback) throws Exception {
        for (Method method : injects) {
            // Only the first target is checked, by prefix, so a target written with a descriptor
            // after the name still matches the bare id.
            if (method.getAnnotation(Inject.class).method()[0].startsWith(callback.getId())) {
                // Every handler gets the same callback, so a cancel by one is seen by later
                // handlers and by the report below.
                method.invoke(this, input, callback);
            }
        }
        // An uncancelled callback means the screen's own code would run; a cancelled key also
        // reports the value its handler set.
        print(!callback.isCancelled() ? "the screen's own handling runs"
            : callback instanceof CallbackInfoReturnable<?> returnable ? "cancelled, returns " + returnable.getReturnValue() : "cancelled");
    }

    @Override
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        // Prints instead of moving items; the tests expect button 2 for hotbar key 3 and 40 for
        // swap hands.
        print("swap slot " + slotId + " with " + button);
    }

    private void print(String line) {
        printed.append(line).append('\n');
    }

    private static JsonObject read(String resource) {
        // Read from the classpath root; a missing resource gives a null stream and
        // InputStreamReader then throws NullPointerException.
        return JsonParser.parseReader(new InputStreamReader(ExampleClient.class.getResourceAsStream("/" + resource))).getAsJsonObject();
    }
}
