// Stand-in for Minecraft's Text (intermediary class_2561): a literal or translatable text with a
// formatting. getString() translates through the language the host loaded (addTranslations).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final boolean translatable;
    private class_124 formatting;

    private class_2561(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static void addTranslations(Map<String, String> translations) {
        LANGUAGE.putAll(translations);
    }

    /** literal. */
    public static class_2561 method_43470(String text) {
        return new class_2561(text, false);
    }

    /** translatable. */
    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    /** empty. */
    public static class_2561 method_43473() {
        return new class_2561("", false);
    }

    /** formatted. */
    public class_2561 method_27692(class_124 formatting) {
        // Replaces any earlier formatting, so only the last one given is kept; Minecraft's
        // MutableText merges each formatting into its style, so a color and bold can apply
        // together.
        this.formatting = formatting;
        return this;
    }

    public class_124 getFormatting() {
        return formatting;
    }

    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }

    @Override
    public String toString() {
        return getString();
    }
}
