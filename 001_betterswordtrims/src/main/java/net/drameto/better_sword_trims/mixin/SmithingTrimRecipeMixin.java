/*
 * Extends smithing trim assembly so that an iron, golden, diamond or netherite sword trimmed with
 * the spike template records its trim material in a custom TRIM component. Before the new trim is
 * written, a copper trim already on the base has its bonus stripped by dividing max damage by the
 * copper multiplier from config. After the new trim is written, a copper trim multiplies the max
 * damage back up. Damage is rescaled at each step to keep the worn fraction, and the private
 * helpers check the sword, map the addition to a material id and give the config key prefix.
 */
package net.drameto.better_sword_trims.mixin;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.crafting.SmithingTrimRecipe;
import net.drameto.better_sword_trims.component.ModDataComponents;
import net.drameto.better_sword_trims.config.ConfigManager;
import net.drameto.better_sword_trims.config.SwordConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SmithingTrimRecipe.class)
public class SmithingTrimRecipeMixin {

    /**
     * Injected at return so the already assembled result can be edited in place, since the
     * returned stack is the caller's object.
     */
    @Inject(method = "assemble(Lnet/minecraft/world/item/crafting/SmithingRecipeInput;Lnet/minecraft/core/HolderLookup$Provider;)Lnet/minecraft/world/item/ItemStack;",
            at = @At("RETURN"))
    private void onAssemble(SmithingRecipeInput input, HolderLookup.Provider registries, CallbackInfoReturnable<ItemStack> cir) {
        ItemStack result = cir.getReturnValue();
        ItemStack template = input.template();
        ItemStack addition = input.addition();
        ItemStack base = input.base();

        // 检查条件
        if (!result.isEmpty() &&
                better_sword_trims$isSword(result) &&
                !template.isEmpty() &&
                template.getItem().toString().contains("spike_armor_trim_smithing_template")) {

            // Any addition outside the six listed items gives null, which skips every change below
            // and leaves the result as the trim recipe built it.
            String trimMaterial = better_sword_trims$getTrimMaterialFromItem(addition);
            if (trimMaterial != null) {
                // ---------- 处理铜纹饰耐久还原 ----------
                // 读取旧剑上的纹饰数据，判断是否是铜纹饰
                ModDataComponents.SwordTrimComponent oldTrim = base.get(ModDataComponents.TRIM.get());
                // The old trim is read from the base, not the result, so the check reflects what
                // the sword carried before this craft.
                if (oldTrim != null && "minecraft:copper_ingot".equals(oldTrim.getIngredient())) {
                    String swordType = better_sword_trims$getSwordType(result);
                    if (swordType != null) {
                        String configKey = swordType + "_copper";
                        SwordConfig cfg = ConfigManager.getConfig(configKey);

                        // 获取当前完整的最大耐久（已应用乘数）
                        int currentMaxDurability = result.getMaxDamage();
                        // 计算原始基础耐久
                        int baseDurability = (int)(currentMaxDurability / cfg.durabilityMultiplier);

                        // 保存当前损坏值，并计算损坏比例，以便后续还原
                        int currentDamage = result.getDamageValue();
                        // For example, an iron sword with copper max 500 at multiplier 2 and
                        // damage 100 drops to max 250 and damage (int)(250 * 0.2) = 50. A zero max
                        // gives ratio 0.
                        float damageRatio = currentMaxDurability > 0 ? (float)currentDamage / currentMaxDurability : 0;

                        // 设置新的最大耐久（原始耐久）
                        result.set(DataComponents.MAX_DAMAGE,baseDurability);

                        // 按比例恢复损坏值
                        result.setDamageValue((int)(baseDurability * damageRatio));
                    }
                }

                // ---------- 写入新纹饰数据组件 ----------
                ModDataComponents.SwordTrimComponent trimComponent = new ModDataComponents.SwordTrimComponent(trimMaterial);
                // Written after the strip step and before the copper step, so the next block reads
                // a max damage free of any old bonus. Setting the component replaces the trim
                // copied from the base.
                result.set(ModDataComponents.TRIM.get(), trimComponent);

                // 如果新纹饰是铜纹饰，需要按新比例增加耐久
                if (trimMaterial.equals("minecraft:copper_ingot")) {
                    String swordType = better_sword_trims$getSwordType(result);
                    if (swordType != null) {
                        String configKey = swordType + "_copper";
                        SwordConfig cfg = ConfigManager.getConfig(configKey);

                        // 此时 result 的最大耐久为基础值
                        int baseDurability = result.getMaxDamage();
                        // Continuing the example, 250 * 2 gives 500 again and damage returns to
                        // (int)(500 * 0.2) = 100. Copper re-applied over copper ends where it
                        // started, apart from int truncation.
                        int newMaxDurability = (int)(baseDurability * cfg.durabilityMultiplier);

                        // 计算当前损坏比例
                        int currentDamage = result.getDamageValue();
                        // A zero base durability yields ratio 0 instead of dividing by zero.
                        float damageRatio = baseDurability > 0 ? (float)currentDamage / baseDurability : 0;

                        // 应用新耐久并按比例还原损坏值
                        result.set(DataComponents.MAX_DAMAGE,newMaxDurability);
                        result.setDamageValue((int)(newMaxDurability * damageRatio));
                    }
                }
            }

        }
    }

    @Unique
    private boolean better_sword_trims$isSword(ItemStack stack) {
        // Identity checks on the item, so other swords never get a trim component.
        return stack.getItem() == Items.IRON_SWORD || stack.getItem() == Items.GOLDEN_SWORD ||
               stack.getItem() == Items.DIAMOND_SWORD || stack.getItem() == Items.NETHERITE_SWORD;
    }

    @Unique
    private String better_sword_trims$getTrimMaterialFromItem(ItemStack item) {
        if (item.isEmpty()) return null;
        // Ids use the namespaced form that is stored in the trim component and compared in the
        // copper checks.
        if (item.is(Items.COPPER_INGOT)) return "minecraft:copper_ingot";
        if (item.is(Items.EMERALD)) return "minecraft:emerald";
        if (item.is(Items.LAPIS_LAZULI)) return "minecraft:lapis_lazuli";
        if (item.is(Items.QUARTZ)) return "minecraft:quartz";
        if (item.is(Items.REDSTONE)) return "minecraft:redstone";
        if (item.is(Items.CRYING_OBSIDIAN)) return "minecraft:crying_obsidian";
        return null;
    }

    @Unique
    private String better_sword_trims$getSwordType(ItemStack stack) {
        // Prefix of the copper config key, such as "golden" in "golden_copper". Callers only reach
        // this after isSword passed, so it is non-null there.
        if (stack.getItem() == Items.NETHERITE_SWORD) return "netherite";
        if (stack.getItem() == Items.DIAMOND_SWORD) return "diamond";
        if (stack.getItem() == Items.GOLDEN_SWORD) return "golden";
        if (stack.getItem() == Items.IRON_SWORD) return "iron";
        return null;
    }
}
