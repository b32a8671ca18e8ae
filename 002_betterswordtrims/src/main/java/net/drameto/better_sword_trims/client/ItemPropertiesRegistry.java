/*
 * Registers six numeric model predicates, named better_sword_trims:trim_<material>, on each of the
 * four swords, and each predicate reads the stack's TRIM component. A predicate returns 1.0 only
 * when the stored ingredient id equals its paired ingredient, and 0.0 otherwise, including for
 * untrimmed stacks. Because the six ingredient ids differ, at most one of a sword's predicates is
 * 1.0 at a time.
 */
package net.drameto.better_sword_trims.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_5272;
import net.drameto.better_sword_trims.component.ModDataComponents;

@Environment(EnvType.CLIENT)
public class ItemPropertiesRegistry {
    public static void register() {
        registerSwordProperties(class_1802.field_8371);

        registerSwordProperties(class_1802.field_8802);

        registerSwordProperties(class_1802.field_8845);

        registerSwordProperties(class_1802.field_22022);
    }

    private static void registerSwordProperties(class_1792 sword) {
        // The two arrays are paired by index, so a suffix need not match its id: lapis pairs with
        // minecraft:lapis_lazuli and weeping_obsidian with minecraft:crying_obsidian, and
        // reordering one array alone breaks the pairing.
        String[] materials = {"emerald", "lapis", "quartz", "redstone", "copper", "weeping_obsidian"};
        String[] ingredients = {
                "minecraft:emerald",
                "minecraft:lapis_lazuli",
                "minecraft:quartz",
                "minecraft:redstone",
                "minecraft:copper_ingot",
                "minecraft:crying_obsidian"
        };

        for (int i = 0; i < materials.length; i++) {
            String ingredient = ingredients[i];
            class_2960 predicateId = class_2960.method_60655("better_sword_trims", "trim_" + materials[i]);

            class_5272.method_27879(
                    sword,
                    predicateId,
                    (stack, level, entity, seed) -> {
                        ModDataComponents.SwordTrimComponent trim = stack.method_57824(ModDataComponents.TRIM);
                        return (trim != null && trim.getIngredient().equals(ingredient)) ? 1.0f : 0.0f;
                    }
            );
        }
    }
}
