/*
 * Adjusts the stack returned by class_8060's method_60000 for four sword items. If the addition is
 * field_27022 and the result's TRIM ingredient is copper, max durability becomes the sword's base
 * value times the config multiplier. If the addition is one of five other items and the base had a
 * copper TRIM, max durability returns to the base value. Both paths carry over the base's
 * damage-to-max ratio, and afterwards the lore is rebuilt from the result's TRIM ingredient.
 */
package net.drameto.better_sword_trims.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_7225;
import net.minecraft.class_8060;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.minecraft.class_9697;
import net.drameto.better_sword_trims.component.ModDataComponents;
import net.drameto.better_sword_trims.config.ConfigManager;
import net.drameto.better_sword_trims.config.SwordConfig;
import net.drameto.better_sword_trims.swords.ModItems;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8060.class)
public class SmithingTransformRecipeMixin {
    
    /**
     * Runs at RETURN and never replaces the return value, so every change is made on the returned
     * stack object itself.
     */
    @Inject(method = "method_60000(Lnet/minecraft/class_9697;Lnet/minecraft/class_7225$class_7874;)Lnet/minecraft/class_1799;", at = @At("RETURN"))
    private void onAssemble(class_9697 input, class_7225.class_7874 registries, CallbackInfoReturnable<class_1799> cir) {
        class_1799 result = cir.getReturnValue();
        class_1799 base = input.comp_2678(); // The base item being upgraded
        class_1799 addition = input.comp_2679(); // The trim material being applied
        
        // Check if a trim upgrade is applied to one of the supported swords
        if (!result.method_7960() && isSword(result)) {
            // Handle copper trim application
            if (addition.method_31574(class_1802.field_27022)) {
                // Get the trim component to check if it's copper
                ModDataComponents.SwordTrimComponent trimComponent = result.method_57824(ModDataComponents.TRIM);
                // The ingredient is matched as an id string, so this depends on the TRIM component
                // storing exactly "minecraft:copper_ingot".
                if (trimComponent != null && "minecraft:copper_ingot".equals(trimComponent.getIngredient())) {
                    // Apply copper durability multiplier to the base durability
                    String swordType = getSwordType(result);
                    // isSword already limits result to the four items mapped by getSwordType, so
                    // this is non-null inside this block.
                    if (swordType != null) {
                        // The key is the sword type plus "_copper", e.g. "diamond_copper".
                        String configKey = swordType + "_copper";
                        SwordConfig cfg = ConfigManager.getConfig(configKey);
                        
                        // Get the original base durability before any modifications
                        int originalBaseDurability = getOriginalDurability(result);
                        // The multiplier applies to the fixed base value from
                        // getOriginalDurability, not the stack's current max, so reapplying copper
                        // does not compound: a base of 250 with multiplier 1.5 gives 375.
                        int newMaxDurability = (int)(originalBaseDurability * cfg.durabilityMultiplier);
                        
                        // Preserve the damage ratio: (base damage / base max damage) * newMaxDurability
                        int baseDamage = base.method_7919();
                        int baseMaxDurability = base.method_7936();
                        // Damage ratio, e.g. 100 of 250 is 0.4; a base with max 0 gives ratio 0,
                        // so the result's damage becomes 0.
                        float damageRatio = baseMaxDurability > 0 ? (float) baseDamage / baseMaxDurability : 0;

                        result.method_57379(class_9334.field_50072, newMaxDurability);
                        // Floor of new max times ratio: 375 * 0.4 gives 150, keeping the sword
                        // equally worn.
                        result.method_7974((int) Math.floor(newMaxDurability * damageRatio));

                        List<class_2561> loreLines = createLore(trimComponent.getIngredient());
                        result.method_57379(class_9334.field_49632, new class_9290(loreLines));
                    }
                }
            }
            // Handle trim upgrades - but need to check for lost copper trim
            else if (addition.method_31574(class_1802.field_22421) || addition.method_31574(class_1802.field_8687) || 
                     addition.method_31574(class_1802.field_8759) || addition.method_31574(class_1802.field_8155) ||
                     addition.method_31574(class_1802.field_8725)) {
                
                // Check if the base item had copper trim
                ModDataComponents.SwordTrimComponent oldTrim = base.method_57824(ModDataComponents.TRIM);
                // Only a base whose TRIM ingredient is copper is changed here; other upgrades keep
                // the durability the returned stack already has.
                if (oldTrim != null && "minecraft:copper_ingot".equals(oldTrim.getIngredient())) {
                    // Restore the appropriate durability based on sword type
                    String swordType = getSwordType(result);
                    if (swordType != null) {
                        // Get the original base durability based on sword type
                        int originalBaseDurability = getOriginalDurability(result);
                        
                        // Apply the new durability to preserve damage ratio
                        int baseDamage = base.method_7919();
                        int baseMaxDurability = base.method_7936();
                        float damageRatio = baseMaxDurability > 0 ? (float) baseDamage / baseMaxDurability : 0;
                        // Max goes back to the base value and damage is rescaled: 150 of 375 is
                        // 0.4, so on a base of 250 the damage becomes 100.
                        result.method_57379(class_9334.field_50072, originalBaseDurability);
                        result.method_7974((int) Math.floor(originalBaseDurability * damageRatio));
                    }
                }
            }
            
            // Always update the lore to match the current trim material
            ModDataComponents.SwordTrimComponent currentTrim = result.method_57824(ModDataComponents.TRIM);
            // Runs for every supported sword result, whichever branch matched, so the lore follows
            // the result's current TRIM ingredient; a result without TRIM keeps its lore.
            if (currentTrim != null) {
                List<class_2561> loreLines = createLore(currentTrim.getIngredient());
                result.method_57379(class_9334.field_49632, new class_9290(loreLines));
            }
        }
    }
    
