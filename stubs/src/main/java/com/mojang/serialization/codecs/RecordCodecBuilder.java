// Stand-in for DataFixerUpper's RecordCodecBuilder: a record's codec from its fields, each a
// MapCodec with the getter that reads it back; groups of one, three and four fields.
package com.mojang.serialization.codecs;

import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private F read(JsonObject json) {
        return field.decode(json);
    }

    private static <O> MapCodec<O> record(Function<JsonObject, O> decoder, List<RecordCodecBuilder<O, ?>> fields) {
        return new MapCodec<>() {
            @Override
            public O decode(JsonObject json) {
                return decoder.apply(json);
            }

            @Override
            public void encode(O value, JsonObject json) {
                fields.forEach(field -> field.write(value, json));
            }
        };
    }

    private void write(O value, JsonObject json) {
        field.encode(getter.apply(value), json);
    }

    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(f1);
        }

        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3) {
            return new P3<>(f1, f2, f3);
        }

        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new P4<>(f1, f2, f3, f4);
        }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        /**
         * The instance argument is ignored here, whereas in DataFixerUpper it is the applicative
         * that combines the fields. Decoding reads the fields in order and stops at the first that
         * throws, while DataFixerUpper gathers errors into a DataResult.
         */
        public MapCodec<O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return record(json -> constructor.apply(f1.read(json)), List.of(f1));
        }
    }

    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
        public MapCodec<O> apply(Instance<O> instance, Function3<F1, F2, F3, O> constructor) {
            return record(json -> constructor.apply(f1.read(json), f2.read(json), f3.read(json)), List.of(f1, f2, f3));
        }
    }

    public record P4<O, F1, F2, F3, F4>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
            RecordCodecBuilder<O, F4> f4) {
        public MapCodec<O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> constructor) {
            return record(json -> constructor.apply(f1.read(json), f2.read(json), f3.read(json), f4.read(json)),
                    List.of(f1, f2, f3, f4));
        }
    }

    @FunctionalInterface
    public interface Function3<T1, T2, T3, R> {
        R apply(T1 t1, T2 t2, T3 t3);
    }

    @FunctionalInterface
    public interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }
}
