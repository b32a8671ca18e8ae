/*
 * Declares a spike armor trim smithing template item and registers it under the better_sword_trims
 * namespace when register() is called. Two lookup enums sit beside it. TrimMaterial ties each
 * trim's short name, display color, effect text and ingredient id together. BaseSwordType holds
 * each vanilla sword's stats and item id. The material names and sword names here must equal the
 * strings TrimEffectHelper builds config keys from, or configs stop being found.
 */
package net.drameto.better_sword_trims.swords;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.drameto.better_sword_trims.item.SpikeArmorTrimItem;

public class ModItems {
    
    // Custom Spike Armor Trim Smithing Template
    public static final class_1792 SPIKE_ARMOR_TRIM_SMITHING_TEMPLATE = new SpikeArmorTrimItem(
        new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8907));
    
    /**
     * The item instance exists from class load, but it can only be looked up by id after this
     * runs, so call it during setup before loot tables or recipes refer to it.
     */
    public static void register() {
        class_2378.method_10230(class_7923.field_41178, 
            class_2960.method_60655("better_sword_trims", "spike_armor_trim_smithing_template"), 
            SPIKE_ARMOR_TRIM_SMITHING_TEMPLATE);
    }
    
    /**
     * Enum for Sword Material/Trim Types
     * Contains material name, color, description, and ingredient ID
     */
    public enum TrimMaterial {
        /**
         * The short name differs from the ingredient: config keys use weeping_obsidian, such as
         * netherite_weeping_obsidian, while the item mapped to it is crying_obsidian.
         */
        WEEPING_OBSIDIAN("weeping_obsidian", 
            class_124.field_1064, 
            "Area Damage",
            "minecraft:crying_obsidian"),
        
        LAPIS("lapis", 
            class_124.field_1078, 
            "Highlights Same Mobs", 
            "minecraft:lapis_lazuli"),
        
        EMERALD("emerald", 
            class_124.field_1060, 
            "Levitation on Hit", 
            "minecraft:emerald"),
        
        QUARTZ("quartz", 
            class_124.field_1068, 
            "More Experience", 
            "minecraft:quartz"),
        
        REDSTONE("redstone", 
            class_124.field_1061, 
            "Slowness on Hit", 
            "minecraft:redstone"),

        COPPER("copper",
                class_124.field_1065,
                "Increased Durability",
                "minecraft:copper_ingot");     
        
        /**
         * Joined after the sword type with an underscore to form the config key, so renaming it
         * changes which SwordConfig entry is read.
         */
        private final String name;
        private final class_124 color;
        private final String description;
        /**
         * Must equal a case in TrimEffectHelper.getTrimMaterialFromIngredient, which maps ids with
         * its own switch rather than reading this field, so both must be changed together.
         */
        private final String ingredientId;
        
        TrimMaterial(String name, class_124 color, String description, String ingredientId) {
            this.name = name;
            this.color = color;
            this.description = description;
            this.ingredientId = ingredientId;
        }
        
        public String getName() {
            return name;
        }
        
        public class_124 getColor() {
            return color;
        }
        
        public String getDescription() {
            return description;
        }
        
        public String getIngredientId() {
            return ingredientId;
        }
    }
    
    /**
     * Enum for Base Sword Types
     * Contains sword name, base durability, attack damage, attack speed, and item ID
     */
    public enum BaseSwordType {
        /**
         * Each short name here matches a string returned by TrimEffectHelper.getSwordTypeFromItem,
         * the first half of a config key.
         */
        NETHERITE("netherite", 
            2031, 
            8f,
            -2.4f,
            "minecraft:netherite_sword"),
        
        DIAMOND("diamond", 
            1561, 
            7f,
            -2.4f,
            "minecraft:diamond_sword"),
        
        GOLDEN("golden", 
            32,      // Base durability for gold
            4f,
            -2.4f,
            "minecraft:golden_sword"),
        
        IRON("iron", 
            250, 
            6f,
            -2.4f,
            "minecraft:iron_sword");
        
        private final String name;
        private final int durability;
        private final float attackDamage;
        /**
         * All four constants pass the same value, -2.4f.
         */
        private final float attackSpeed;
        private final String itemId;
        
        BaseSwordType(String name, int durability, float attackDamage, float attackSpeed, String itemId) {
            this.name = name;
            this.durability = durability;
            this.attackDamage = attackDamage;
            this.attackSpeed = attackSpeed;
            this.itemId = itemId;
        }
        
        public String getName() {
            return name;
        }
        
        public int getDurability() {
            return durability;
        }
        
        public float getAttackDamage() {
            return attackDamage;
        }
        
        public float getAttackSpeed() {
            return attackSpeed;
        }
        
        public String getItemId() {
            return itemId;
        }
    }
}
