// Stand-in for DataFixerUpper's Codec, over Gson's JSON tree: decode throws
// IllegalArgumentException where the JSON doesn't fit.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * DataFixerUpper instead reports a mismatch as an error DataResult, through any DynamicOps.
 */
public interface Codec<T> {
    Codec<String> STRING = new Codec<>() {
        @Override
        public String decode(JsonElement json) {
            if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString()) {
                throw new IllegalArgumentException("Not a string: " + json);
            }
            return json.getAsString();
        }

        @Override
        public JsonElement encode(String value) {
            return new JsonPrimitive(value);
        }
    };

    T decode(JsonElement json);

    JsonElement encode(T value);

    default MapCodec<T> fieldOf(String name) {
        return MapCodec.field(name, this);
    }
}
