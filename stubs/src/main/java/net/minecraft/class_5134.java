// Stand-in for Minecraft's EntityAttributes (intermediary class_5134): the attribute this project
// reads, by id.
package net.minecraft;

public final class class_5134 {
    public static final String field_23721 = "minecraft:generic.attack_damage";

    private class_5134() {
    }
}
