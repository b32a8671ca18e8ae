/*
 * Drives the config file through the reload command run by Host and checks what follows from it.
 * It covers the default file's contents, a changed value showing up in the creative tab stacks,
 * error reporting for bad JSON, the permission level, and a hit with an entry whose sections are
 * left out. Host.start runs once for the class, and the file is rebuilt after every test, so each
 * test may rewrite or delete it.
 */
package net.drameto.better_sword_trims;

import static net.drameto.better_sword_trims.Host.sword;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.drameto.better_sword_trims.swords.ModItems;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

class ConfigTest {
    @BeforeAll
    static void start() {
        Host.start();
    }

    /**
     * Tests rewrite or delete the file, so this deletes it and reloads; the next test then starts
     * from a freshly written default file.
     */
    @AfterEach
    void defaults() {
        Host.resetConfig();
    }

    @Test
    void firstLoadWritesEveryEntryWithTheDefaults() throws IOException {
        // Files.delete fails when the file is absent, but Host.start and the reset after each test
        // both leave one in place. The reload below then finds no file and writes the defaults.
        Files.delete(Host.CONFIG);
        // Host.reload returns the command's result, which is 1 here and 0 when loading fails, as
        // the malformed-file test shows.
        assertEquals(1, Host.reload(new class_2168("admin", 4)));
        JsonObject config = JsonParser.parseString(Files.readString(Host.CONFIG)).getAsJsonObject();
        // One entry per sword and material pair; together with the loop below, this count rules
        // out any extra keys.
        assertEquals(24, config.size());
        for (ModItems.BaseSwordType sword : ModItems.BaseSwordType.values()) {
            for (ModItems.TrimMaterial material : ModItems.TrimMaterial.values()) {
                assertTrue(config.has(sword.getName() + "_" + material.getName()));
            }
        }
        // Spot-checks one entry against SwordConfig's initial field values.
        JsonObject entry = config.getAsJsonObject("iron_weeping_obsidian");
        assertEquals(1.5, entry.get("durabilityMultiplier").getAsDouble());
        assertEquals(5, entry.get("experience").getAsInt());
        assertEquals(5.0, entry.getAsJsonObject("highlights").get("durationSeconds").getAsDouble());
        assertEquals(1, entry.getAsJsonObject("slowness").get("amplifier").getAsInt());
        assertEquals(0.0, entry.getAsJsonObject("areaDamage").get("amount").getAsDouble());
    }

    @Test
    void reloadByAnOperatorAppliesTheChangedValues() throws IOException {
        class_2168 admin = new class_2168("admin", 4);
        JsonObject config = JsonParser.parseString(Files.readString(Host.CONFIG)).getAsJsonObject();
        // Only the copper entry of the diamond sword is raised from the default 1.5 to 2.0.
        config.getAsJsonObject("diamond_copper").addProperty("durabilityMultiplier", 2.0);
        Files.writeString(Host.CONFIG, config.toString());
        assertEquals(1, Host.reload(admin));
        assertEquals("§a[Better Sword Trims] Configuration reloaded successfully!", admin.getFeedback().get(0).getString());
        class_1761 tab = class_7923.field_44687.get(Host.id("better_sword_trims_tab"));
        // Index 11 is the second sword's sixth material, copper (11 = 1 × 6 + 5). Its 1561 base
        // times 2.0 gives 3122, where the default 1.5 gives the 2341 that ModStartTest checks, so
        // the tab is built from the reloaded values.
        assertEquals(3122, tab.open().get(11).method_7936());
    }

    @Test
    void malformedFileMakesTheReloadReportFailure() throws IOException {
        class_2168 admin = new class_2168("admin", 4);
        Files.writeString(Host.CONFIG, "{ not json");
        // ConfigManager.load's "Malformed" exception reaches the source as an error line rather
        // than as feedback, and the command returns 0.
        assertEquals(0, Host.reload(admin));
        assertTrue(admin.getFeedback().isEmpty());
        assertTrue(admin.getErrors().get(0).getString().startsWith("§e[Better Sword Trims] Failed to reload configuration: Malformed"));
    }

    @Test
    void sourceBelowLevelFourCannotRunTheCommand() {
        // Level 3 is one below what the command needs, and running it then throws instead of
        // returning 0.
        assertThrows(IllegalArgumentException.class, () -> Host.reload(new class_2168("player", 3)));
    }

    @Test
    void entryThatLeavesOutASectionKeepsItsDefaults() {
        // An empty object leaves every field at SwordConfig's defaults: levitation's 2.0 seconds
        // becomes 40, at the same 20 per second behind TrimEffectTest's 60 and 100.
        Host.writeConfig("{\"iron_emerald\": {}}");
        class_3218 world = new class_3218();
        class_1657 player = world.spawnEntity(new class_1657(world), 0, 0, 0);
        player.setMainHand(sword(class_1802.field_8371, "minecraft:emerald"));
        class_1309 target = Host.mob(world, Host.ZOMBIE, 1);
        AttackEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, target, null);
        assertEquals(new class_1293(class_1294.field_5902, 40, 0), target.getStatusEffect(class_1294.field_5902));
    }
}
