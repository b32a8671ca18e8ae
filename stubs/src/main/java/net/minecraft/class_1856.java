// Stand-in for Minecraft's Ingredient (intermediary class_1856): a list of items. Its JSON codec
// takes {"item": id} or a list of those, as in 1.21.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

public class class_1856 {
    public static final class_1856 field_9017 = new class_1856(List.of());

    public static final Codec<class_1856> field_46095 = new Codec<>() {
        @Override
        public class_1856 decode(JsonElement json) {
            List<class_1792> items = new ArrayList<>();
            for (JsonElement entry : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
                // Only item entries are read; a tag entry, which the game accepts, fails here.
                items.add(class_7923.field_41178.getOrThrow(class_2960.parse(entry.getAsJsonObject().get("item").getAsString())));
            }
            return new class_1856(items);
        }

        @Override
        public JsonElement encode(class_1856 ingredient) {
            throw new UnsupportedOperationException("The host never writes an ingredient to JSON");
        }
    };

    public static final class_9139<class_9129, class_1856> field_48355 = class_9139.method_56437(
            (buf, ingredient) -> {
                buf.writeInt(ingredient.items.size());
                ingredient.items.forEach(item -> buf.method_10814(item.toString()));
            },
            buf -> {
                List<class_1792> items = new ArrayList<>();
                for (int i = buf.readInt(); i > 0; i--) {
                    items.add(class_7923.field_41178.getOrThrow(class_2960.parse(buf.method_19772())));
                }
                return new class_1856(items);
            });

    private final List<class_1792> items;

    public class_1856(List<class_1792> items) {
        this.items = List.copyOf(items);
    }

    /** test. */
    public boolean method_8093(class_1799 stack) {
        // An empty ingredient matches nothing here, not even an empty stack, which the game's
        // empty ingredient accepts.
        return !stack.method_7960() && items.contains(stack.method_7909());
    }

    /** isEmpty. */
    public boolean method_8103() {
        return items.isEmpty();
    }
}
