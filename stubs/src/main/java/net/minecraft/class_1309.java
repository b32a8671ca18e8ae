// Stand-in for Minecraft's LivingEntity (intermediary class_1309): health, status effects, an
// attack damage attribute, a main hand and the experience it drops. damage() asks Fabric's
// ALLOW_DAMAGE first and fires AFTER_DEATH when the health runs out, as the game does.
// Members with readable names are the host's own, for the tests.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    private final Map<String, class_1293> statusEffects = new HashMap<>();
    private float health = 20.0f;
    private double attackDamage;
    private int experience;
    private class_1799 mainHand = class_1799.field_8037;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public float getHealth() {
        return health;
    }

    public void setAttackDamage(double attackDamage) {
        this.attackDamage = attackDamage;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setMainHand(class_1799 stack) {
        this.mainHand = stack;
    }

    public class_1293 getStatusEffect(String effect) {
        return statusEffects.get(effect);
    }

    public boolean method_6092(class_1293 effect) {
        statusEffects.put(effect.effect(), effect);
        return true;
    }

    public double method_45325(String attribute) {
        return class_5134.field_23721.equals(attribute) ? attackDamage : 0.0;
    }

    /** getExperienceToDrop: the base experience this entity is worth. */
    public int method_59923(class_3218 world, class_1297 attacker) {
        return experience;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    /** getStackInHand: only the main hand is stood in. */
    public class_1799 method_5998(class_1268 hand) {
        return mainHand;
    }

    @Override
    public boolean method_5805() {
        return health > 0.0f;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805() || !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        health -= amount;
        if (!method_5805()) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
        return true;
    }
}
