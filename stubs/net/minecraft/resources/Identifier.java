// Stand-in for Minecraft's Identifier: a namespaced id, shown as namespace:path.
package net.minecraft.resources;

public class Identifier {
    private final String id;

    private Identifier(String id) {
        this.id = id;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace + ":" + path);
    }

    @Override
    public String toString() {
        return id;
    }
}
