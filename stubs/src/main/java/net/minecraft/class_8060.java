// Stand-in for Minecraft's SmithingTransformRecipe (intermediary class_8060): crafting gives the
// result's item carrying the base's components, with the result's components applied. Built by
// the host directly with its result; the host never matches or sends it, so it holds no
// ingredients and no serializer.
package net.minecraft;

public class class_8060 {
    private final class_1799 result;

    public class_8060(class_1799 result) {
        this.result = result;
    }

    /** craft. */
    public class_1799 method_60000(class_9697 input, class_7225.class_7874 registries) {
        class_1799 output = new class_1799(result.method_7909(), result.getCount());
        output.method_57366(input.comp_2678().method_57380());
        output.method_57366(result.method_57380());
        return output;
    }

    /** craft, as Recipe. */
    public class_1799 method_8116(class_9695 input, class_7225.class_7874 registries) {
        return method_60000((class_9697) input, registries);
    }
}
