// Stand-in for Minecraft's World (intermediary class_1937): the client flag, the entities in it
// and its damage sources. spawnEntity is the host's own, for the tests.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
    public final boolean field_9236;
    private final List<class_1297> entities = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public <T extends class_1297> T spawnEntity(T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        entities.add(entity);
        return entity;
    }

    /** getEntitiesByClass: the entities of that class whose box meets the given one. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, java.util.function.Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public class_8109 method_48963() {
        return damageSources;
    }
}
