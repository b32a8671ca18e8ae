// Stand-in for Minecraft's ServerWorld (intermediary class_3218): a server world that keeps the
// particles spawned in it, for the tests to count.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public record Particles(String type, double x, double y, double z, int count) {
    }

    private final List<Particles> particles = new ArrayList<>();

    public class_3218() {
        super(false);
    }

    public List<Particles> getParticles() {
        return particles;
    }

    /** spawnParticles. */
    public int method_14199(String type, double x, double y, double z, int count,
            double deltaX, double deltaY, double deltaZ, double speed) {
        particles.add(new Particles(type, x, y, z, count));
        return count;
    }
}
