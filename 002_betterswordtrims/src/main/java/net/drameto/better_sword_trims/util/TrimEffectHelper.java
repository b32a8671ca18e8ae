/*
 * Turns a sword hit into its trim's effect. applyTrimEffect reads the trim component from the
 * stack, maps its ingredient id to a TrimMaterial, takes the sword type from the item id and looks
 * up a SwordConfig under a key such as diamond_lapis. On the server only, applyEffect then
 * dispatches on the material to potion effects, strings on the target, or area damage. A missing
 * component, unknown ingredient or unrecognised sword means no effect, while a missing config
 * turns every duration and amount into zero. The static applyingAreaDamage flag is read through
 * isApplyingAreaDamage.
 */
package net.drameto.better_sword_trims.util;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.drameto.better_sword_trims.component.ModDataComponents;
import net.drameto.better_sword_trims.config.ConfigManager;
import net.drameto.better_sword_trims.config.SwordConfig;
import net.drameto.better_sword_trims.swords.ModItems;

public class TrimEffectHelper {
    /**
     * Static state shared by every world and thread, set and cleared only around the damage loop
     * in applyAreaDamage.
     */
    private static boolean applyingAreaDamage;

    /**
     * True only while applyAreaDamage is damaging the entities around a target.
     */
    public static boolean isApplyingAreaDamage() {
        return applyingAreaDamage;
    }
    
    /**
     * Maps ingredient ID to TrimMaterial enum
     */
    public static ModItems.TrimMaterial getTrimMaterialFromIngredient(String ingredient) {
        // Any other id returns null, which applyTrimEffect treats as no trim.
        return switch (ingredient) {
            case "minecraft:crying_obsidian" -> ModItems.TrimMaterial.WEEPING_OBSIDIAN;
            case "minecraft:lapis_lazuli" -> ModItems.TrimMaterial.LAPIS;
            case "minecraft:emerald" -> ModItems.TrimMaterial.EMERALD;
            case "minecraft:quartz" -> ModItems.TrimMaterial.QUARTZ;
            case "minecraft:redstone" -> ModItems.TrimMaterial.REDSTONE;
            case "minecraft:copper_ingot" -> ModItems.TrimMaterial.COPPER;
            default -> null;
        };
    }
    
    /**
     * Get substring from item name to determine custom sword material type
     * Examples: 
     * custom1_netherite_sword -> netherite
     * custom2_diamond_sword -> diamond 
     */
    public static String getSwordTypeFromItem(class_1799 stack) {
        // Matching is by substring on the item's string form, so any id containing diamond_sword,
        // such as custom1_diamond_sword, counts as diamond.
        String itemId = stack.method_7909().toString();

        if (itemId.contains("netherite_sword")) return "netherite";
        if (itemId.contains("diamond_sword")) return "diamond";
        if (itemId.contains("golden_sword")) return "golden";
        if (itemId.contains("iron_sword")) return "iron";

        // Swords of other materials, such as wooden or stone, give null and so get no trim effect.
        return null;
    }
    
    /**
     * Apply the sword's trim effect to the hit target
     */
    public static void applyTrimEffect(class_1799 stack, class_1309 target, class_1309 attacker) {
        ModDataComponents.SwordTrimComponent trimComponent = stack.method_57824(ModDataComponents.TRIM);
        if (trimComponent == null) return;
        
        ModItems.TrimMaterial trimMaterial = getTrimMaterialFromIngredient(trimComponent.getIngredient());
        if (trimMaterial == null) return;

        String swordType = getSwordTypeFromItem(stack);
        if (swordType == null) return;

        // For example, a netherite sword with crying obsidian gives the key
        // netherite_weeping_obsidian.
        String configKey = swordType + "_" + trimMaterial.getName();
        SwordConfig cfg = ConfigManager.getConfig(configKey);
        
        class_1937 world = target.method_37908();
        // Client worlds return here. The instanceof check also yields the server world type needed
        // below for entity searches and particles.
        if (world.field_9236) return;
        if (!(world instanceof class_3218 serverWorld)) return;
        
        applyEffect(trimMaterial, cfg, stack, target, attacker, serverWorld);
    }

