// Stand-in for Minecraft's EntityType (intermediary class_1299): an id and a size.
package net.minecraft;

public record class_1299<T extends class_1297>(String id, float width, float height) {
}
