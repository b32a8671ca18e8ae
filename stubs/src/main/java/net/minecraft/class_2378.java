// Stand-in for Minecraft's Registry (intermediary class_2378): ids mapped to values, in the order
// they were registered. Members with readable names are the host's own.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    /** register. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration: " + id);
        }
        registry.ids.put(value, id);
        return value;
    }

    public T get(class_2960 id) {
        return entries.get(id);
    }

    public T getOrThrow(class_2960 id) {
        T value = entries.get(id);
        if (value == null) {
            throw new IllegalArgumentException("Unknown registry id: " + id);
        }
        return value;
    }

    public class_2960 getId(T value) {
        return ids.get(value);
    }

    public Set<class_2960> getIds() {
        return entries.keySet();
    }
}
