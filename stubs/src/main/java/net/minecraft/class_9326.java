// Stand-in for Minecraft's ComponentChanges (intermediary class_9326): the components a stack
// sets.
package net.minecraft;

import java.util.Map;

public record class_9326(Map<class_9331<?>, Object> components) {
}
