/*
 * Defines a smithing recipe, reported under the vanilla smithing type, that outputs an upgraded
 * copy of the base stack instead of a fixed item. matches requires all three ingredients to match
 * their slots. assemble then copies the base, attaches a TRIM component holding the recipe's
 * ingredientId and recomputes max durability from ModItems.BaseSwordType, with a config multiplier
 * for copper only. It also rescales damage to keep the base's worn fraction. The Serializer stores
 * ingredientId as "ingredient_id" in data and as a plain string after the three ingredients on the
 * network.
 */
package net.drameto.better_sword_trims.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_8059;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9334;
import net.minecraft.class_9695;
import net.minecraft.class_9697;
import net.drameto.better_sword_trims.component.ModDataComponents;
import net.drameto.better_sword_trims.config.ConfigManager;
import net.drameto.better_sword_trims.config.SwordConfig;
import net.drameto.better_sword_trims.swords.ModItems;
import net.drameto.better_sword_trims.swords.ModRecipes;

public class SwordTrimTransformRecipe implements class_8059 {
    private final class_1856 template;
    private final class_1856 base;
    private final class_1856 addition;
    /**
     * Material ID written into the TRIM component; only "minecraft:copper_ingot" changes
     * durability beyond the type's base value.
     */
    private final String ingredientId;

    public SwordTrimTransformRecipe(class_1856 template, class_1856 base, class_1856 addition, String ingredientId) {
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.ingredientId = ingredientId;
    }

    public boolean matches(class_9697 input, class_1937 world) {
        return this.template.method_8093(input.comp_2677())
                && this.base.method_8093(input.comp_2678())
                && this.addition.method_8093(input.comp_2679());
    }

    public class_1799 assemble(class_9697 input, class_7225.class_7874 registries) {
        class_1799 base = input.comp_2678();
        // Works on a copy so the input slot's stack stays unchanged. The copy keeps the base's
        // item, which getOriginalDurability and getSwordType then inspect.
        class_1799 output = base.method_7972();

        // Calculate original durability
        int originalBaseDurability = getOriginalDurability(output);
        
        // Calculate damage ratio
        int baseDamage = base.method_7919();
        int baseMaxDurability = base.method_7936();
        // Fraction of the base's durability already used. For example, 100 damage on a max of 200
        // gives 0.5. A non-positive max gives 0.
        float damageRatio = baseMaxDurability > 0 ? (float) baseDamage / baseMaxDurability : 0.0f;

        // Apply the trim component
        ModDataComponents.SwordTrimComponent trimComponent = new ModDataComponents.SwordTrimComponent(this.ingredientId);
        // Any TRIM component already on the base is replaced by this recipe's ID.
        output.method_57379(ModDataComponents.TRIM, trimComponent);

        // Apply durability modifiers from config for copper upgrades only
        int newMaxDurability = originalBaseDurability;
        // Non-copper IDs keep the type's base durability. For copper the key is, for example,
        // "golden_copper", and the product is truncated, so 200 times 1.5 gives 300. A base
        // outside the four swords has no type and skips the multiplier.
        if ("minecraft:copper_ingot".equals(this.ingredientId)) {
            String swordType = getSwordType(output);
            if (swordType != null) {
                SwordConfig cfg = ConfigManager.getConfig(swordType + "_copper");
                newMaxDurability = (int) (originalBaseDurability * cfg.durabilityMultiplier);
            }
        }

        // Set the max durability
        output.method_57379(class_9334.field_50072, newMaxDurability);
        // Damage is the new max times the saved fraction, truncated: 300 times 0.5 gives 150, so
        // the upgraded sword shows the same share of wear.
        output.method_7974((int) (newMaxDurability * damageRatio));

        return output;
    }

