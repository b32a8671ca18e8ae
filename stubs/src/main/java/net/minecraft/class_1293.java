// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293): an effect id, its
// duration in ticks and its amplifier.
package net.minecraft;

public record class_1293(String effect, int duration, int amplifier) {
}
