package net.drameto.better_sword_trims.event;

import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.drameto.better_sword_trims.command.ReloadCommand;
import net.drameto.better_sword_trims.util.TrimEffectHelper;

@EventBusSubscriber(modid = "better_sword_trims")
public class ModEvents {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ReloadCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {

        // Returns early while TrimEffectHelper reports area damage in progress, so damage dealt by
        // a trim effect cannot trigger another trim effect.
        if (TrimEffectHelper.isApplyingAreaDamage()) {
            return;
        }

        // Uses the direct entity, so hits through a non-living entity such as a projectile never
        // apply trim effects.
        if (event.getSource().getDirectEntity() instanceof LivingEntity attacker) {
            ItemStack weapon = attacker.getMainHandItem();
            if (!weapon.isEmpty() && weapon.getItem().toString().contains("sword")) {
                TrimEffectHelper.applyTrimEffect(weapon, event.getEntity(), attacker);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingExperienceDrop(LivingExperienceDropEvent event) {
        LivingEntity entity = event.getEntity();
        int originalXp = event.getDroppedExperience();
        int finalXp = originalXp;

        Set<String> tags = entity.getTags();

        // 石英
        if (tags.contains("better_sword_trims:quartz_kill")) {
            // Doubles the original drop before the extra_xp additions, so those are never doubled.
            // For example, 5 XP with extra_xp_3 gives 13.
            finalXp = originalXp * 2;
            entity.removeTag("better_sword_trims:quartz_kill");
        }

        String prefix = "better_sword_trims:extra_xp_";
        // 遍历副本，循环中会移除标签
        for (String tag : Set.copyOf(tags)) {
            if (tag.startsWith(prefix)) {
                String num = tag.substring(prefix.length());
                try {
                    // A non-numeric suffix adds nothing, but the tag is still removed below so it
                    // cannot be counted on a later drop.
                    int add = Integer.parseInt(num);
                    finalXp += add;
                } catch (NumberFormatException ignored) {

                }

                entity.removeTag(tag);
            }
        }

        event.setDroppedExperience(finalXp);
    }
}
