// Stand-in for Fabric API's FabricDataGenerator: counts the packs created; it generates nothing.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
    private int packs;

    public Pack createPack() {
        packs++;
        return new Pack();
    }

    public int getPackCount() {
        return packs;
    }

    /** A pack that providers would be added to. */
    public static class Pack {
    }
}
