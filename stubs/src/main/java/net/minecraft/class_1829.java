// Stand-in for Minecraft's SwordItem (intermediary class_1829): its durability comes from the
// tool material.
package net.minecraft;

public class class_1829 extends class_1792 {
    public class_1829(class_1832 material, class_1792.class_1793 settings) {
        super(settings.durability(material.method_8025()));
    }

    /** createAttributeModifiers. */
    public static class_9285 method_57394(class_1832 material, int attackDamage, float attackSpeed) {
        return new class_9285(material.method_8028() + attackDamage, attackSpeed);
    }
}
