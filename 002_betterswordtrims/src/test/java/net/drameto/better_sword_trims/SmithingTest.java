/*
 * Exercises smithing with the spike template through four routes. These are the shipped trim
 * recipe read from the classpath, the class_8062 and class_8060 recipes as the mod changes them,
 * and the mod's sword_trim and sword_trim_transform recipes decoded from JSON and sent through
 * their packet codecs. Durability follows one rule across all of them. The copper trim multiplies
 * max damage by 1.5, rounded down, and another trim goes back to the unscaled value. Damage is
 * scaled by new max ÷ old max, rounded down, so the worn fraction carries over.
 */
package net.drameto.better_sword_trims;

import static net.drameto.better_sword_trims.Host.id;
import static net.drameto.better_sword_trims.Host.sword;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.drameto.better_sword_trims.component.ModDataComponents;
import net.drameto.better_sword_trims.swords.ModItems;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8059;
import net.minecraft.class_8060;
import net.minecraft.class_8062;
import net.minecraft.class_9129;
import net.minecraft.class_9290;
import net.minecraft.class_9331;
import net.minecraft.class_9334;
import net.minecraft.class_9697;

class SmithingTest {
    /**
     * Classpath location of the recipe file the mod ships; shippedRecipe decodes it like any other
     * recipe JSON.
     */
    private static final String SHIPPED = "data/better_sword_trims/recipe/spike_armor_trim_smithing_template_smithing_trim.json";

    @BeforeAll
    static void start() {
        Host.start();
    }

    private static class_1799 template() {
        return new class_1799(ModItems.SPIKE_ARMOR_TRIM_SMITHING_TEMPLATE);
    }

    /**
     * Sets the max-damage component before the damage, so a test picks both numbers, including a
     * max of 0 for the unbreakable case.
     */
    private static class_1799 worn(class_1799 stack, int maxDamage, int damage) {
        stack.method_57379(class_9334.field_50072, maxDamage);
        stack.method_7974(damage);
        return stack;
    }

    private static class_1856 ingredient(class_1792 item) {
        return new class_1856(List.of(item));
    }

    /** Decodes recipe JSON as the game does: through the serializer its "type" names. */
    private static class_8059 decode(JsonObject json) {
        // The JSON's own "type" picks the serializer, the same way the game builds a recipe; the
        // cast expects a smithing recipe.
        class_1865<?> serializer = class_7923.field_41189.get(class_2960.parse(json.get("type").getAsString()));
        return (class_8059) serializer.method_53736().codec().decode(json);
    }

