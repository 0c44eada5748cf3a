// Stand-in for Minecraft's Registry (net.minecraft.registry.Registry): ids to values and back.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {

    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    /** A defaulted registry answers unknown ids with this entry; null for a plain one. */
    private final class_2960 defaultId;

    class_2378(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // Only duplicate ids throw; Minecraft also rejects a value registered twice, which here
        // just takes the newer id for method_10221.
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) {
        class_2960 id = ids.get(value);
        return id != null ? id : defaultId;
    }

    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    public T method_10223(class_2960 id) {
        T value = byId.get(id);
        return value == null && defaultId != null ? byId.get(defaultId) : value;
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
