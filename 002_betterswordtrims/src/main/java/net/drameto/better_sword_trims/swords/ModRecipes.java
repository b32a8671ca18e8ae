/*
 * Creates serializers for two custom recipe classes plus one custom recipe type, and register()
 * puts all three into the game's registries under the better_sword_trims namespace. They exist as
 * static instances from class load but are reachable by id only after register() has run.
 */
package net.drameto.better_sword_trims.swords;

import net.minecraft.class_1865;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_7923;
import net.drameto.better_sword_trims.recipe.SwordTrimRecipe;
import net.drameto.better_sword_trims.recipe.SwordTrimTransformRecipe;

public class ModRecipes {
    
    // Recipe serializers
    public static final class_1865<SwordTrimRecipe> SWORD_TRIM_RECIPE = 
        new SwordTrimRecipe.Serializer();
    
    public static final class_1865<SwordTrimTransformRecipe> SWORD_TRIM_TRANSFORM_RECIPE = 
        new SwordTrimTransformRecipe.Serializer();
    
    // Custom recipe type
    public static final class_3956<SwordTrimRecipe> SWORD_TRIM_TYPE = new class_3956<SwordTrimRecipe>() {
        // The type object holds no state of its own. Its toString returns the same namespaced id
        // it is registered under below.
        @Override
        public String toString() {
            return "better_sword_trims:sword_trim";
        }
    };
    
    public static void register() {
        // Register serializers
        class_2378.method_10230(class_7923.field_41189, 
            class_2960.method_60655("better_sword_trims", "sword_trim"), 
            SWORD_TRIM_RECIPE);
        
        // The transform recipe gets its own serializer id. Only SwordTrimRecipe gets a recipe type
        // here. Reusing "sword_trim" for both the serializer and the type works because each goes
        // into a different registry field.
        class_2378.method_10230(class_7923.field_41189, 
            class_2960.method_60655("better_sword_trims", "sword_trim_transform"), 
            SWORD_TRIM_TRANSFORM_RECIPE);
        
        // Register recipe type
        class_2378.method_10230(class_7923.field_41188, 
            class_2960.method_60655("better_sword_trims", "sword_trim"), 
            SWORD_TRIM_TYPE);
    }
}
