// Stand-in for Minecraft's CowEntity (net.minecraft.entity.passive.CowEntity).
package net.minecraft;

import java.util.UUID;

/**
 * No milking: right-click passes, unlike Minecraft's bucket milking.
 */
public class class_1430 extends class_1309 {
    public class_1430(class_1937 world, boolean baby) {
        super(world, UUID.randomUUID(), baby);
    }
}
