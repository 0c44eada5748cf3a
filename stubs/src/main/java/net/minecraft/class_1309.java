// Stand-in for Minecraft's LivingEntity (net.minecraft.entity.LivingEntity).
package net.minecraft;

import java.util.UUID;

public abstract class class_1309 extends class_1297 {

    private final boolean baby;

    protected class_1309(class_1937 world, UUID uuid, boolean baby) {
        super(world, uuid);
        this.baby = baby;
    }

    public boolean method_6109() {
        return baby;
    }

    public class_1799 method_5998(class_1268 hand) {
        // Always empty here; Minecraft returns the equipped stack.
        return class_1799.field_8037;
    }
}
