/*
 * Injects at the head of a key handler and a mouse-click handler on the screen class. They act
 * only when the mod is enabled, field_2787 is set and field_2797.method_34255().method_7960() is
 * true; otherwise the original code runs. A key press swaps with button 40 when it matches the
 * field_1831 binding. Otherwise it uses the slot from getHotbarSlot, or reports the key as
 * unhandled. Both handlers call the shadowed method_2383 with field_2787 and its field_7874 as the
 * slot id.
 */
package com.aldanor.mixin;

import com.aldanor.AldaNor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin for HandledScreen that, while the mod is enabled, replaces the hotbar key handling
 * so that only the default hotbar keys swap the hovered slot, and intercepts the mouse click path
 * for the offhand swap binding.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenMixin<T extends class_1703> extends class_437 {
    
    @Shadow
    @Nullable
    protected class_1735 field_2787;
    
    @Shadow
    @Final
    protected T field_2797;
    
    protected HandledScreenMixin(class_2561 title) {
        super(title);
    }
    
    @Shadow
    protected abstract void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType);
    
    /**
     * Returning without a value lets the original method run; once the guard holds, every path
     * sets a return value, which cancels the original, so an unmatched key returns false instead
     * of reaching the original handling.
     */
    @Inject(method = "method_2384", at = @At("HEAD"), cancellable = true)
    private void aldanor$handleHotbarKeyPressed(class_11908 keyInput, CallbackInfoReturnable<Boolean> cir) {
        if (!AldaNor.isEnabled()) {
            return;
        }
        
        if (this.field_2797.method_34255().method_7960() && this.field_2787 != null) {
            // Checked before the hotbar lookup, so a key matching both field_1831 and a hotbar
            // default key takes the button-40 swap.
            if (this.field_22787.field_1690.field_1831.method_1417(keyInput)) {
                this.method_2383(this.field_2787, this.field_2787.field_7874, 40, class_1713.field_7791);
                cir.setReturnValue(true);
                return;
            }
            
            int slot = AldaNor.getHotbarSlot(keyInput, this.field_22787);
            // getHotbarSlot yields -1 when nothing matches, so only 0 to 8 reach method_2383, with
            // the slot index passed as the button.
            if (slot >= 0 && slot < 9) {
                this.method_2383(this.field_2787, this.field_2787.field_7874, slot, class_1713.field_7791);
                cir.setReturnValue(true);
                return;
            }
            
            cir.setReturnValue(false);
        }
    }
    
    @Inject(method = "method_30107(Lnet/minecraft/class_11909;)V", at = @At("HEAD"), cancellable = true)
    private void aldanor$onMouseClick(class_11909 click, CallbackInfo ci) {
        if (!AldaNor.isEnabled()) {
            return;
        }
        
        // Unlike the key path, every click under this guard is cancelled, even one that does not
        // match field_1831, so the original click handling never runs in that state.
        if (this.field_2787 != null && this.field_2797.method_34255().method_7960()) {
            if (this.field_22787.field_1690.field_1831.method_1433(click)) {
                this.method_2383(this.field_2787, this.field_2787.field_7874, 40, class_1713.field_7791);
            }
            
            ci.cancel();
        }
    }
}
