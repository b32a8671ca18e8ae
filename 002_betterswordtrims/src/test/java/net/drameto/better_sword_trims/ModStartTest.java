/*
 * Checks what one loader start leaves in place. That covers the registry entries for the template
 * item, the trim component, the recipe ids and the creative tab, plus one data generator pack. It
 * also covers the tab's stack order and durabilities, the template's tooltip, the loot pool added
 * to chest tables, the model predicate for each trim, and the tooltip of a trimmed sword.
 * Host.start only starts the loader while no data generator exists, so this class shares the
 * started game with the other test classes.
 */
package net.drameto.better_sword_trims;

import static net.drameto.better_sword_trims.Host.id;
import static net.drameto.better_sword_trims.Host.sword;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.drameto.better_sword_trims.component.ModDataComponents;
import net.drameto.better_sword_trims.swords.ModItems;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.loader.standin.Loader;
import net.minecraft.class_124;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5272;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

class ModStartTest {
    /**
     * Order matters: the tab lists six stacks per sword in this order, so stack i holds SWORDS[i /
     * 6] trimmed with MATERIALS[i % 6].
     */
    private static final class_1792[] SWORDS = {class_1802.field_22022, class_1802.field_8802, class_1802.field_8845, class_1802.field_8371};
    private static final String[] MATERIALS = {"minecraft:crying_obsidian", "minecraft:lapis_lazuli", "minecraft:emerald",
            "minecraft:quartz", "minecraft:redstone", "minecraft:copper_ingot"};

    @BeforeAll
    static void start() {
        Host.start();
    }

    @Test
    void loaderRunsEveryEntrypointAndTheModRegistersItsParts() {
        assertSame(ModItems.SPIKE_ARMOR_TRIM_SMITHING_TEMPLATE, class_7923.field_41178.get(id("spike_armor_trim_smithing_template")));
        assertSame(ModDataComponents.TRIM, class_7923.field_49658.get(id("trim")));
        // The sword_trim id is expected in both registries checked here, and sword_trim_transform
        // only in the first, which SmithingTest also uses to find a recipe's serializer by its
        // type.
        assertNotNull(class_7923.field_41189.get(id("sword_trim")));
        assertNotNull(class_7923.field_41189.get(id("sword_trim_transform")));
        assertNotNull(class_7923.field_41188.get(id("sword_trim")));
        assertSame(Better_sword_trims.BETTER_SWORD_TRIMS_TAB, class_7923.field_44687.get(id("better_sword_trims_tab")));
        assertEquals(1, Loader.getDataGenerator().getPackCount());
    }

    @Test
    void creativeTabListsEveryTrimmedSwordBySwordThenTheTemplate() {
        class_1761 tab = class_7923.field_44687.get(id("better_sword_trims_tab"));
        List<class_1799> stacks = tab.open();
        // 24 trimmed swords, followed by the template as the last stack.
        assertEquals(25, stacks.size());
        for (int i = 0; i < 24; i++) {
            class_1799 stack = stacks.get(i);
            assertSame(SWORDS[i / 6], stack.method_7909());
            assertEquals(MATERIALS[i % 6], stack.method_57824(ModDataComponents.TRIM).getIngredient());
            // Each trimmed stack carries three lore lines, for the header, the material and the
            // effect, as SmithingTest's crafted results also show.
            assertEquals(3, stack.<class_9290>method_57824(class_9334.field_49632).lines().size());
            int durability = SWORDS[i / 6].getDurability();
            // Only copper, index 5 for each sword, scales durability, and the int cast truncates:
            // 1561 × 1.5 = 2341.5 gives the 2341 checked below.
            assertEquals(i % 6 == 5 ? (int) (durability * 1.5) : durability, stack.method_7936());
        }
        assertEquals(2341, stacks.get(11).method_7936());
        assertSame(ModItems.SPIKE_ARMOR_TRIM_SMITHING_TEMPLATE, stacks.get(24).method_7909());

        // The tab icon is the first sword with the emerald trim, which is also stack 2.
        class_1799 icon = tab.getIcon();
        assertSame(class_1802.field_22022, icon.method_7909());
        assertEquals("minecraft:emerald", icon.method_57824(ModDataComponents.TRIM).getIngredient());
        assertEquals("Better Sword Trims", tab.getDisplayName().getString());
    }

