/*
 * Rewrites the return value of class_1309's method_59923 from marker tags on the entity:
 * quartz_kill doubles it and each extra_xp_<n> tag adds n. Each tag read is removed, so it applies
 * only once.
 */
package net.drameto.better_sword_trims.mixin;

import java.util.Set;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityMixin {
    
    @Inject(method = "method_59923(Lnet/minecraft/class_3218;Lnet/minecraft/class_1297;)I", at = @At("RETURN"), cancellable = true)
    private void onGetExperienceReward(CallbackInfoReturnable<Integer> cir) {
        class_1309 livingEntity = (class_1309) (Object) this;
        
        Set<String> tags = livingEntity.method_5752();
        int originalXp = cir.getReturnValueI();
        int finalXp = originalXp;
        
        // Handle quartz sword double XP
        if (tags.contains("better_sword_trims:quartz_kill")) {
            // Doubling comes before the extras: 10 with extra_xp_5 gives 20 + 5 = 25.
            finalXp = originalXp * 2;
            livingEntity.method_5738("better_sword_trims:quartz_kill");
        }
        
        // Handle extra XP from config
        String prefix = "better_sword_trims:extra_xp_";
        // Loops over a copy so removing tags at 424 doesn't disturb the iteration.
        for (String tag : Set.copyOf(tags)) {
            if (tag.startsWith(prefix)) {
                String extraXpStr = tag.substring(prefix.length());
                try {
                    // A non-integer suffix adds nothing, yet its tag is still removed below.
                    int extraXp = Integer.parseInt(extraXpStr);
                    finalXp += extraXp;
                } catch (NumberFormatException e) {
                    // Invalid number, ignore
                }
                livingEntity.method_5738(tag);
            }
        }
        
        // Update XP if changed
        if (finalXp != originalXp) {
            cir.setReturnValue(finalXp);
        }
    }
}
