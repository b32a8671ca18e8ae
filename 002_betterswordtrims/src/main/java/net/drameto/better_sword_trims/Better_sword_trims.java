/*
 * Builds a creative tab of trimmed sword copies and, at startup, registers the mod's components,
 * items, recipes, events, loot modifiers, that tab and an attack hook. The static block loads the
 * config and then builds the tab. The tab's entries lambda gives each stack a TRIM component and
 * lore from createLore, and copper stacks also get a scaled max durability. onInitialize registers
 * the tab under better_sword_trims:better_sword_trims_tab and hooks attacks so that
 * TrimEffectHelper applies a trim effect when a sword item hits a class_1309.
 */
package net.drameto.better_sword_trims;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.drameto.better_sword_trims.component.ModDataComponents;
import net.drameto.better_sword_trims.config.ConfigManager;
import net.drameto.better_sword_trims.config.SwordConfig;
import net.drameto.better_sword_trims.event.ModEvents;
import net.drameto.better_sword_trims.swords.ModItems;
import net.drameto.better_sword_trims.swords.ModLootModifiers;
import net.drameto.better_sword_trims.swords.ModRecipes;
import net.drameto.better_sword_trims.util.TrimEffectHelper;

public class Better_sword_trims implements ModInitializer {
    public static final String MOD_ID = "better_sword_trims";

    /**
     * Assigned once in the static block, which class loading runs before onInitialize registers
     * this same instance.
     */
    public static final class_1761 BETTER_SWORD_TRIMS_TAB;

    static {
        // The config is loaded before the tab is built, so ConfigManager.getConfig has values when
        // the entries lambda asks for the copper settings.
        ConfigManager.load();
        BETTER_SWORD_TRIMS_TAB = FabricItemGroup.builder()
                .method_47321(class_2561.method_43471("itemGroup.better_sword_trims"))
                .method_47320(() -> {
                    // The icon carries the same trim and lore as the emerald entry for this item
                    // in the list below.
                    class_1799 icon = new class_1799(class_1802.field_22022);
                    icon.method_57379(ModDataComponents.TRIM, new ModDataComponents.SwordTrimComponent("minecraft:emerald"));
                    List<class_2561> loreLines = createLore("minecraft:emerald");
                    icon.method_57379(class_9334.field_49632, new class_9290(loreLines));
                    return icon;
                })
                .method_47317((context, entries) -> {
                    // This order sets the order of entries within each sword, and createLore has a
                    // case for every id here, so each entry gets two effect lines.
                    String[] materials = {
                            "minecraft:crying_obsidian",
                            "minecraft:lapis_lazuli",
                            "minecraft:emerald",
                            "minecraft:quartz",
                            "minecraft:redstone",
                            "minecraft:copper_ingot"
                    };
                    class_1792[] swords = {
                            class_1802.field_22022,
                            class_1802.field_8802,
                            class_1802.field_8845,
                            class_1802.field_8371
                    };
                    // The outer loop runs over swords and the inner one over materials, giving 4 ×
                    // 6 = 24 trimmed stacks, with the template item added last for 25 entries.
                    for (class_1792 sword : swords) {
                        for (String material : materials) {
                            class_1799 stack = new class_1799(sword);
                            stack.method_57379(ModDataComponents.TRIM, new ModDataComponents.SwordTrimComponent(material));
                            // Copper trims scale the sword's max durability by the configured multiplier
                            if (material.equals("minecraft:copper_ingot")) {
                                // getSwordType maps all four items in swords, so the null check
                                // never skips a stack from this loop.
                                String swordType = getSwordType(sword);
                                if (swordType != null) {
                                    String configKey = swordType + "_copper";
                                    SwordConfig cfg = ConfigManager.getConfig(configKey);
                                    // The base value is read from a fresh stack before the new one
                                    // is set, so the multiplier always applies to the item's
                                    // default and never compounds.
                                    int baseDurability = stack.method_7936();
                                    // For example, a golden copper stack reads golden_copper: a
                                    // base of 250 at 1.5 gives 375, and 251 × 1.5 = 376.5 is
                                    // truncated to 376 by the int cast.
                                    int newMaxDurability = (int) (baseDurability * cfg.durabilityMultiplier);
                                    stack.method_57379(class_9334.field_50072, newMaxDurability);
                                }
                            }
                            List<class_2561> loreLines = createLore(material);
                            stack.method_57379(class_9334.field_49632, new class_9290(loreLines));
                            entries.method_45420(stack);
                        }
                    }
                    entries.method_45421(ModItems.SPIKE_ARMOR_TRIM_SMITHING_TEMPLATE);
                })
                .method_47324();
    }

    /**
     * Returns a gray "Upgrade:" header plus two lines in the material's colour code that name the
     * material and its effect, and an id with no case gets only the header.
     */
    private static List<class_2561> createLore(String material) {
        List<class_2561> lore = new ArrayList<>();
        lore.add(class_2561.method_43470("§7Upgrade:"));
        switch (material) {
            case "minecraft:crying_obsidian" -> {
                lore.add(class_2561.method_43470(" §5Crying Obsidian Material"));
                lore.add(class_2561.method_43470(" §5Area Damage"));
            }
            case "minecraft:lapis_lazuli" -> {
                lore.add(class_2561.method_43470(" §9Lapis Lazuli Material"));
                lore.add(class_2561.method_43470(" §9Highlights Same Mobs"));
            }
            case "minecraft:emerald" -> {
                lore.add(class_2561.method_43470(" §2Emerald Material"));
                lore.add(class_2561.method_43470(" §2Levitation on Hit"));
            }
            case "minecraft:quartz" -> {
                lore.add(class_2561.method_43470(" §fQuartz Material"));
                lore.add(class_2561.method_43470(" §fMore Experience"));
            }
            case "minecraft:redstone" -> {
                lore.add(class_2561.method_43470(" §cRedstone Material"));
                lore.add(class_2561.method_43470(" §cSlowness on Hit"));
            }
            case "minecraft:copper_ingot" -> {
                lore.add(class_2561.method_43470(" §6Copper Material"));
                lore.add(class_2561.method_43470(" §6Increased Durability"));
            }
        }
        return lore;
    }

    /**
     * Compares by reference against the four tab swords and returns the prefix used in config
     * keys, with null for any other item, which callers must check.
     */
    private static String getSwordType(class_1792 sword) {
        if (sword == class_1802.field_22022) return "netherite";
        if (sword == class_1802.field_8802) return "diamond";
        if (sword == class_1802.field_8845) return "golden";
        if (sword == class_1802.field_8371) return "iron";
        return null;
    }

    @Override
    public void onInitialize() {
        // Components register first, then items, recipes, events and loot modifiers, and the tab
        // comes last.
        ModDataComponents.register();
        ModItems.register();
        ModRecipes.register();
        ModEvents.register();
        ModLootModifiers.register();

        class_2378.method_10230(
                class_7923.field_44687,
                class_2960.method_60655(MOD_ID, "better_sword_trims_tab"),
                BETTER_SWORD_TRIMS_TAB
        );

        // Runs on every entity attack, where the sword test is a substring match on the string
        // form of the held item, so any item whose string contains "sword" qualifies, and targets
        // that are not class_1309 are skipped.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            class_1799 weapon = player.method_5998(hand);
            if (!weapon.method_7960() && weapon.method_7909().toString().contains("sword")) {
                if (entity instanceof class_1309 target) {
                    TrimEffectHelper.applyTrimEffect(weapon, target, player);
                }
            }
            // The same result is returned whether or not a trim effect was applied.
            return class_1269.field_5811;
        });

    }
}
