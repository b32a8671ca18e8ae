// Stand-in for Minecraft's LootTable (intermediary class_52): its builder keeps the pools added
// through Fabric's pool(LootPool).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    /** Builder. */
    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public List<class_55> getPools() {
            return pools;
        }

        public class_53 pool(class_55 pool) {
            pools.add(pool);
            return this;
        }
    }
}