    /**
     * Builds a heading plus two lines per known ingredient id; each line carries its colour as a
     * formatting prefix inside the text itself.
     */
    @Unique
    private List<class_2561> createLore(String material) {
        List<class_2561> lore = new ArrayList<>();
        lore.add(class_2561.method_43470("\u00A77Upgrade:"));

        switch (material) {
            case "minecraft:lapis_lazuli" -> {
                lore.add(class_2561.method_43470(" \u00A79Lapis Lazuli Material"));
                lore.add(class_2561.method_43470(" \u00A79Highlights Same Mobs"));
            }
            case "minecraft:quartz" -> {
                lore.add(class_2561.method_43470(" \u00A7fQuartz Material"));
                lore.add(class_2561.method_43470(" \u00A7fMore Experience"));
            }
            case "minecraft:copper_ingot" -> {
                lore.add(class_2561.method_43470(" \u00A76Copper Material"));
                lore.add(class_2561.method_43470(" \u00A76Increased Durability"));
            }
            case "minecraft:emerald" -> {
                lore.add(class_2561.method_43470(" \u00A72Emerald Material"));
                lore.add(class_2561.method_43470(" \u00A72Levitation on Hit"));
            }
            case "minecraft:redstone" -> {
                lore.add(class_2561.method_43470(" \u00A7cRedstone Material"));
                lore.add(class_2561.method_43470(" \u00A7cSlowness on Hit"));
            }
            case "minecraft:crying_obsidian" -> {
                lore.add(class_2561.method_43470(" \u00A75Crying Obsidian Material"));
                lore.add(class_2561.method_43470(" \u00A75Area Damage"));
            }
            // An unknown ingredient leaves only the heading line.
            default -> {
            }
        }
        return lore;
    }

    @Unique
    private boolean isSword(class_1799 stack) {
        // Compares item identity against four items; getSwordType and getOriginalDurability key
        // off the same four, so all three must change together.
        return stack.method_7909() == class_1802.field_8371 || stack.method_7909() == class_1802.field_8845 ||
               stack.method_7909() == class_1802.field_8802 || stack.method_7909() == class_1802.field_22022;
    }
    
    @Unique
    private String getSwordType(class_1799 stack) {
        if (stack.method_7909() == class_1802.field_22022) return "netherite";
        if (stack.method_7909() == class_1802.field_8802) return "diamond";
        if (stack.method_7909() == class_1802.field_8845) return "golden";
        if (stack.method_7909() == class_1802.field_8371) return "iron";
        return null; // Not one of the supported swords
    }
    
    @Unique
    private int getOriginalDurability(class_1799 stack) {
        // Base durability comes from ModItems.BaseSwordType rather than from the stack; the 0 for
        // other items is never reached from onAssemble because isSword filters them out first.
        if (stack.method_7909() == class_1802.field_22022) return ModItems.BaseSwordType.NETHERITE.getDurability();
        if (stack.method_7909() == class_1802.field_8802) return ModItems.BaseSwordType.DIAMOND.getDurability();
        if (stack.method_7909() == class_1802.field_8845) return ModItems.BaseSwordType.GOLDEN.getDurability();
        if (stack.method_7909() == class_1802.field_8371) return ModItems.BaseSwordType.IRON.getDurability();
        return 0; // Not one of the supported swords
    }
}
