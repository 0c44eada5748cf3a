// Stand-in for Minecraft's GoatEntity (net.minecraft.entity.passive.GoatEntity).
package net.minecraft;

import java.util.UUID;

public class class_6053 extends class_1309 {
    /**
     * Takes a world and a baby flag, unlike the game's constructor, which takes an entity type and
     * a world.
     */
    public class_6053(class_1937 world, boolean baby) {
        super(world, UUID.randomUUID(), baby);
    }
}