    private static void applyEffect(ModItems.TrimMaterial trimMaterial, SwordConfig cfg, class_1799 stack, class_1309 target, class_1309 attacker, class_3218 serverWorld) {
        switch (trimMaterial) {
            case LAPIS -> {
                // Seconds become ticks at 20 per second: 1.5 s gives 30 ticks. The cast truncates,
                // so 0.04 s gives 0 and no glow.
                int glowTicks = cfg == null ? 0 : (int)(cfg.highlights.durationSeconds * 20.0);
                if (glowTicks > 0) {
                    target.method_6092(new class_1293(
                            class_1294.field_5912,
                            glowTicks,
                            0
                    ));
                }
                // Called even when glowTicks is 0. The helper still searches for neighbours but
                // applies nothing.
                highlightSameTypeEntities(target, serverWorld, glowTicks);
            }

            case QUARTZ -> {
                // Two strings go onto the target: a fixed marker, then extra_xp_ followed by the
                // configured amount, such as extra_xp_5. With no config the suffix is 0.
                target.method_5780("better_sword_trims:quartz_kill");
                int extraXp = cfg == null ? 0 : cfg.experience;
                target.method_5780("better_sword_trims:extra_xp_" + extraXp);
            }

            case EMERALD -> {
                int levTicks = cfg == null ? 0 : (int)(cfg.levitation.durationSeconds * 20.0);
                int levAmp = cfg == null ? 0 : cfg.levitation.amplifier;
                // A duration of 0 or less skips the effect, whatever the amplifier is.
                if (levTicks > 0) {
                    target.method_6092(new class_1293(
                            class_1294.field_5902,
                            levTicks,
                            levAmp
                    ));
                }
            }

            case REDSTONE -> {
                int slowTicks = cfg == null ? 0 : (int)(cfg.slowness.durationSeconds * 20.0);
                int slowAmp = cfg == null ? 0 : cfg.slowness.amplifier;
                if (slowTicks > 0) {
                    target.method_6092(new class_1293(
                            class_1294.field_5909,
                            slowTicks,
                            slowAmp
                    ));
                }
            }

            case WEEPING_OBSIDIAN -> applyAreaDamage(stack, target, attacker, serverWorld, cfg);

            // COPPER reaches this branch, so it has no on-hit effect here.
            default -> {}
        }
    }
    
    /**
     * Lapis effect: Apply glowing to all entities of same type within 32 blocks
     */
    private static void highlightSameTypeEntities(class_1309 target, class_3218 world, int glowTicks) {
        // Types are compared by identity with ==, so only entities of this exact type match.
        class_1299<?> targetType = target.method_5864();
        
        // The target's box grows 32 blocks on every side, making a cube rather than a sphere, so
        // its corners reach farther than 32.
        class_238 searchArea = target.method_5829().method_1014(32.0D);

        List<class_1309> nearbyEntities = world.method_8390(
                class_1309.class,
                searchArea,
                candidate -> candidate.method_5864() == targetType && candidate != target
        );

        for (class_1309 entity : nearbyEntities) {
            if (glowTicks > 0) {
                entity.method_6092(new class_1293(
                        class_1294.field_5912,
                        glowTicks,
                        0
                ));
            }
        }
    }

    /**
     * Weeping Obsidian effect: Area damage
     */
    private static void applyAreaDamage(class_1799 stack, class_1309 target, class_1309 attacker, class_3218 world, SwordConfig cfg) {
        // The same box growth, here by 3 blocks, bounds the area damage.
        class_238 damageArea = target.method_5829().method_1014(3.0D);

        // This attacker attribute value is the base for the fallback damage formula only.
        float baseDamage = (float) attacker.method_45325(class_5134.field_23721);
        List<class_1309> nearbyEntities = world.method_8390(
                class_1309.class,
                damageArea,
                candidate -> candidate != target && candidate != attacker && candidate.method_5805()
        );
        
        double configured = cfg == null ? 0.0 : cfg.areaDamage.amount;

        // Each hit below fires ALLOW_DAMAGE again; the flag tells ModEvents not to start
        // another trim effect from it.
        applyingAreaDamage = true;
        for (class_1309 entity : nearbyEntities) {
            double distance = entity.method_5739(target);
            float damage;
            // A positive configured amount replaces the distance formula. Zero or no config uses
            // the formula.
            if (configured > 0.0) {
                damage = (float) configured;
            } else {
                // The multiplier falls from 1.0 at the target to 0.5 at distance 3. With base 8
                // and distance 1.5, it is 0.75 and the damage is 8 × 0.75 × 0.5 = 3.
                float damageMultiplier = (float) (1.0 - (distance / 3.0) * 0.5);
                damage = baseDamage * damageMultiplier * 0.5f;
            }
            // The damage source names the attacker, so the hit is credited to them.
            entity.method_5643(world.method_48963().method_48812(attacker), damage);
            
            // Two particles spawn at each hit entity's mid-height, spread by 0.2 on each axis.
            world.method_14199(
                class_2398.field_11227,
                entity.method_23317(),
                entity.method_23318() + entity.method_17682() * 0.5,
                entity.method_23321(),
                2,
                0.2,
                0.2,
                0.2,
                0.0
            );
        }
        // Cleared so that later ordinary hits are handled as trim hits again.
        applyingAreaDamage = false;
    }
}
