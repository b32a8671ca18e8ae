package net.drameto.better_sword_trims.config;

/**
 * One entry of the config file, keyed "<sword>_<material>". Gson keeps these defaults for every
 * key the file leaves out, so the nested objects are never null.
 */
public class SwordConfig {
    public double durabilityMultiplier = 1.5;
    public int experience = 5;
    public Highlights highlights = new Highlights();
    public Effect levitation = new Effect(2.0, 0);
    public Effect slowness = new Effect(3.0, 1);
    public AreaDamage areaDamage = new AreaDamage();

    public static class Highlights {
        public double durationSeconds = 5.0;
    }

    public static class Effect {
        public double durationSeconds;
        public int amplifier;

        public Effect() {
        }

        public Effect(double durationSeconds, int amplifier) {
            this.durationSeconds = durationSeconds;
            this.amplifier = amplifier;
        }
    }

    public static class AreaDamage {
        /** 0 means TrimEffectHelper's fall-off from the attacker's attack damage. */
        public double amount = 0.0;
    }
}
