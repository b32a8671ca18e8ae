/*
 * Defines a data-driven smithing recipe of type ModRecipes.SWORD_TRIM_TYPE. Its three ingredients
 * must each match the input slot of the same role, and its output starts from a fixed result
 * stack. assemble copies that result and applies the base stack's component changes on top, so the
 * item comes from the recipe while per-stack data comes from the base. The nested Serializer
 * handles the same four fields in two ways: a map codec keyed "template", "base", "addition" and
 * "result", and a stream codec that writes them in that order.
 */
package net.drameto.better_sword_trims.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_8059;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9695;
import net.minecraft.class_9697;
import net.drameto.better_sword_trims.swords.ModRecipes;

public class SwordTrimRecipe implements class_8059 {
    private final class_1856 template;
    private final class_1856 base;
    private final class_1856 addition;
    private final class_1799 result;

    public SwordTrimRecipe(class_1856 template, class_1856 base, class_1856 addition, class_1799 result) {
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
    }

    /**
     * All three slots must match, checked template, base, then addition; the first failing check
     * short-circuits the rest.
     */
    public boolean matches(class_9697 input, class_1937 world) {
        return this.template.method_8093(input.comp_2677())
                && this.base.method_8093(input.comp_2678())
                && this.addition.method_8093(input.comp_2679());
    }

    public class_1799 assemble(class_9697 input, class_7225.class_7874 registries) {
        // Start with the result template (this should be the trimmed sword)
        class_1799 resultStack = this.result.method_7972();
        
        // Copy the base sword's component changes to preserve name, damage, etc.
        class_1799 baseStack = input.comp_2678();
        // An empty base contributes nothing, so the output is the plain result copy.
        if (!baseStack.method_7960()) {
            // Apply all component changes from the base sword
            resultStack.method_57366(baseStack.method_57380());
        }
        
        return resultStack;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        // Returns the stored stack itself, not a copy as assemble makes.
        return this.result;
    }

    @Override
    public boolean method_48453(class_1799 stack) {
        return this.template.method_8093(stack);
    }

    @Override
    public boolean method_48454(class_1799 stack) {
        return this.base.method_8093(stack);
    }

    @Override
    public boolean method_30029(class_1799 stack) {
        return this.addition.method_8093(stack);
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.SWORD_TRIM_RECIPE;
    }

    @Override
    public class_3956<?> method_17716() {
        return ModRecipes.SWORD_TRIM_TYPE;
    }

    @Override
    public boolean method_31584() {
        // True when method_8103 holds for any one of the three ingredients; one check per slot.
        return this.template.method_8103() || this.base.method_8103() || this.addition.method_8103();
    }

    /**
     * Both generic overrides cast the input to class_9697, so any other input type throws
     * ClassCastException.
     */
    @Override
    public class_1799 method_8116(class_9695 input, class_7225.class_7874 registries) {
        return assemble((class_9697) input, registries);
    }

    @Override
    public boolean method_8115(class_9695 input, class_1937 world) {
        return matches((class_9697) input, world);
    }

    public static class Serializer implements class_1865<SwordTrimRecipe> {
        private static final MapCodec<SwordTrimRecipe> CODEC = RecordCodecBuilder.mapCodec(
                (instance) -> instance.group(
                                class_1856.field_46095.fieldOf("template").forGetter((recipe) -> recipe.template),
                                class_1856.field_46095.fieldOf("base").forGetter((recipe) -> recipe.base),
                                class_1856.field_46095.fieldOf("addition").forGetter((recipe) -> recipe.addition),
                                class_1799.field_24671.fieldOf("result").forGetter((recipe) -> recipe.result)
                        )
                        .apply(instance, SwordTrimRecipe::new)
        );

        /**
         * Delegates to toNetwork and fromNetwork, which must write and read the four fields in the
         * same order or decoding misaligns.
         */
        private static final class_9139<class_9129, SwordTrimRecipe> STREAM_CODEC = class_9139.method_56437(
                (buf, recipe) -> toNetwork(buf, recipe),
                (buf) -> fromNetwork(buf)
        );

        @Override
        public MapCodec<SwordTrimRecipe> method_53736() {
            return CODEC;
        }

        @Override
        public class_9139<class_9129, SwordTrimRecipe> method_56104() {
            return STREAM_CODEC;
        }

        /**
         * Reads the three ingredients, then the result, mirroring toNetwork exactly.
         */
        private static SwordTrimRecipe fromNetwork(class_9129 buf) {
            class_1856 template = class_1856.field_48355.decode(buf);
            class_1856 base = class_1856.field_48355.decode(buf);
            class_1856 addition = class_1856.field_48355.decode(buf);
            class_1799 result = class_1799.field_48349.decode(buf);
            return new SwordTrimRecipe(template, base, addition, result);
        }

        private static void toNetwork(class_9129 buf, SwordTrimRecipe recipe) {
            class_1856.field_48355.encode(buf, recipe.template);
            class_1856.field_48355.encode(buf, recipe.base);
            class_1856.field_48355.encode(buf, recipe.addition);
            class_1799.field_48349.encode(buf, recipe.result);
        }
    }
}
