// Stand-in for Minecraft's Items (intermediary class_1802): the vanilla items this project names,
// registered under their vanilla ids, the swords with their vanilla max durability.
package net.minecraft;

public final class class_1802 {
    /**
     * Swords are registered as plain items here, not as sword items as in the game, so they carry
     * no attack damage modifiers.
     */
    public static final class_1792 field_22022 = register("netherite_sword", 2031);
    public static final class_1792 field_8802 = register("diamond_sword", 1561);
    public static final class_1792 field_8845 = register("golden_sword", 32);
    public static final class_1792 field_8371 = register("iron_sword", 250);
    public static final class_1792 field_27022 = register("copper_ingot", 0);
    public static final class_1792 field_8687 = register("emerald", 0);
    public static final class_1792 field_8155 = register("quartz", 0);
    public static final class_1792 field_8725 = register("redstone", 0);
    public static final class_1792 field_22421 = register("crying_obsidian", 0);
    public static final class_1792 field_8759 = register("lapis_lazuli", 0);

    private class_1802() {
    }

    private static class_1792 register(String path, int durability) {
        class_1792.class_1793 settings = new class_1792.class_1793();
        if (durability > 0) {
            settings.durability(durability);
        }
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), new class_1792(settings));
    }
}
