package net.drameto.better_sword_trims;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.mojang.brigadier.CommandDispatcher;

import net.drameto.better_sword_trims.component.ModDataComponents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.standin.Loader;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2960;

/** What the tests do as the game: start the mod once through the loader, spawn mobs, run commands. */
final class Host {
    static final Path CONFIG = Path.of("config", "better_sword_trims.json");
    static final class_1299<class_1309> ZOMBIE = new class_1299<>("minecraft:zombie", 0.6f, 1.95f);
    static final class_1299<class_1309> VILLAGER = new class_1299<>("minecraft:villager", 0.6f, 1.95f);

    private Host() {
    }

    /** The first start writes the default config, as on a new game directory. */
    static synchronized void start() {
        if (Loader.getDataGenerator() == null) {
            deleteConfig();
            Loader.start();
        }
    }

    static class_2960 id(String path) {
        return class_2960.method_60655(Better_sword_trims.MOD_ID, path);
    }

    static class_1799 sword(class_1792 item, String ingredient) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(ModDataComponents.TRIM, new ModDataComponents.SwordTrimComponent(ingredient));
        return stack;
    }

    static class_1309 mob(class_1937 world, class_1299<class_1309> type, double x) {
        return world.spawnEntity(new class_1309(type, world), x, 0, 0);
    }

    /** Runs "bst reload" through a dispatcher built as the server builds it. */
    static int reload(class_2168 source) {
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        return dispatcher.execute("bst reload", source);
    }

    static void writeConfig(String json) {
        try {
            Files.writeString(CONFIG, json);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        reload(new class_2168("test", 4));
    }

    /** Back to the defaults: the reload writes a new file. */
    static void resetConfig() {
        deleteConfig();
        reload(new class_2168("test", 4));
    }

    private static void deleteConfig() {
        try {
            Files.deleteIfExists(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
