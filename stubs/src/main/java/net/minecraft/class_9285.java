// Stand-in for Minecraft's AttributeModifiersComponent (intermediary class_9285): a sword's
// attack damage bonus and attack speed.
package net.minecraft;

public record class_9285(float attackDamage, float attackSpeed) {
}
