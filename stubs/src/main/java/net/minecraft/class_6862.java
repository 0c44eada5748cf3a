// Stand-in for Minecraft's TagKey (net.minecraft.registry.tag.TagKey), holding its members.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_6862<T> {

    final class_2960 id;
    final Set<T> entries = new HashSet<>();

    class_6862(class_2960 id) {
        this.id = id;
    }
}
