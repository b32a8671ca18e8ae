// Stand-in for Minecraft's DamageSource (intermediary class_1282): only what this project calls.
package net.minecraft;

public class class_1282 {
    private final class_1297 source;

    public class_1282(class_1297 source) {
        this.source = source;
    }

    /** getSource: the entity that dealt the damage directly. */
    public class_1297 method_5526() {
        return source;
    }
}
