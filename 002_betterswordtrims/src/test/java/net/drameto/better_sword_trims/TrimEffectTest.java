/*
 * Checks what each trim does when its sword lands a hit. Player hits reach it through
 * AttackEntityCallback and mob hits through the damage call. It covers emerald levitation,
 * redstone slowness, and lapis glow spreading to nearby mobs of the same kind. It also covers
 * quartz experience tags read back by the experience call, and crying obsidian area damage with
 * distance fall-off or a configured amount. SwordConfig seconds appear at 20 per second, so 2.0,
 * 3.0 and 5.0 become 40, 60 and 100. Tests that rewrite the config reset it in a finally block.
 */
package net.drameto.better_sword_trims;

import static net.drameto.better_sword_trims.Host.VILLAGER;
import static net.drameto.better_sword_trims.Host.ZOMBIE;
import static net.drameto.better_sword_trims.Host.mob;
import static net.drameto.better_sword_trims.Host.sword;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

class TrimEffectTest {
    private static final String QUARTZ_KILL = "better_sword_trims:quartz_kill";

    /**
     * Instance fields, so each test gets a fresh world and player from JUnit's new instance per
     * test; mobs start at 20 health in the checks below.
     */
    private final class_3218 world = new class_3218();
    private final class_1657 player = world.spawnEntity(new class_1657(world), 0, 0, 0);

    @BeforeAll
    static void start() {
        Host.start();
    }

