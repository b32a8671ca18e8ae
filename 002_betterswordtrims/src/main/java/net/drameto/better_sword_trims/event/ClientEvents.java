/*
 * Rewrites, on the client, the tooltip of any item whose item string contains "sword". register
 * hooks onItemTooltip into the tooltip event. Each call first strips lines by text pattern. Then,
 * when the stack carries a TRIM component whose ingredient maps to a TrimMaterial, it inserts a
 * three-line upgrade block (heading, material name, description) right after the first line.
 */
package net.drameto.better_sword_trims.event;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.drameto.better_sword_trims.component.ModDataComponents;
import net.drameto.better_sword_trims.swords.ModItems;
import net.drameto.better_sword_trims.util.TrimEffectHelper;

/**
 * Registered from the client entrypoint only, so this tooltip handling never runs on a dedicated
 * server.
 */
@Environment(EnvType.CLIENT)
public class ClientEvents {
    public static void register() {
        ItemTooltipCallback.EVENT.register(ClientEvents::onItemTooltip);
    }

    public static void onItemTooltip(class_1799 stack, class_1792.class_9635 context, class_1836 type, List<class_2561> tooltip) {
        // Matching is on the item's toString text, so any item whose text contains "sword"
        // qualifies, even one with no trim.
        if (stack.method_7909().toString().contains("sword")) {
            tooltip.removeIf(component -> {
                String text = component.getString();
                // && binds tighter than ||, so a line is dropped in three cases: it contains
                // "Upgrade:" without being exactly that, it mentions "Spike Armor Trim", or it
                // mentions "Material" without any of the listed words; " Quartz Material" is
                // dropped, while the exact "Upgrade:" heading stays.
                return text.contains("Upgrade:") && !text.equals("Upgrade:")
                        || text.contains("Spike Armor Trim")
                        || (text.contains("Material") && !text.contains("Doubles") && !text.contains("More")
                          && !text.contains("Wither") && !text.contains("Regeneration") && !text.contains("Life Steal"));
            });

            ModDataComponents.SwordTrimComponent trimComponent = stack.method_57824(ModDataComponents.TRIM);
            if (trimComponent != null) {
                ModItems.TrimMaterial trimMaterial = TrimEffectHelper.getTrimMaterialFromIngredient(trimComponent.getIngredient());
                if (trimMaterial != null) {
                    // Index 1 puts the block after the first entry, so the list must already hold
                    // at least one entry or add throws; a stack with no TRIM or an unmapped
                    // ingredient keeps only the filtered list.
                    int insertPosition = 1;

                    String materialName = switch (trimMaterial) {
                        case QUARTZ -> "Quartz";
                        case EMERALD -> "Emerald";
                        case LAPIS -> "Lapis Lazuli";
                        case WEEPING_OBSIDIAN -> "Crying Obsidian";
                        case REDSTONE -> "Redstone";
                        case COPPER -> "Copper";
                    };

                    tooltip.add(insertPosition++, class_2561.method_43470("Upgrade:")
                            .method_27692(class_124.field_1080));
                    tooltip.add(insertPosition++, class_2561.method_43470(" " + materialName + " Material")
                            .method_27692(trimMaterial.getColor()));
                    tooltip.add(insertPosition, class_2561.method_43470(" " + trimMaterial.getDescription())
                            .method_27692(trimMaterial.getColor()));
                }
            }
        }
    }
}
