// Stand-in for Minecraft's PlayerEntity (intermediary class_1657).
package net.minecraft;

public class class_1657 extends class_1309 {
    public static final class_1299<class_1657> TYPE = new class_1299<>("minecraft:player", 0.6f, 1.8f);

    public class_1657(class_1937 world) {
        super(TYPE, world);
    }
}
