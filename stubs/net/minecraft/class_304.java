// Stand-in for Minecraft's key binding.
package net.minecraft;

public class class_304 {
    private final class_3675.class_306 defaultKey;
    public class_3675.class_306 boundKey;

    /**
     * Minecraft's binding also takes translation key and category.
     */
    public class_304(int keyCode) {
        defaultKey = boundKey = new class_3675.class_306(class_3675.class_307.field_1668, keyCode);
    }

    public class_3675.class_306 method_1429() {
        return defaultKey;
    }

    public boolean method_1417(class_11908 event) {
        return boundKey.equals(class_3675.method_15985(event));
    }

    public boolean method_1433(class_11909 click) {
        return boundKey.equals(new class_3675.class_306(class_3675.class_307.field_1672, click.button()));
    }
}
