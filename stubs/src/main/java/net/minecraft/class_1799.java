// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count and its data
// components, the damage among them as in the game. Its JSON codec reads {"id", "count",
// "components"}, the components through the types registered under their ids. Members with
// readable names are the host's own, for the tests.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public class class_1799 {
    /**
     * This damage type is private and never registered, so the packet codec leaves it out and JSON
     * cannot set it, where the game's damage component is registered and synced.
     */
    private static final class_9331<Integer> DAMAGE = class_9331.<Integer>method_57873().method_57880();

    public static final class_1799 field_8037 = new class_1799(null, 0);

    public static final Codec<class_1799> field_24671 = new Codec<>() {
        @Override
        public class_1799 decode(JsonElement json) {
            JsonObject object = json.getAsJsonObject();
            class_1799 stack = new class_1799(class_7923.field_41178.getOrThrow(class_2960.parse(object.get("id").getAsString())),
                    object.has("count") ? object.get("count").getAsInt() : 1);
            if (object.has("components")) {
                for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("components").entrySet()) {
                    class_9331<?> type = class_7923.field_49658.getOrThrow(class_2960.parse(entry.getKey()));
                    stack.components.put(type, type.codec().decode(entry.getValue()));
                }
            }
            return stack;
        }

        @Override
        public JsonElement encode(class_1799 stack) {
            throw new UnsupportedOperationException("The host never writes a stack to JSON");
        }
    };

    public static final class_9139<class_9129, class_1799> field_48349 = class_9139.method_56437(
            (buf, stack) -> {
                buf.method_10814(stack.item.toString());
                buf.writeInt(stack.count);
                List<class_9331<?>> sent = new ArrayList<>();
                stack.components.keySet().forEach(type -> {
                    if (class_7923.field_49658.getId(type) != null && type.packetCodec() != null) {
                        sent.add(type);
                    }
                });
                buf.writeInt(sent.size());
                for (class_9331<?> type : sent) {
                    buf.method_10814(class_7923.field_49658.getId(type).toString());
                    encodePacket(type, buf, stack.components.get(type));
                }
            },
            buf -> {
                class_1799 stack = new class_1799(class_7923.field_41178.getOrThrow(class_2960.parse(buf.method_19772())), buf.readInt());
                for (int i = buf.readInt(); i > 0; i--) {
                    class_9331<?> type = class_7923.field_49658.getOrThrow(class_2960.parse(buf.method_19772()));
                    stack.components.put(type, type.packetCodec().decode(buf));
                }
                return stack;
            });

    private final class_1792 item;
    private final int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    @SuppressWarnings("unchecked")
    private static <T> void encodePacket(class_9331<T> type, class_9129 buf, Object value) {
        type.packetCodec().encode(buf, (T) value);
    }

    public int getCount() {
        return count;
    }

    /** The tooltip as the game builds it: the name, the item's lines, the lore, then Fabric's callback. */
    public List<class_2561> getTooltip(class_1792.class_9635 context, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(item.method_7864(this));
        item.method_7851(this, context, lines, type);
        class_9290 lore = method_57824(class_9334.field_49632);
        if (lore != null) {
            lines.addAll(lore.lines());
        }
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, type, lines);
        return lines;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    /** getMaxDamage: the MAX_DAMAGE component, else the item's durability. */
    public int method_7936() {
        Integer maxDamage = method_57824(class_9334.field_50072);
        return maxDamage != null ? maxDamage : item.getDurability();
    }

    public int method_7919() {
        Integer damage = method_57824(DAMAGE);
        return damage != null ? damage : 0;
    }

    /**
     * The damage is stored as given with no clamping, where the game clamps it to between zero and
     * the max damage.
     */
    public void method_7974(int damage) {
        method_57379(DAMAGE, damage);
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    /**
     * Every component is returned here, where the game returns only the changes from the item's
     * default components.
     */
    public class_9326 method_57380() {
        return new class_9326(new LinkedHashMap<>(components));
    }

    public void method_57366(class_9326 changes) {
        components.putAll(changes.components());
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }
}
