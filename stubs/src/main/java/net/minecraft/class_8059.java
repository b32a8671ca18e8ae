// Stand-in for Minecraft's SmithingRecipe (intermediary class_8059), with the members of Recipe
// that this project implements.
package net.minecraft;

public interface class_8059 {
    /** getResult. */
    class_1799 method_8110(class_7225.class_7874 registries);

    /** testTemplate. */
    boolean method_48453(class_1799 stack);

    /** testBase. */
    boolean method_48454(class_1799 stack);

    /** testAddition. */
    boolean method_30029(class_1799 stack);

    /** getSerializer. */
    class_1865<?> method_8119();

    /** getType. */
    default class_3956<?> method_17716() {
        return class_3956.field_25388;
    }

    /** isEmpty. */
    boolean method_31584();

    /** craft. */
    class_1799 method_8116(class_9695 input, class_7225.class_7874 registries);

    /** matches: each slot against its own ingredient. */
    default boolean method_8115(class_9695 input, class_1937 world) {
        class_9697 smithing = (class_9697) input;
        return method_48453(smithing.comp_2677()) && method_48454(smithing.comp_2678()) && method_30029(smithing.comp_2679());
    }
}
