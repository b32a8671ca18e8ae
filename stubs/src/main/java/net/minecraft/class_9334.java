// Stand-in for Minecraft's DataComponentTypes (intermediary class_9334): the vanilla components
// this project sets.
package net.minecraft;

public final class class_9334 {
    /** LORE. */
    public static final class_9331<class_9290> field_49632 = class_9331.<class_9290>method_57873().method_57880();
    /** MAX_DAMAGE. */
    public static final class_9331<Integer> field_50072 = class_9331.<Integer>method_57873().method_57880();

    private class_9334() {
    }
}
