// Stand-in for Minecraft's ActionResult (intermediary class_1269): only what this project calls.
package net.minecraft;

public enum class_1269 {
    field_5811 // PASS
}
