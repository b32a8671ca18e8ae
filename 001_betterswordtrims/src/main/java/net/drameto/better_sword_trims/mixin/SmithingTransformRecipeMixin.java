/*
 * Adjusts a smithing transform result when the addition is crying obsidian and the output is an
 * iron, golden, diamond or netherite sword. If the base sword carries a copper trim, the result's
 * max durability is divided by that sword type's copper durability multiplier from config. The
 * damage is then rescaled to keep the same worn fraction, and the trim is removed. The two private
 * helpers pick out the four swords and map each one to the type prefix of its config key.
 */
package net.drameto.better_sword_trims.mixin;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.drameto.better_sword_trims.component.ModDataComponents;
import net.drameto.better_sword_trims.config.ConfigManager;
import net.drameto.better_sword_trims.config.SwordConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SmithingTransformRecipe.class)
public class SmithingTransformRecipeMixin {
    /**
     * Runs at each return of assemble. The returned stack is the same mutable object the caller
     * gets, so the edits below change the crafted item in place.
     */
    @Inject(method = "assemble(Lnet/minecraft/world/item/crafting/SmithingRecipeInput;Lnet/minecraft/core/HolderLookup$Provider;)Lnet/minecraft/world/item/ItemStack;",
            at = @At("RETURN"))
    private void onAssemble(SmithingRecipeInput input, HolderLookup.Provider registries, CallbackInfoReturnable<ItemStack> cir) {
        ItemStack result = cir.getReturnValue();
        ItemStack base = input.base();
        ItemStack addition = input.addition();

        // 检查是否是剑锻造
        if (!result.isEmpty() && better_sword_trims$isSword(result) &&
                addition.is(Items.CRYING_OBSIDIAN)) {

            // 检查基础物品是否带铜纹饰（通过 DataComponent 判断）
            ModDataComponents.SwordTrimComponent oldTrim = base.get(ModDataComponents.TRIM.get());
            // The ingredient id is compared as a string, and only the copper id leads to a
            // durability change here.
            if (oldTrim != null && "minecraft:copper_ingot".equals(oldTrim.getIngredient())) {
                String swordType = better_sword_trims$getSwordType(result);
                if (swordType != null) {
                    // Keys look like "diamond_copper" or "iron_copper".
                    String configKey = swordType + "_copper";
                    SwordConfig cfg = ConfigManager.getConfig(configKey);

                    int currentMaxDurability = result.getMaxDamage();
                    // The result's max damage is taken to include the copper bonus carried over
                    // from the base, so 500 with multiplier 2 gives 250. The int cast truncates,
                    // so 501 also gives 250.
                    int baseDurability = (int)(currentMaxDurability / cfg.durabilityMultiplier);

                    int currentDamage = result.getDamageValue();
                    // The worn fraction is kept rather than the raw damage, and a zero max gives
                    // ratio 0 instead of a division by zero.
                    float damageRatio = currentMaxDurability > 0 ? (float)currentDamage / currentMaxDurability : 0;

                    result.set(DataComponents.MAX_DAMAGE, baseDurability);
                    // With damage 100 of 500 the ratio is 0.2, so the new damage is (int)(250 *
                    // 0.2) = 50.
                    result.setDamageValue((int)(baseDurability * damageRatio));
                    // Drops the copied copper trim with its bonus, so a re-trim never divides again.
                    result.remove(ModDataComponents.TRIM.get());
                }
            }
        }
    }

    @Unique
    private boolean better_sword_trims$isSword(ItemStack stack) {
        // Matches by item identity, so every other sword is left alone.
        return stack.getItem() == Items.IRON_SWORD || stack.getItem() == Items.GOLDEN_SWORD ||
               stack.getItem() == Items.DIAMOND_SWORD || stack.getItem() == Items.NETHERITE_SWORD;
    }

    @Unique
    private String better_sword_trims$getSwordType(ItemStack stack) {
        // Returns the config key prefix, or null for items outside the four swords, in which case
        // no durability change happens.
        if (stack.getItem() == Items.NETHERITE_SWORD) return "netherite";
        if (stack.getItem() == Items.DIAMOND_SWORD) return "diamond";
        if (stack.getItem() == Items.GOLDEN_SWORD) return "golden";
        if (stack.getItem() == Items.IRON_SWORD) return "iron";
        return null;
    }
}