    private static class_8059 shippedRecipe() throws Exception {
        // Reads the file through the system class loader, as a packaged resource;
        // try-with-resources closes the reader.
        try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream(SHIPPED), StandardCharsets.UTF_8)) {
            return decode(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> class_8059 roundTrip(class_1865<T> serializer, class_8059 recipe) {
        // Encodes with the serializer's packet codec into a fresh buffer and decodes it again,
        // which tests the network form. The unchecked cast lets a recipe typed only as class_8059
        // be handed to its own serializer's codec.
        class_9129 buf = new class_9129();
        serializer.method_56104().encode(buf, (T) recipe);
        return (class_8059) serializer.method_56104().decode(buf);
    }

    /**
     * The strings keep the § colour codes written into the lore.
     */
    private static List<String> lore(class_1799 stack) {
        return stack.<class_9290>method_57824(class_9334.field_49632).lines().stream().map(class_2561::getString).toList();
    }

    /**
     * Gives null when the stack has no trim component.
     */
    private static String trim(class_1799 stack) {
        ModDataComponents.SwordTrimComponent trim = stack.method_57824(ModDataComponents.TRIM);
        return trim == null ? null : trim.getIngredient();
    }

    @Test
    void shippedTrimRecipeGivesTheCopperTrimWithScaledDurability() throws Exception {
        class_8059 recipe = shippedRecipe();
        // A sword with max 250 worn to 125; field_27022 is the addition that the result shows maps
        // to copper.
        class_9697 input = new class_9697(template(), worn(new class_1799(class_1802.field_8371), 250, 125), new class_1799(class_1802.field_27022));
        assertTrue(recipe.method_8115(input, null));
        class_1799 result = recipe.method_8116(input, null);
        assertEquals("minecraft:copper_ingot", trim(result));
        // 250 × 1.5 = 375, and the wear 125 × 375 ÷ 250 = 187.5 is rounded down to 187, so the
        // sword stays half worn.
        assertEquals(375, result.method_7936());
        assertEquals(187, result.method_7919());
        assertEquals(List.of("§7Upgrade:", " §6Copper Material", " §6Increased Durability"), lore(result));

        // A diamond sword in the addition slot is no trim material, so the recipe does not match.
        assertFalse(recipe.method_8115(new class_9697(template(), new class_1799(class_1802.field_8371), new class_1799(class_1802.field_8802)), null));
    }

    @Test
    void retrimmingACopperSwordReturnsToTheFixedDurabilityKeepingTheWear() throws Exception {
        class_1799 copper = worn(sword(class_1802.field_8371, "minecraft:copper_ingot"), 375, 187);
        // field_8687 is the emerald, as the decoded recipe test below shows; here it retrims a
        // copper sword.
        class_1799 result = shippedRecipe().method_8116(new class_9697(template(), copper, new class_1799(class_1802.field_8687)), null);
        assertEquals("minecraft:emerald", trim(result));
        // Max damage goes back to 250, and the wear 187 × 250 ÷ 375 ≈ 124.7 becomes 124, one below
        // the original 125 because both steps round down.
        assertEquals(250, result.method_7936());
        assertEquals(124, result.method_7919());
    }

    @Test
    void trimMixinLeavesOtherTemplatesAndUnmappedAdditionsAlone() {
        class_1799 base = new class_1799(class_1802.field_8802);
        // Template and base fit, but field_8845 in the addition slot maps to no trim, so no trim
        // is added.
        class_8062 anyAddition = new class_8062(ingredient(ModItems.SPIKE_ARMOR_TRIM_SMITHING_TEMPLATE), ingredient(class_1802.field_8802), ingredient(class_1802.field_8845));
        assertNull(trim(anyAddition.method_8116(new class_9697(template(), base, new class_1799(class_1802.field_8845)), null)));
        // With a different stack in the template slot, the result is left as the recipe built it:
        // untrimmed, with 1561 max damage.
        class_1799 otherTemplate = anyAddition.method_8116(new class_9697(new class_1799(class_1802.field_8687), base, new class_1799(class_1802.field_8687)), null);
        assertNull(trim(otherTemplate));
        assertEquals(1561, otherTemplate.method_7936());
    }

    @Test
    void unbreakableBaseCountsAsUnworn() throws Exception {
        // With max damage 0 and damage 10, the wear ratio has no meaning, so the result starts
        // unworn at its unscaled 32.
        class_1799 base = worn(new class_1799(class_1802.field_8845), 0, 10);
        class_1799 result = shippedRecipe().method_8116(new class_9697(template(), base, new class_1799(class_1802.field_8725)), null);
        assertEquals(32, result.method_7936());
        assertEquals(0, result.method_7919());
    }

    @Test
    void transformMixinScalesForCopperAndRestoresForAnotherAddition() {
        // The same numbers as the shipped recipe: 250 and 125 become 375 and 187.
        class_8060 toCopper = new class_8060(sword(class_1802.field_8371, "minecraft:copper_ingot"));
        class_1799 copper = toCopper.method_8116(new class_9697(template(), worn(new class_1799(class_1802.field_8371), 250, 125),
                new class_1799(class_1802.field_27022)), null);
        assertEquals(375, copper.method_7936());
        assertEquals(187, copper.method_7919());
        assertEquals(" §6Copper Material", lore(copper).get(1));

        class_8060 toObsidian = new class_8060(sword(class_1802.field_8371, "minecraft:crying_obsidian"));
        // Retrimming the copper result with crying obsidian restores 250, rescales the wear to
        // 124, and rewrites the lore for the new trim.
        class_1799 obsidian = toObsidian.method_8116(new class_9697(template(), copper, new class_1799(class_1802.field_22421)), null);
        assertEquals(250, obsidian.method_7936());
        assertEquals(124, obsidian.method_7919());
        assertEquals(List.of("§7Upgrade:", " §5Crying Obsidian Material", " §5Area Damage"), lore(obsidian));
    }

    @Test
    void swordTrimRecipeDecodesMatchesAllSlotsAndKeepsTheBaseComponents() {
        // A hand-written sword_trim recipe with a template, a diamond sword base, an addition
        // list, and a result whose components carry the emerald trim.
        JsonObject json = JsonParser.parseString("""
                {"type": "better_sword_trims:sword_trim",
                 "template": {"item": "better_sword_trims:spike_armor_trim_smithing_template"},
                 "base": {"item": "minecraft:diamond_sword"}, "addition": [{"item": "minecraft:emerald"}],
                 "result": {"id": "minecraft:diamond_sword", "count": 1,
                            "components": {"better_sword_trims:trim": {"ingredient": "minecraft:emerald"}}}}""").getAsJsonObject();
        class_8059 recipe = decode(json);
        class_1799 diamond = new class_1799(class_1802.field_8802);
        class_1799 emerald = new class_1799(class_1802.field_8687);
        assertTrue(recipe.method_8115(new class_9697(template(), diamond, emerald), null));
        // Each slot is checked on its own: a wrong template, a wrong base or a wrong addition each
        // stop the match.
        assertFalse(recipe.method_8115(new class_9697(emerald, diamond, emerald), null));
        assertFalse(recipe.method_8115(new class_9697(template(), new class_1799(class_1802.field_8371), emerald), null));
        assertFalse(recipe.method_8115(new class_9697(template(), diamond, new class_1799(class_1802.field_8155)), null));

        assertEquals("minecraft:emerald", trim(recipe.method_8116(new class_9697(template(), diamond, emerald), null)));
        // A base already trimmed with quartz keeps its quartz trim and its 100 damage, so the
        // base's components win over the result's.
        class_1799 crafted = recipe.method_8116(new class_9697(template(), worn(sword(class_1802.field_8802, "minecraft:quartz"), 1561, 100), emerald), null);
        assertEquals("minecraft:quartz", trim(crafted));
        assertEquals(100, crafted.method_7919());

        // After the packet round trip, the recipe still matches, and its result from method_8110
        // still carries the emerald trim.
        class_8059 received = roundTrip(recipe.method_8119(), recipe);
        assertTrue(received.method_8115(new class_9697(template(), diamond, emerald), null));
        assertEquals("minecraft:emerald", trim(received.method_8110(null)));
    }

    @Test
    void swordTrimTransformRecipeScalesOnlyForCopperKeepingTheWear() {
        String json = """
                {"type": "better_sword_trims:sword_trim_transform",
                 "template": {"item": "better_sword_trims:spike_armor_trim_smithing_template"},
                 "base": {"item": "minecraft:diamond_sword"}, "addition": {"item": "minecraft:%s"}, "ingredient_id": "minecraft:%s"}""";
        // The template fills both the addition item and ingredient_id with the same material name.
        class_8059 copper = decode(JsonParser.parseString(json.formatted("copper_ingot", "copper_ingot")).getAsJsonObject());
        class_1799 base = worn(new class_1799(class_1802.field_8802), 1561, 780);
        class_1799 scaled = copper.method_8116(new class_9697(template(), base, new class_1799(class_1802.field_27022)), null);
        assertEquals("minecraft:copper_ingot", trim(scaled));
        // 1561 × 1.5 = 2341.5 gives 2341; the wear 780 × 2341 ÷ 1561 ≈ 1169.75 gives 1169.
        assertEquals(2341, scaled.method_7936());
        assertEquals(1169, scaled.method_7919());

        // The emerald recipe goes through the copper recipe's serializer, which works because both
        // decode to the sword_trim_transform type.
        class_8059 emerald = roundTrip(copper.method_8119(),
                decode(JsonParser.parseString(json.formatted("emerald", "emerald")).getAsJsonObject()));
        class_1799 fixed = emerald.method_8116(new class_9697(template(), scaled, new class_1799(class_1802.field_8687)), null);
        // The round-tripped recipe still matches an untrimmed diamond sword with an emerald.
        assertTrue(emerald.method_8115(new class_9697(template(), base, new class_1799(class_1802.field_8687)), null));
        assertEquals("minecraft:emerald", trim(fixed));
        // Max damage is back to 1561, and the wear 1169 × 1561 ÷ 2341 ≈ 779.5 gives 779, one below
        // the original 780.
        assertEquals(1561, fixed.method_7936());
        assertEquals(779, fixed.method_7919());
    }

    @Test
    void trimComponentRoundTripsThroughItsCodecs() {
        @SuppressWarnings("unchecked")
        class_9331<ModDataComponents.SwordTrimComponent> type = (class_9331<ModDataComponents.SwordTrimComponent>) class_7923.field_49658.get(id("trim"));
        ModDataComponents.SwordTrimComponent trim = new ModDataComponents.SwordTrimComponent("minecraft:redstone");
        // The JSON codec writes a single ingredient field and decodes back to an equal component;
        // the packet codec must round-trip to an equal value too.
        JsonElement json = type.codec().encode(trim);
        assertEquals("{\"ingredient\":\"minecraft:redstone\"}", json.toString());
        assertEquals(trim, type.codec().decode(json));
        class_9129 buf = new class_9129();
        type.packetCodec().encode(buf, trim);
        assertEquals(trim, type.packetCodec().decode(buf));
        // The registry entry is the very instance the mod exposes as TRIM.
        assertSame(ModDataComponents.TRIM, type);
    }
}
