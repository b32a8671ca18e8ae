package net.drameto.better_sword_trims.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.drameto.better_sword_trims.event.ClientEvents;

/**
 * Client-side initializer for the mod.
 */
@Environment(EnvType.CLIENT)
public class Better_sword_trimsClient implements ClientModInitializer {

    /**
     * Called when the client is initializing.
     * Registers item properties and client event handlers.
     */
    @Override
    public void onInitializeClient() {
        // Register item properties for model rendering
        ItemPropertiesRegistry.register();

        // Register client-side event handlers
        ClientEvents.register();
    }
}
