// Stand-in for Minecraft's SmithingRecipeInput (intermediary class_9697): template, base and
// addition stacks.
package net.minecraft;

public record class_9697(class_1799 comp_2677, class_1799 comp_2678, class_1799 comp_2679) implements class_9695 {
}
