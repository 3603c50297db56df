// Stand-in for Minecraft's screen handler.
package net.minecraft;

public class class_1703 {
    public class_1799 carried = new class_1799(0);

    public class_1799 method_34255() {
        return carried;
    }
}
