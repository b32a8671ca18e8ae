// Stand-in for Minecraft's RandomChanceLootCondition (intermediary class_219): a chance.
package net.minecraft;

public record class_219(float chance) {
    /** builder. */
    public static class_219 method_932(float chance) {
        return new class_219(chance);
    }
}
