// Stand-in for Fabric Loader starting this mod (written for this project, not the real loader):
// reads fabric.mod.json from the class path, loads the mod's en_us language file, then creates
// and calls its "main", "client" and "fabric-datagen" entrypoints. main() then prints what the
// mod registered. Runs with MixinAgent, which weaves the mod's mixins.
package net.fabricmc.loader.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public final class Loader {
    private static String modId;
    private static FabricDataGenerator dataGenerator;

    private Loader() {
    }

    public static void main(String[] args) {
        start();
        printRegistry("items", class_7923.field_41178);
        printRegistry("data component types", class_7923.field_49658);
        printRegistry("recipe serializers", class_7923.field_41189);
        printRegistry("recipe types", class_7923.field_41188);
        printRegistry("item groups", class_7923.field_44687);
        printEvent("AttackEntityCallback", AttackEntityCallback.EVENT);
        printEvent("CommandRegistrationCallback", CommandRegistrationCallback.EVENT);
        printEvent("ServerLivingEntityEvents.ALLOW_DAMAGE", ServerLivingEntityEvents.ALLOW_DAMAGE);
        printEvent("ServerLivingEntityEvents.AFTER_DEATH", ServerLivingEntityEvents.AFTER_DEATH);
        printEvent("LootTableEvents.MODIFY", LootTableEvents.MODIFY);
        printEvent("ItemTooltipCallback", ItemTooltipCallback.EVENT);
    }

    /** Starts the mod once; later calls do nothing. */
    public static synchronized void start() {
        if (dataGenerator != null) {
            return;
        }
        JsonObject mod = readJson("fabric.mod.json").getAsJsonObject();
        modId = mod.get("id").getAsString();
        Map<String, String> translations = new Gson().fromJson(readJson("assets/" + modId + "/lang/en_us.json"),
                new TypeToken<Map<String, String>>() {}.getType());
        // Fabric Loader itself reads no language files, since the game's resource loading does
        // that, so here the mod's own en_us file is loaded once at start and any other language is
        // never seen.
        class_2561.addTranslations(translations);

        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (Object main : create(entrypoints, "main")) {
            ((ModInitializer) main).onInitialize();
        }
        for (Object client : create(entrypoints, "client")) {
            ((ClientModInitializer) client).onInitializeClient();
        }
        // Fabric Loader calls "client" entrypoints only in a client environment, and Fabric API
        // calls "fabric-datagen" ones only when a data generation run is requested. This stub runs
        // all three kinds in one start, in the order main, client, datagen.
        dataGenerator = new FabricDataGenerator();
        for (Object datagen : create(entrypoints, "fabric-datagen")) {
            ((DataGeneratorEntrypoint) datagen).onInitializeDataGenerator(dataGenerator);
        }
    }

    public static FabricDataGenerator getDataGenerator() {
        return dataGenerator;
    }

    private static JsonElement readJson(String resource) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("No " + resource + " on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
    }

    private static List<Object> create(JsonObject entrypoints, String name) {
        JsonArray classes = entrypoints.has(name) ? entrypoints.getAsJsonArray(name) : new JsonArray();
        return classes.asList().stream().map(className -> {
            try {
                // Each entry must be a plain class name with a public or accessible no-argument
                // constructor. Fabric Loader also accepts objects with an adapter and value, and
                // Class::member references to fields or methods. Here an object entry throws from
                // getAsString, and a member reference fails in Class.forName.
                return (Object) Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + className, e);
            }
        }).toList();
    }

    private static void printRegistry(String name, class_2378<?> registry) {
        System.out.println(name + ": " + registry.getIds().stream()
                .filter(id -> id.getNamespace().equals(modId))
                .map(Object::toString)
                .collect(Collectors.joining(", ")));
    }

    private static void printEvent(String name, Event<?> event) {
        System.out.println(name + ": " + event.listenerCount() + " listener(s)");
    }
}
