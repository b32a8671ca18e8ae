// Stand-in for Minecraft's Entity (intermediary class_1297): a type, a world, a position and
// command tags. Members with readable names are the host's own, for the tests.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private final Set<String> commandTags = new LinkedHashSet<>();
    private double x;
    private double y;
    private double z;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    /** getBoundingBox: the type's width around the position, its height above it. */
    public class_238 method_5829() {
        double half = type.width() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    public class_1937 method_37908() {
        return world;
    }

    public boolean method_5780(String tag) {
        return commandTags.add(tag);
    }

    public boolean method_5738(String tag) {
        return commandTags.remove(tag);
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5805() {
        return true;
    }

    public float method_5739(class_1297 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** damage: a plain entity takes none. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_17682() {
        return type.height();
    }
}
