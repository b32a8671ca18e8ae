// Stand-in for Minecraft's ParticleTypes (intermediary class_2398): the particle type this
// project spawns, by its intermediary field name.
package net.minecraft;

public final class class_2398 {
    public static final String field_11227 = "field_11227";

    private class_2398() {
    }
}
