package net.drameto.better_sword_trims.event;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.drameto.better_sword_trims.component.ModDataComponents;
import net.drameto.better_sword_trims.swords.ModItems;
import net.drameto.better_sword_trims.util.TrimEffectHelper;

/**
 * Subscribed on the client distribution only, so this tooltip handling never runs on a dedicated
 * server.
 */
@EventBusSubscriber(modid = "better_sword_trims", value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        // Matches any item whose registry string contains "sword", not only the four vanilla
        // swords the smithing mixins handle.
        if (stack.getItem().toString().contains("sword")) {
            List<Component> tooltip = event.getToolTip();

            // Runs before the lines below are added. It drops lines containing "Upgrade:" (except
            // the exact header text) and "Spike Armor Trim" lines. It also drops lines containing
            // "Material" unless they mention one of the listed effect words.
            tooltip.removeIf(component -> {
                String text = component.getString();
                return text.contains("Upgrade:") && !text.equals("Upgrade:")
                        || text.contains("Spike Armor Trim")
                        || (text.contains("Material") && !text.contains("Doubles") && !text.contains("More")
                          && !text.contains("Wither") && !text.contains("Regeneration") && !text.contains("Life Steal"));
            });

            ModDataComponents.SwordTrimComponent trimComponent = stack.get(ModDataComponents.TRIM.get());
            if (trimComponent != null) {
                ModItems.TrimMaterial trimMaterial = TrimEffectHelper.getTrimMaterialFromIngredient(trimComponent.getIngredient());
                if (trimMaterial != null) {
                    // Index 1 puts the three lines directly under the first line, so the tooltip
                    // must already hold at least one line.
                    int insertPosition = 1;

                    // Without a default branch, adding a TrimMaterial constant stops this switch
                    // compiling until it gets a display name.
                    String materialName = switch (trimMaterial) {
                        case QUARTZ -> "Quartz";
                        case EMERALD -> "Emerald";
                        case LAPIS -> "Lapis Lazuli";
                        case WEEPING_OBSIDIAN -> "Crying Obsidian";
                        case REDSTONE -> "Redstone";
                        case COPPER -> "Copper";
                    };

                    tooltip.add(insertPosition++, Component.literal("Upgrade:")
                            .withStyle(ChatFormatting.GRAY));
                    tooltip.add(insertPosition++, Component.literal(" " + materialName + " Material")
                            .withStyle(trimMaterial.getColor()));
                    // No increment here, since nothing is inserted after the description.
                    tooltip.add(insertPosition, Component.literal(" " + trimMaterial.getDescription())
                            .withStyle(trimMaterial.getColor()));
                }
            }
        }
    }
}
