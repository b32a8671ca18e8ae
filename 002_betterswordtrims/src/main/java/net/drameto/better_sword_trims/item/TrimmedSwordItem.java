/*
 * Sword item bound to one TrimMaterial, with a SwordConfig fetched by configKey in the
 * constructor. Each hit runs a per-material effect on the target, but only where the world is a
 * class_3218. The effect is one of these: a timed effect on the target and on nearby entities of
 * its type, marker tags that LivingEntityMixin later turns into extra experience, a timed effect
 * with a configured amplifier, or falloff damage to entities around the target. Durability comes
 * from a private tier, and the tooltip puts an upgrade block before the superclass lines.
 */
package net.drameto.better_sword_trims.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1836;
import net.minecraft.class_1856;
import net.minecraft.class_2248;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_6862;
import net.drameto.better_sword_trims.config.ConfigManager;
import net.drameto.better_sword_trims.config.SwordConfig;
import net.drameto.better_sword_trims.swords.ModItems;

public class TrimmedSwordItem extends class_1829 {
    private final ModItems.TrimMaterial trimMaterial;
    private final String configKey;
    /**
     * Fetched once in the constructor by configKey and read on every hit.
     */
    private final SwordConfig cfg;
    
    public TrimmedSwordItem(
            int baseDurability,
            int actualDurability,
            float attackDamage,
            float attackSpeed,
            ModItems.TrimMaterial trimMaterial,
            String configKey,
            class_1792.class_1793 settings
    ) {
        // Both CustomTier instances get actualDurability and 0 damage; the sword's damage comes
        // only from the modifier built here with (int)attackDamage - 1, so 7.5 becomes 6 and any
        // fraction is dropped.
        super(
            new CustomTier(actualDurability, 0.0F),
            settings.method_57348(class_1829.method_57394(new CustomTier(actualDurability, 0.0F), (int)attackDamage - 1, attackSpeed))
        );
        this.trimMaterial = trimMaterial;
        this.configKey = configKey;
        this.cfg = ConfigManager.getConfig(configKey);
    }
    
    /**
     * Holds only a durability and a damage bonus; every other value is a constant, so two
     * instances built with the same arguments behave the same.
     */
    private static class CustomTier implements class_1832 {
        private final int durability;
        private final float attackDamage;
        
        public CustomTier(int durability, float attackDamage) {
            this.durability = durability;
            this.attackDamage = attackDamage;
        }
        
        @Override
        public int method_8025() {
            return durability;
        }
        
        @Override
        public float method_8027() {
            return 8.0f;
        }
        
        @Override
        public float method_8028() {
            return attackDamage;
        }
        
        @Override
        public class_6862<class_2248> method_58419() {
            return null;
        }
        
        @Override
        public int method_8026() {
            return 14; // Iron enchantability
        }
        
        @Override
        public class_1856 method_8023() {
            return class_1856.field_9017;
        }
    }
    
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // applyTrimEffect casts the world to class_3218, so the effect runs only when this flag is
        // false; super is called on both sides either way.
        if (!target.method_37908().field_9236) {
            applyTrimEffect(stack, target, attacker);
        }
        
