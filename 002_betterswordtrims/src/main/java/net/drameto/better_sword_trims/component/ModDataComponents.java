/*
 * Defines the TRIM item data component, which stores one ingredient id string on a stack, and
 * registers it as better_sword_trims:trim. TRIM is built with CODEC, which writes an object such
 * as {"ingredient":"minecraft:emerald"}, and with STREAM_CODEC, which encodes only the string
 * through class_9135.field_48554.
 */
package net.drameto.better_sword_trims.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9331;

public class ModDataComponents {
    public static final class_9331<SwordTrimComponent> TRIM = class_9331.<SwordTrimComponent>method_57873()
            .method_57881(SwordTrimComponent.CODEC)
            .method_57882(SwordTrimComponent.STREAM_CODEC)
            .method_57880();

    public static void register() {
        class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("better_sword_trims", "trim"), TRIM);
    }

    public static class SwordTrimComponent {
        public static final Codec<SwordTrimComponent> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        Codec.STRING.fieldOf("ingredient").forGetter(c -> c.ingredient)
                ).apply(instance, SwordTrimComponent::new));

        public static final class_9139<class_9129, SwordTrimComponent> STREAM_CODEC =
                class_9139.method_56434(
                        class_9135.field_48554, c -> c.ingredient,
                        SwordTrimComponent::new
                );
        private final String ingredient;

        /**
         * Both codecs call this constructor when decoding, and it stores the id without checking
         * it.
         */
        public SwordTrimComponent(String ingredient) {
            this.ingredient = ingredient;
        }

        public String getIngredient() {
            return ingredient;
        }

        /**
         * Two components are equal exactly when their ingredient strings are equal, which matches
         * hashCode, and ingredient must be non-null because both methods dereference it.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj instanceof SwordTrimComponent other) {
                return this.ingredient.equals(other.ingredient);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ingredient.hashCode();
        }
    }
}
