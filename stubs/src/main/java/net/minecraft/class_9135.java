// Stand-in for Minecraft's PacketCodecs (intermediary class_9135).
package net.minecraft;

public final class class_9135 {
    /** STRING. */
    public static final class_9139<class_9129, String> field_48554 =
            class_9139.method_56437(class_9129::method_10814, class_9129::method_19772);

    private class_9135() {
    }
}
