/*
 * Hooks the return of the class_8062 method named in @Inject and rewrites the returned stack in
 * place, but only when that stack is one of four swords and the template item's string form
 * contains "spike_armor_trim_smithing_template". The addition item is mapped to a material ID.
 * That ID then drives three steps in order: a TRIM component, a durability multiplier read from
 * ConfigManager under "<sword>_copper" for copper only, and the lore lines. The base item's damage
 * fraction is carried over onto the recomputed maximum durability. The @Unique helpers share no
 * state and only map items to strings or numbers.
 */
package net.drameto.better_sword_trims.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_7225;
import net.minecraft.class_8062;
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

@Mixin(class_8062.class)
public class SmithingTrimRecipeMixin {
    
    /**
     * Runs at RETURN and edits the stack from cir.getReturnValue() without calling setReturnValue,
     * so every change relies on mutating that same object. Any early return leaves the result
     * exactly as the hooked method built it.
     */
    @Inject(method = "method_60002(Lnet/minecraft/class_9697;Lnet/minecraft/class_7225$class_7874;)Lnet/minecraft/class_1799;", at = @At("RETURN"))
    private void onAssemble(class_9697 input, class_7225.class_7874 registries, CallbackInfoReturnable<class_1799> cir) {
        class_1799 result = cir.getReturnValue();
        class_1799 template = input.comp_2677();
        class_1799 addition = input.comp_2679();
        class_1799 base = input.comp_2678();
        
        // Only proceed if we have a valid result
        if (result.method_7960() || !better_sword_trims$isSword(result)) return;
        
        // Check if the template contains our spike_armor_trim_smithing_template
        if (template.method_7960() || !template.method_7909().toString().contains("spike_armor_trim_smithing_template")) return;
        
        // Now check which upgrade material based on the addition item
        String trimMaterial = better_sword_trims$getTrimMaterialFromItem(addition);
        // Additions outside the six items mapped by getTrimMaterialFromItem leave the result
        // untouched.
        if (trimMaterial == null) return;
        
        String swordType = better_sword_trims$getSwordType(result);
        // isSword has already accepted the stack, so this is null only if isSword and getSwordType
        // stop naming the same four items.
        if (swordType == null) return;
        
        // Get the original durability for this sword type from vanilla
        int originalBaseDurability = better_sword_trims$getOriginalDurability(result);
        
        // Calculate the damage ratio of the original base item (before trimming)
        int baseDamage = base.method_7919();
        int baseMaxDurability = base.method_7936();
        // Damage fraction of the input sword. For example, 250 damage on a max of 1000 gives 0.25.
        // A max of 0 gives 0 instead of dividing by zero.
        float damageRatio = baseMaxDurability > 0 ? (float) baseDamage / baseMaxDurability : 0.0f;
        
        // For non-copper materials the max durability is reset to the sword type's base value,
        // whatever the input stack carried.
        int newMaxDurability = originalBaseDurability;
        
        // Add the sword trim component based on the material
        ModDataComponents.SwordTrimComponent trimComponent = new ModDataComponents.SwordTrimComponent(trimMaterial);
        // Replaces any TRIM component the result already had with one holding this material ID.
        result.method_57379(ModDataComponents.TRIM, trimComponent);
        
        // Apply durability modifiers from config for copper upgrades only
        if (trimMaterial.equals("minecraft:copper_ingot")) {
            String configKey = swordType + "_copper";
            SwordConfig cfg = ConfigManager.getConfig(configKey);
            // The key is, for example, "iron_copper". The cast truncates, so a base of 1000 with a
            // multiplier of 1.3333 gives 1333.
            newMaxDurability = (int) (originalBaseDurability * cfg.durabilityMultiplier);
        }
        
        // Set the max durability
        result.method_57379(class_9334.field_50072, newMaxDurability);
        // Reapplies the saved fraction to the new maximum, truncated. With 0.25 of 1250 the
        // product is 312.5, stored as 312, so a worn sword keeps the same share of wear after the
        // upgrade.
        result.method_7974((int) (newMaxDurability * damageRatio));

        
        // Add lore to the item with material effects
        List<class_2561> loreLines = better_sword_trims$createLore(trimMaterial);
        // Sets the lore to the list from createLore, so lore on the input stack is not kept.
        result.method_57379(class_9334.field_49632, new class_9290(loreLines));
    }
    
