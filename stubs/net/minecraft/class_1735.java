// Stand-in for Minecraft's slot.
package net.minecraft;

public class class_1735 {
    public final int field_7874;

    public class_1735(int id) {
        field_7874 = id;
    }
}
