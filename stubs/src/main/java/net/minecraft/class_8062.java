// Stand-in for Minecraft's SmithingTrimRecipe (intermediary class_8062): template, base and
// addition ingredients; crafting gives a copy of the base, as the game does for an item that
// takes no armor trim. Its serializer reads the vanilla "minecraft:smithing_trim" JSON.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_8062 implements class_8059 {
    private static final MapCodec<class_8062> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_1856.field_46095.fieldOf("template").forGetter(recipe -> recipe.template),
            class_1856.field_46095.fieldOf("base").forGetter(recipe -> recipe.base),
            class_1856.field_46095.fieldOf("addition").forGetter(recipe -> recipe.addition)
    ).apply(instance, class_8062::new));

    public static final class_1865<class_8062> SERIALIZER = new class_1865<>() {
        @Override
        public MapCodec<class_8062> method_53736() {
            return CODEC;
        }

        @Override
        public class_9139<class_9129, class_8062> method_56104() {
            // Any call throws here, while Minecraft's trim serializer has a working packet codec.
            throw new UnsupportedOperationException("The host never sends this recipe");
        }
    };

    private final class_1856 template;
    private final class_1856 base;
    private final class_1856 addition;

    public class_8062(class_1856 template, class_1856 base, class_1856 addition) {
        this.template = template;
        this.base = base;
        this.addition = addition;
    }

    /** craft. */
    public class_1799 method_60002(class_9697 input, class_7225.class_7874 registries) {
        // Gives a copy of the base with its full count, whatever the template and addition are;
        // Minecraft's craft copies with a count of one, sets the trim, and gives an empty stack
        // when no pattern or material matches or the base already has that trim.
        return input.comp_2678().method_7972();
    }

    @Override
    public class_1799 method_8116(class_9695 input, class_7225.class_7874 registries) {
        return method_60002((class_9697) input, registries);
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        return class_1799.field_8037;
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
        return SERIALIZER;
    }

    @Override
    public boolean method_31584() {
        return template.method_8103() || base.method_8103() || addition.method_8103();
    }
}
