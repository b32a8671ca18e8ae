// Stand-in for Minecraft's Formatting (intermediary class_124): only what this project calls.
package net.minecraft;

public enum class_124 {
    field_1060, // GREEN
    field_1061, // RED
    field_1064, // DARK_PURPLE
    field_1065, // GOLD
    field_1068, // WHITE
    field_1078, // BLUE
    field_1080  // GRAY
}
