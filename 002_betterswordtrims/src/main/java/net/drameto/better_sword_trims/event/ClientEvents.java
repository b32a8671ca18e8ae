package net.drameto.better_sword_trims.event;

/**
 * Registers nothing, so calling it has no effect.
 */
public class ClientEvents {
    public static void register() {}
}
