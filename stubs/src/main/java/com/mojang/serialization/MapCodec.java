// Stand-in for DataFixerUpper's MapCodec: reads and writes a value from the keys of a JSON
// object.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<T> {
    public abstract T decode(JsonObject json);

    public abstract void encode(T value, JsonObject json);

    static <T> MapCodec<T> field(String name, Codec<T> codec) {
        return new MapCodec<>() {
            @Override
            public T decode(JsonObject json) {
                // A missing key or a value that doesn't fit throws here, where DataFixerUpper
                // returns an error DataResult instead of throwing.
                if (!json.has(name)) {
                    throw new IllegalArgumentException("No key " + name + " in " + json);
                }
                return codec.decode(json.get(name));
            }

            @Override
            public void encode(T value, JsonObject json) {
                json.add(name, codec.encode(value));
            }
        };
    }

    public <O> RecordCodecBuilder<O, T> forGetter(Function<O, T> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /** The same value as a codec of a whole JSON object. */
    public Codec<T> codec() {
        MapCodec<T> self = this;
        return new Codec<>() {
            @Override
            public T decode(JsonElement json) {
                if (!json.isJsonObject()) {
                    throw new IllegalArgumentException("Not an object: " + json);
                }
                return self.decode(json.getAsJsonObject());
            }

            @Override
            public JsonElement encode(T value) {
                JsonObject json = new JsonObject();
                self.encode(value, json);
                return json;
            }
        };
    }
}
