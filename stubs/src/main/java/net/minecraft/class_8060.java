// Stand-in for Minecraft's SmithingTransformRecipe (intermediary class_8060): crafting gives the
// result's item carrying the base's components, with the result's components applied. Built by
// the host directly; no serializer is stood in for it.
package net.minecraft;

public class class_8060 implements class_8059 {
    private final class_1856 template;
    private final class_1856 base;
    private final class_1856 addition;
    private final class_1799 result;

    public class_8060(class_1856 template, class_1856 base, class_1856 addition, class_1799 result) {
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
    }

    /** craft. */
    public class_1799 method_60000(class_9697 input, class_7225.class_7874 registries) {
        class_1799 output = new class_1799(result.method_7909(), result.getCount());
        output.method_57366(input.comp_2678().method_57380());
        output.method_57366(result.method_57380());
        return output;
    }

    @Override
    public class_1799 method_8116(class_9695 input, class_7225.class_7874 registries) {
        return method_60000((class_9697) input, registries);
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        return result;
    }

    @Override
    public boolean method_48453(class_1799 stack) {
        return template.method_8093(stack);
    }

    @Override
    public boolean method_48454(class_1799 stack) {
        return base.method_8093(stack);
    }

    @Override
    public boolean method_30029(class_1799 stack) {
        return addition.method_8093(stack);
    }

    @Override
    public class_1865<?> method_8119() {
        return null;
    }

    @Override
    public boolean method_31584() {
        return template.method_8103() || base.method_8103() || addition.method_8103();
    }
}