    /** A player's attack as the game reports it to AttackEntityCallback. */
    private class_1309 hit(class_1799 weapon, class_1937 world) {
        // The target always spawns at x = 2, two blocks from the player at the origin, and the
        // distances in the tests below are measured from it.
        class_1309 target = mob(world, ZOMBIE, 2);
        player.setMainHand(weapon);
        // The callback must give back this same result for every hit, trimmed or not.
        assertEquals(class_1269.field_5811, AttackEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, target, null));
        return target;
    }

    @Test
    void emeraldLevitatesAndRedstoneSlowsTheTarget() {
        assertEquals(new class_1293(class_1294.field_5902, 40, 0),
                hit(sword(class_1802.field_8802, "minecraft:emerald"), world).getStatusEffect(class_1294.field_5902));
        assertEquals(new class_1293(class_1294.field_5909, 60, 1),
                hit(sword(class_1802.field_8371, "minecraft:redstone"), world).getStatusEffect(class_1294.field_5909));
    }

    @Test
    void lapisMakesTheTargetAndItsKindNearbyGlow() {
        // With the target at 2, the zombie at 30 is 28 away and glows, the one at 40 is 38 away
        // and does not, and the villager at 5 is close but of another kind.
        class_1309 sameKindNear = mob(world, ZOMBIE, 30);
        class_1309 sameKindFar = mob(world, ZOMBIE, 40);
        class_1309 otherKind = mob(world, VILLAGER, 5);
        class_1309 target = hit(sword(class_1802.field_8845, "minecraft:lapis_lazuli"), world);
        assertEquals(new class_1293(class_1294.field_5912, 100, 0), target.getStatusEffect(class_1294.field_5912));
        assertEquals(100, sameKindNear.getStatusEffect(class_1294.field_5912).duration());
        assertNull(sameKindFar.getStatusEffect(class_1294.field_5912));
        assertNull(otherKind.getStatusEffect(class_1294.field_5912));
    }

    @Test
    void quartzKillDoublesTheExperienceThenAddsTheBonusAndClearsTheTags() {
        class_1309 target = hit(sword(class_1802.field_22022, "minecraft:quartz"), world);
        // The quartz hit tags the target with the kill marker and the configured 5 extra
        // experience.
        assertEquals(Set.of(QUARTZ_KILL, "better_sword_trims:extra_xp_5"), target.method_5752());
        target.setExperience(5);
        // The base 5 is doubled to 10 and the tagged 5 is added, giving 15; the tags are then
        // removed, so a second call yields only the base 5.
        assertEquals(15, target.method_59923(world, player));
        assertTrue(target.method_5752().isEmpty());
        assertEquals(5, target.method_59923(world, player));
    }

    @Test
    void unparseableExtraXpAddsNothingButIsRemoved() {
        class_1309 target = mob(world, ZOMBIE, 2);
        target.setExperience(5);
        // A tag whose suffix is not a number is dropped without adding anything.
        target.method_5780("better_sword_trims:extra_xp_lots");
        assertEquals(5, target.method_59923(world, player));
        assertTrue(target.method_5752().isEmpty());
    }

    @Test
    void deathClearsLeftoverExperienceTags() {
        class_1309 target = hit(sword(class_1802.field_22022, "minecraft:quartz"), world);
        // 100 damage kills the target, and dying removes the tags, so no bonus lingers.
        target.method_5643(new class_1282(null), 100);
        assertTrue(target.method_5752().isEmpty());
    }

    @Test
    void cryingObsidianDamagesTheOthersAroundTheTargetWithFallOff() {
        // Attack damage 8 feeds the fall-off: a mob d blocks from the target takes 8 × (1 − d ÷ 3
        // × 0.5) × 0.5.
        player.setAttackDamage(8);
        class_1309 near = mob(world, VILLAGER, 3.5);
        // Measured from the target at 2, near is 1.5 away (8 × 0.75 × 0.5 = 3, leaving 17), edge
        // is 3 away (8 × 0.5 × 0.5 = 2, leaving 18), and far is 7 away and out of range.
        class_1309 edge = mob(world, ZOMBIE, 5);
        class_1309 far = mob(world, ZOMBIE, 9);
        class_1309 target = hit(sword(class_1802.field_8802, "minecraft:crying_obsidian"), world);
        assertEquals(20 - 8 * (1 - 1.5f / 3 * 0.5f) * 0.5f, near.getHealth(), 1e-4);
        assertEquals(20 - 8 * (1 - 3f / 3 * 0.5f) * 0.5f, edge.getHealth(), 1e-4);
        assertEquals(20, far.getHealth());
        // The hit target and the player take none of the area damage, and the callback itself
        // deals the target no damage.
        assertEquals(20, target.getHealth());
        assertEquals(20, player.getHealth());
        // One area hit gives two particle entries of two particles each.
        assertEquals(2, world.getParticles().size());
        assertTrue(world.getParticles().stream().allMatch(particles -> particles.count() == 2));
    }

    @Test
    void configuredAreaAmountReplacesTheFallOff() {
        // A configured 3.0 is dealt as is, so the villager 1.5 away loses exactly 3.
        Host.writeConfig("{\"diamond_weeping_obsidian\": {\"areaDamage\": {\"amount\": 3.0}}}");
        try {
            class_1309 near = mob(world, VILLAGER, 3.5);
            hit(sword(class_1802.field_8802, "minecraft:crying_obsidian"), world);
            assertEquals(17, near.getHealth(), 1e-4);
        } finally {
            Host.resetConfig();
        }
    }

    @Test
    void playerHitInTheGamesOrderAppliesTheAreaDamageOnce() {
        Host.writeConfig("{\"netherite_weeping_obsidian\": {\"areaDamage\": {\"amount\": 3.0}}}");
        try {
            class_1309 other = mob(world, ZOMBIE, 3.5);
            class_1309 target = hit(sword(class_1802.field_22022, "minecraft:crying_obsidian"), world);
            // In the game's order, the callback is followed by the damage call for the same hit:
            // other loses its 3 only once, and the target loses just the 8 of the hit.
            target.method_5643(world.method_48963().method_48812(player), 8);
            assertEquals(17, other.getHealth(), 1e-4);
            assertEquals(12, target.getHealth());
        } finally {
            Host.resetConfig();
        }
    }

    @Test
    void copperAndHitsThatQualifyForNothingHaveNoEffect() {
        class_1309 neighbour = mob(world, ZOMBIE, 3);
        // In turn: a copper trim, the emerald trim in a world built with true, an untrimmed sword,
        // an unmapped diamond trim, and an emerald trim on field_8687, which is not one of the
        // swords.
        class_1309[] targets = {
                hit(sword(class_1802.field_8371, "minecraft:copper_ingot"), world),
                hit(sword(class_1802.field_8371, "minecraft:emerald"), new class_1937(true)),
                hit(new class_1799(class_1802.field_8371), world),
                hit(sword(class_1802.field_8371, "minecraft:diamond"), world),
                hit(sword(class_1802.field_8687, "minecraft:emerald"), world)
        };
        for (class_1309 target : targets) {
            assertNull(target.getStatusEffect(class_1294.field_5902));
            assertTrue(target.method_5752().isEmpty());
        }
        // The neighbour, one block from the target, stays at 20, so none of these hits set off
        // area damage.
        assertEquals(20, neighbour.getHealth());

        player.setMainHand(sword(class_1802.field_8371, "minecraft:emerald"));
        class_1297 item = world.spawnEntity(new class_1297(ZOMBIE, world), 1, 0, 0);
        // For a target that is not a class_1309, the callback still returns the same result.
        assertEquals(class_1269.field_5811, AttackEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, item, null));
    }

    @Test
    void mobHitThroughAllowDamageAppliesItsSwordsEffect() {
        class_1309 zombie = mob(world, ZOMBIE, 0);
        zombie.setMainHand(sword(class_1802.field_8371, "minecraft:redstone"));
        class_1309 villager = mob(world, VILLAGER, 1);
        // The zombie's hit comes in through the damage call with the zombie as attacker, so its
        // held sword's slowness applies, and the 2 damage still lands, leaving 18.
        villager.method_5643(world.method_48963().method_48812(zombie), 2);
        assertEquals(new class_1293(class_1294.field_5909, 60, 1), villager.getStatusEffect(class_1294.field_5909));
        assertEquals(18, villager.getHealth());
    }

    @Test
    void areaDamageFromAMobHitStartsNoFurtherAreaDamage() {
        // The zombie at −20 is far from everyone, so only the three villagers, one block apart,
        // are in range of one another.
        class_1309 zombie = mob(world, ZOMBIE, -20);
        zombie.setAttackDamage(8);
        zombie.setMainHand(sword(class_1802.field_8371, "minecraft:crying_obsidian"));
        class_1309 target = mob(world, VILLAGER, 10);
        class_1309 first = mob(world, VILLAGER, 11);
        class_1309 second = mob(world, VILLAGER, 12);
        target.method_5643(world.method_48963().method_48812(zombie), 1);
        // The target takes only the 1 of the hit itself.
        assertEquals(19, target.getHealth());
        // At distances 1 and 2 from the target the mobs take 8 × (1 − 1/6) × 0.5 ≈ 3.33 and 8 × (1
        // − 1/3) × 0.5 ≈ 2.67, each once, so the area damage sets off no further area damage.
        assertEquals(20 - 8 * (1 - 1f / 3 * 0.5f) * 0.5f, first.getHealth(), 1e-4);
        assertEquals(20 - 8 * (1 - 2f / 3 * 0.5f) * 0.5f, second.getHealth(), 1e-4);
        // Two particle entries, as for a single area hit in the player test, so no second round
        // ran.
        assertEquals(2, world.getParticles().size());
    }
}