        return super.method_7873(stack, target, attacker);
    }
    
    /**
     * Effects land on the target and its surroundings only; COPPER does nothing, and a material
     * without a case would also do nothing, since this switch statement need not be exhaustive.
     */
    private void applyTrimEffect(class_1799 stack, class_1309 target, class_1309 attacker) {
        class_3218 level = (class_3218) target.method_37908();
        
        // Apply effects based on trim material
        switch (trimMaterial) {
            case LAPIS:
                // Highlight same mob type
                int glowTicks = (int)(cfg.highlights.durationSeconds * 20.0);
                // glowTicks is durationSeconds times 20, truncated: 2.5 s gives 50 and 0.04 s
                // gives 0, in which case no effect is added to the target or its neighbours.
                if (glowTicks > 0) target.method_6092(new class_1293(class_1294.field_5912, glowTicks, 0));
                highlightSameTypeEntities(target, level, glowTicks);
                break;
                
            case QUARTZ:
                // Add experience bonus tags
                target.method_5780("better_sword_trims:quartz_kill");
                int extraXp = cfg == null ? 0 : cfg.experience;
                // The amount is encoded in the tag name, e.g. experience 5 gives
                // "better_sword_trims:extra_xp_5"; with no config it is extra_xp_0, which adds
                // nothing when LivingEntityMixin parses it.
                target.method_5780("better_sword_trims:extra_xp_" + extraXp);
                break;
                
            case EMERALD:
                // Levitation effect
                int levTicks = (int)(cfg.levitation.durationSeconds * 20.0);
                int levAmp = cfg == null ? 0 : cfg.levitation.amplifier;
                if (levTicks > 0) target.method_6092(new class_1293(class_1294.field_5902, levTicks, levAmp));
                break;
                
            case REDSTONE:
                // Slowness effect
                int slowTicks = (int)(cfg.slowness.durationSeconds * 20.0);
                int slowAmp = cfg == null ? 0 : cfg.slowness.amplifier;
                if (slowTicks > 0) target.method_6092(new class_1293(class_1294.field_5909, slowTicks, slowAmp));
                break;
                
            case WEEPING_OBSIDIAN:
                // Area damage
                applyAreaDamage(stack, target, attacker, level);
                break;
                
            case COPPER:
                // No special effect
                break;
        }
    }
    
    private void highlightSameTypeEntities(class_1309 sourceEntity, class_3218 level, int glowTicks) {
        class_1299<?> sourceType = sourceEntity.method_5864();
        // The search box is the source's bounding box grown by 32 on every side, and the predicate
        // compares entity types by identity and excludes the source itself.
        class_238 searchBox = sourceEntity.method_5829().method_1014(32.0);
        
        List<class_1309> nearbyEntities = level.method_8390(class_1309.class, searchBox, 
            entity -> entity.method_5864() == sourceType && entity != sourceEntity
        );
        
        for (class_1309 entity : nearbyEntities) {
            if (glowTicks > 0) entity.method_6092(new class_1293(class_1294.field_5912, glowTicks, 0));
        }
    }
    
    /**
     * Hits every entity in a box grown by 3 around the target, except the target and attacker,
     * that passes method_5805. The damage source is built from the attacker, and particles spawn
     * at each victim's position raised by half of method_17682.
     */
    private void applyAreaDamage(class_1799 stack, class_1309 target, class_1309 attacker, class_3218 level) {
        float radius = 3.0f;
        class_238 searchBox = target.method_5829().method_1014(radius);
        float baseDamage = (float) attacker.method_45325(class_5134.field_23721);
        
        List<class_1309> nearbyEntities = level.method_8390(class_1309.class, searchBox, 
            entity -> entity != target && entity != attacker && entity.method_5805()
        );
        
        double configured = cfg == null ? 0.0 : cfg.areaDamage.amount;

        for (class_1309 entity : nearbyEntities) {
            double distance = entity.method_5739(target);

            float damage;
            // A configured amount above 0 replaces the scaled damage for every victim; 0 or a
            // negative amount falls back to scaling.
            if (configured > 0.0) {
                // Use configured fixed amount for area damage
                damage = (float) configured;
            } else {
                // Default scaling
                float damageMultiplier = (float)(1.0 - (distance / radius * 0.5)); // 50% at edge, 100% at center
                // The multiplier is 1 at distance 0 and 0.5 at distance 3, then halved: with
                // baseDamage 8 at distance 1.5 the damage is 8 * 0.75 * 0.5 = 3.0.
                damage = baseDamage * damageMultiplier * 0.5f;
            }

            entity.method_5643(target.method_37908().method_48963().method_48812(attacker), damage);

            level.method_14199(class_2398.field_11227, 
                entity.method_23317(), entity.method_23318() + entity.method_17682() * 0.5, entity.method_23321(), 
                2, 0.2, 0.2, 0.2, 0.0);
        }
    }
    
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Add trim info
        tooltip.add(class_2561.method_43470("Upgrade:").method_27692(class_124.field_1080));
        // A switch expression over the enum must name every constant, so a new TrimMaterial fails
        // to compile until it gets a case here.
        String materialName = switch (trimMaterial) {
            case LAPIS -> "Lapis Lazuli";
            case QUARTZ -> "Quartz";
            case COPPER -> "Copper";
            case EMERALD -> "Emerald";
            case REDSTONE -> "Redstone";
            case WEEPING_OBSIDIAN -> "Crying Obsidian";
        };
        tooltip.add(class_2561.method_43470(" " + materialName + " Material").method_27692(trimMaterial.getColor()));
        tooltip.add(class_2561.method_43470(" " + trimMaterial.getDescription()).method_27692(trimMaterial.getColor()));
        
        super.method_7851(stack, context, tooltip, type);
    }
    
    public ModItems.TrimMaterial getTrimMaterial() {
        return trimMaterial;
    }
}
