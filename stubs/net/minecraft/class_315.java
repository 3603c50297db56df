// Stand-in for Minecraft's options: hotbar keys 1-9, swap hands F.
package net.minecraft;

public class class_315 {
    public final class_304[] field_1852 = new class_304[9];
    public final class_304 field_1831 = new class_304(70);

    public class_315() {
        for (int i = 0; i < 9; i++) {
            field_1852[i] = new class_304(49 + i);
        }
    }
}
