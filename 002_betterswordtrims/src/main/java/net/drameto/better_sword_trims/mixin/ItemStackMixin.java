package net.drameto.better_sword_trims.mixin;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.drameto.better_sword_trims.component.ModDataComponents;
import net.drameto.better_sword_trims.config.ConfigManager;
import net.drameto.better_sword_trims.config.SwordConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Scales the maximum durability of copper-trimmed swords by the per-type copper config. The result
 * is computed on each call from the item's default durability, not from a max stored on the stack.
 */
@Mixin(ItemStack.class)
public class ItemStackMixin {
    
    @Inject(method = "getMaxDamage", at = @At("RETURN"), cancellable = true)
    private void modifyMaxDamage(CallbackInfoReturnable<Integer> cir) {
        ItemStack stack = (ItemStack) (Object) this;
        
        // Check if this is a sword
        if (stack.m_41720_().toString().contains("sword")) {
            ModDataComponents.SwordTrimComponent trim = ModDataComponents.getTrim(stack);
            if (trim != null && "minecraft:copper_ingot".equals(trim.getIngredient())) {
                // Get the sword type from the item
                String swordType = getSwordType(stack);
                if (swordType != null) {
                    String configKey = swordType + "_copper";
                    SwordConfig cfg = ConfigManager.getConfig(configKey);
                    int originalMaxDamage = stack.m_41720_().components().getOrDefault(DataComponents.MAX_DAMAGE, 0);
                    // The result is truncated. 250 with multiplier 1.5 gives 375, and with 1.1
                    // gives 275.
                    int newMaxDamage = (int) (originalMaxDamage * cfg.durabilityMultiplier);
                    cir.setReturnValue(newMaxDamage);
                }
            }
        }
    }
    
    @Unique
    private String getSwordType(ItemStack stack) {
        String itemString = stack.m_41720_().toString();
        if (itemString.contains("netherite_sword")) return "netherite";
        if (itemString.contains("diamond_sword")) return "diamond";
        if (itemString.contains("golden_sword")) return "golden";
        if (itemString.contains("iron_sword")) return "iron";
        // Null leaves the returned value unchanged.
        return null;
    }
}
