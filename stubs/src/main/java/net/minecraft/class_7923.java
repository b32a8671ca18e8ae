// Stand-in for Minecraft's Registries (intermediary class_7923): the registries this project
// registers into, with the vanilla smithing trim serializer.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_3956<?>> field_41188 = new class_2378<>();
    public static final class_2378<class_1865<?>> field_41189 = new class_2378<>();
    public static final class_2378<class_1761> field_44687 = new class_2378<>();
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>();

    static {
        class_2378.method_10230(field_41189, class_2960.method_60655("minecraft", "smithing_trim"), class_8062.SERIALIZER);
    }

    private class_7923() {
    }
}
