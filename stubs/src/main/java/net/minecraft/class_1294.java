// Stand-in for Minecraft's StatusEffects (intermediary class_1294): the effects this project
// applies, by id.
package net.minecraft;

public final class class_1294 {
    public static final String field_5912 = "minecraft:glowing";
    public static final String field_5902 = "minecraft:levitation";
    public static final String field_5909 = "minecraft:slowness";

    private class_1294() {
    }
}