    @Unique
    private List<class_2561> better_sword_trims$createLore(String material) {
        List<class_2561> lore = new ArrayList<>();
        lore.add(class_2561.method_43470("§7Upgrade:"));
        
        switch (material) {
            case "minecraft:emerald":
                lore.add(class_2561.method_43470(" §2Emerald Material"));
                lore.add(class_2561.method_43470(" §2Levitation on Hit"));
                break;
            case "minecraft:quartz":
                lore.add(class_2561.method_43470(" §fQuartz Material"));
                lore.add(class_2561.method_43470(" §fMore Experience"));
                break;
            case "minecraft:crying_obsidian":
                lore.add(class_2561.method_43470(" §5Crying Obsidian Material"));
                lore.add(class_2561.method_43470(" §5Area Damage"));
                break;
            case "minecraft:redstone":
                lore.add(class_2561.method_43470(" §cRedstone Material"));
                lore.add(class_2561.method_43470(" §cSlowness on Hit"));
                break;  
            case "minecraft:lapis_lazuli":
                lore.add(class_2561.method_43470(" §9Lapis Lazuli Material"));
                lore.add(class_2561.method_43470(" §9Highlights Same Mobs"));
                break;  
            case "minecraft:copper_ingot":
                lore.add(class_2561.method_43470(" §6Copper Material"));
                lore.add(class_2561.method_43470(" §6Increased Durability"));
                break;
        }
        return lore;
    }
    
    @Unique
    private boolean better_sword_trims$isSword(class_1799 stack) {
        // True only for the four item constants compared here. Any other item makes onAssemble
        // return before changing anything.
        return stack.method_7909() == class_1802.field_8371 || // iron sword
               stack.method_7909() == class_1802.field_8845 || // golden sword
               stack.method_7909() == class_1802.field_8802 || // diamond sword
               stack.method_7909() == class_1802.field_22022;  // netherite sword
    }
    
    @Unique
    private String better_sword_trims$getTrimMaterialFromItem(class_1799 item) {
        if (item.method_7960()) return null;
        
        if (item.method_31574(class_1802.field_27022)) return "minecraft:copper_ingot"; // Copper Ingot
        if (item.method_31574(class_1802.field_8687)) return "minecraft:emerald"; // Emerald
        if (item.method_31574(class_1802.field_8155)) return "minecraft:quartz"; // Quartz
        if (item.method_31574(class_1802.field_8725)) return "minecraft:redstone"; // Redstone
        if (item.method_31574(class_1802.field_22421)) return "minecraft:crying_obsidian"; // Crying Obsidian
        if (item.method_31574(class_1802.field_8759)) return "minecraft:lapis_lazuli"; // Lapis Lazuli
        
        return null;
    }
    
    @Unique
    private String better_sword_trims$getSwordType(class_1799 stack) {
        // Gives the prefix for config keys such as "netherite_copper". Returns null for any item
        // outside the four swords.
        if (stack.method_7909() == class_1802.field_22022) return "netherite";
        if (stack.method_7909() == class_1802.field_8802) return "diamond";
        if (stack.method_7909() == class_1802.field_8845) return "golden";
        if (stack.method_7909() == class_1802.field_8371) return "iron";
        return null;
    }
    
    @Unique
    private int better_sword_trims$getOriginalDurability(class_1799 stack) {
        // Vanilla durability values
        if (stack.method_7909() == class_1802.field_22022) return ModItems.BaseSwordType.NETHERITE.getDurability();
        if (stack.method_7909() == class_1802.field_8802) return ModItems.BaseSwordType.DIAMOND.getDurability();
        if (stack.method_7909() == class_1802.field_8845) return ModItems.BaseSwordType.GOLDEN.getDurability();
        if (stack.method_7909() == class_1802.field_8371) return ModItems.BaseSwordType.IRON.getDurability();
        return 0;
    }
}
