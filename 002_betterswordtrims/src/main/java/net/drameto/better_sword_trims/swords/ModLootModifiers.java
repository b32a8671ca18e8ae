/*
 * Listens for loot tables as they load and adds an extra pool to each one whose path contains
 * "chests/", giving the spike armor trim smithing template a chance to appear. Call register()
 * once during setup so the listener is attached before tables load.
 */
package net.drameto.better_sword_trims.swords;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_219;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_77;

public class ModLootModifiers {
    public static void register() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // The match is a substring test on the path alone, so chest tables from any namespace
            // qualify, not only vanilla ones.
            class_2960 id = key.method_29177();
            
            // Inject into all chest loot tables
            if (id.method_12832().contains("chests/")) {
                // Create a pool with our custom item
                class_55 pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.10f))
                        .method_351(class_77.method_411(ModItems.SPIKE_ARMOR_TRIM_SMITHING_TEMPLATE))
                        .method_355();

                // The pool is added alongside the table's own pools, which stay as they were.
                tableBuilder.pool(pool);
            }
        });
    }
}
