// Stand-in for Minecraft's ItemGroup (intermediary class_1761): its builder keeps the title, the
// icon and the entries; open() runs the entries as the game does when the tab is shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entries;

    private class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 entries) {
        this.displayName = displayName;
        this.icon = icon;
        this.entries = entries;
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    public class_1799 getIcon() {
        // The supplier runs on every call, where the game's tab keeps the first stack it gets.
        return icon.get();
    }

    public List<class_1799> open() {
        class_7704 collected = new class_7704();
        entries.accept(new class_8128(), collected);
        return collected.stacks;
    }

    /** Builder. */
    public static class class_7913 {
        private class_2561 displayName;
        private Supplier<class_1799> icon;
        private class_7914 entries;

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47317(class_7914 entries) {
            this.entries = entries;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, icon, entries);
        }
    }

    /** EntryCollector. */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 context, class_7704 entries);
    }

    /** DisplayContext. */
    public static class class_8128 {
    }

    /** Entries. */
    public static class class_7704 {
        private final List<class_1799> stacks = new ArrayList<>();

        public void method_45420(class_1799 stack) {
            // The same stack may be added twice here, where the game's entries throw on a
            // duplicate.
            stacks.add(stack);
        }

        public void method_45421(class_1792 item) {
            stacks.add(new class_1799(item));
        }
    }
}
