// Stand-in for Minecraft's Identifier (intermediary class_2960): namespace:path.
package net.minecraft;

public record class_2960(String namespace, String path) {
    /** of. */
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** Parses "namespace:path"; without a namespace it is minecraft's. */
    public static class_2960 parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public String getNamespace() {
        return namespace;
    }

    /** getPath. */
    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