    @Test
    void templateItemHasItsNameTooltipAndStackSize() {
        // A null context is enough here; the expected list is the name line followed by the
        // template's description lines.
        List<String> lines = text(new class_1799(ModItems.SPIKE_ARMOR_TRIM_SMITHING_TEMPLATE).getTooltip(null, class_1836.BASIC));
        assertEquals(List.of("Smithing Template", "Spike Armor/Pickaxe Trim", "", "Applies to:", " Armor and Tools",
                "Ingredients:", " Ingots & Crystals"), lines);
        assertEquals(64, ModItems.SPIKE_ARMOR_TRIM_SMITHING_TEMPLATE.getMaxCount());
    }

    @Test
    void chestLootTablesGetTheTemplatePoolAndOthersDoNot() {
        // The MODIFY hook fires on an empty builder, so every pool counted was added by the mod's
        // handlers.
        class_52.class_53 chest = modify("chests/simple_dungeon");
        assertEquals(1, chest.getPools().size());
        class_55 pool = chest.getPools().get(0);
        assertEquals(1.0f, pool.rolls().value());
        // The added pool rolls once, passes a 10% chance condition, and yields the template.
        assertEquals(0.10f, pool.conditions().get(0).chance());
        assertSame(ModItems.SPIKE_ARMOR_TRIM_SMITHING_TEMPLATE, pool.entries().get(0).item());
        // A table under an entity path gets no pool.
        assertTrue(modify("entities/zombie").getPools().isEmpty());
    }

    @Test
    void modelPredicatesReadTheTrimOfEachSword() {
        String[][] predicates = {{"emerald", "minecraft:emerald"}, {"lapis", "minecraft:lapis_lazuli"}, {"quartz", "minecraft:quartz"},
                {"redstone", "minecraft:redstone"}, {"copper", "minecraft:copper_ingot"}, {"weeping_obsidian", "minecraft:crying_obsidian"}};
        for (class_1792 item : SWORDS) {
            for (String[] predicate : predicates) {
                var provider = class_5272.get(item, id("trim_" + predicate[0]));
                assertEquals(1.0f, provider.call(sword(item, predicate[1]), null, null, 0));
                // A sword trimmed with any other material must read 0; emerald's own predicate is
                // checked against quartz, and every other predicate against emerald.
                String other = predicate[1].equals("minecraft:emerald") ? "minecraft:quartz" : "minecraft:emerald";
                assertEquals(0.0f, provider.call(sword(item, other), null, null, 0));
                // An untrimmed stack reads 0 for every predicate.
                assertEquals(0.0f, provider.call(new class_1799(item), null, null, 0));
            }
        }
    }

    @Test
    void tooltipOfATrimmedSwordReplacesTheLoreHeaderAndUntrimmedStaysPlain() {
        // Index 2 is the first sword's emerald stack.
        class_1799 emerald = class_7923.field_44687.get(id("better_sword_trims_tab")).open().get(2);
        List<String> lines = text(emerald.getTooltip(null, class_1836.BASIC));
        assertEquals(List.of("Upgrade:", " Emerald Material", " Levitation on Hit"), lines.subList(1, 4));
        assertEquals(class_124.field_1060, emerald.getTooltip(null, class_1836.BASIC).get(2).getFormatting());
        assertTrue(!lines.contains("§7Upgrade:") && !lines.contains(" §2Emerald Material"));

        // An untrimmed sword gets only its name line, here the untranslated key.
        assertEquals(List.of("item.minecraft.iron_sword"), text(new class_1799(class_1802.field_8371).getTooltip(null, class_1836.BASIC)));
    }

    /**
     * Builds an empty table builder, runs every MODIFY handler for the vanilla table at this path,
     * and returns whatever they added.
     */
    private static class_52.class_53 modify(String path) {
        class_52.class_53 builder = new class_52.class_53();
        LootTableEvents.MODIFY.invoker().modifyLootTable(new class_5321<>(class_2960.method_60655("minecraft", path)), builder,
                LootTableSource.VANILLA, null);
        return builder;
    }

    /**
     * Flattens text components to plain strings, so the assertions compare content and not
     * styling.
     */
    private static List<String> text(List<class_2561> lines) {
        return lines.stream().map(class_2561::getString).toList();
    }
}