    /**
     * Durability comes from the sword type, not from the stack. Any other item returns 0, which
     * then becomes the output's max durability.
     */
    private int getOriginalDurability(class_1799 stack) {
        // Vanilla durability values
        if (stack.method_7909() == class_1802.field_22022) return ModItems.BaseSwordType.NETHERITE.getDurability();
        if (stack.method_7909() == class_1802.field_8802) return ModItems.BaseSwordType.DIAMOND.getDurability();
        if (stack.method_7909() == class_1802.field_8845) return ModItems.BaseSwordType.GOLDEN.getDurability();
        if (stack.method_7909() == class_1802.field_8371) return ModItems.BaseSwordType.IRON.getDurability();
        return 0;
    }

    /**
     * Returns the ConfigManager key prefix, or null for items that are none of the four swords.
     */
    private String getSwordType(class_1799 stack) {
        if (stack.method_7909() == class_1802.field_22022) return "netherite";
        if (stack.method_7909() == class_1802.field_8802) return "diamond";
        if (stack.method_7909() == class_1802.field_8845) return "golden";
        if (stack.method_7909() == class_1802.field_8371) return "iron";
        return null;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        // There is no fixed output, since assemble derives the result from the base, so a constant
        // stack is returned here.
        return class_1799.field_8037;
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
        return ModRecipes.SWORD_TRIM_TRANSFORM_RECIPE;
    }

    /**
     * Unlike SwordTrimRecipe, this reports the vanilla smithing type rather than a type from
     * ModRecipes.
     */
    @Override
    public class_3956<?> method_17716() {
        return class_3956.field_25388; // smithing
    }

    @Override
    public boolean method_31584() {
        // return true if any ingredient is empty, false if all have items
        return this.template.method_8103() || this.base.method_8103() || this.addition.method_8103();
    }

    /**
     * Casts the generic input to class_9697; any other input type throws ClassCastException.
     */
    @Override
    public class_1799 method_8116(class_9695 input, class_7225.class_7874 registries) {
        return assemble((class_9697) input, registries);
    }

    @Override
    public boolean method_8115(class_9695 input, class_1937 world) {
        return matches((class_9697) input, world);
    }

    public static class Serializer implements class_1865<SwordTrimTransformRecipe> {
        /**
         * Decodes objects with the keys template, base, addition and ingredient_id. ingredient_id
         * accepts any string, not only the IDs that other code in this mod gives meaning to.
         */
        private static final MapCodec<SwordTrimTransformRecipe> CODEC = RecordCodecBuilder.mapCodec(
                (instance) -> instance.group(
                                class_1856.field_46095.fieldOf("template").forGetter((recipe) -> recipe.template),
                                class_1856.field_46095.fieldOf("base").forGetter((recipe) -> recipe.base),
                                class_1856.field_46095.fieldOf("addition").forGetter((recipe) -> recipe.addition),
                                Codec.STRING.fieldOf("ingredient_id").forGetter((recipe) -> recipe.ingredientId)
                        )
                        .apply(instance, SwordTrimTransformRecipe::new)
        );

        private static final class_9139<class_9129, SwordTrimTransformRecipe> STREAM_CODEC = class_9139.method_56437(
                (buf, recipe) -> toNetwork(buf, recipe),
                (buf) -> fromNetwork(buf)
        );

        @Override
        public MapCodec<SwordTrimTransformRecipe> method_53736() {
            return CODEC;
        }

        @Override
        public class_9139<class_9129, SwordTrimTransformRecipe> method_56104() {
            return STREAM_CODEC;
        }

        /**
         * Reads fields in the order toNetwork writes them: three ingredients, then ingredientId as
         * a string.
         */
        private static SwordTrimTransformRecipe fromNetwork(class_9129 buf) {
            class_1856 template = class_1856.field_48355.decode(buf);
            class_1856 base = class_1856.field_48355.decode(buf);
            class_1856 addition = class_1856.field_48355.decode(buf);
            String ingredientId = buf.method_19772();
            return new SwordTrimTransformRecipe(template, base, addition, ingredientId);
        }

        private static void toNetwork(class_9129 buf, SwordTrimTransformRecipe recipe) {
            class_1856.field_48355.encode(buf, recipe.template);
            class_1856.field_48355.encode(buf, recipe.base);
            class_1856.field_48355.encode(buf, recipe.addition);
            buf.method_10814(recipe.ingredientId);
        }
    }
}
