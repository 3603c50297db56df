// Stand-in for Minecraft's keyboard input.
package net.minecraft;

import java.util.OptionalInt;

public final class class_3675 {
    public static final class_306 field_16237 = new class_306(class_307.field_1668, -1);

    public static class_306 method_15985(class_11908 event) {
        return event.comp_4795() == -1 ? new class_306(class_307.field_1671, event.comp_4796())
            : new class_306(class_307.field_1668, event.comp_4795());
    }

    public record class_306(class_307 method_1442, int method_1444) {
        public OptionalInt method_30103() {
            int code = method_1444;
            return method_1442 == class_307.field_1668 && (code >= 48 && code <= 57 || code >= 320 && code <= 329)
                ? OptionalInt.of(code - (code < 320 ? 48 : 320)) : OptionalInt.empty();
        }
    }

    public enum class_307 {
        field_1668, field_1671, field_1672
    }
}
