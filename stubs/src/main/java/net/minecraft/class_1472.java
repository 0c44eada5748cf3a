// Stand-in for Minecraft's SheepEntity (net.minecraft.entity.passive.SheepEntity).
package net.minecraft;

import java.util.UUID;

public class class_1472 extends class_1309 implements class_5147 {

    private boolean sheared;

    public class_1472(class_1937 world, boolean baby) {
        super(world, UUID.randomUUID(), baby);
    }

    @Override
    public boolean method_27072() {
        return !sheared && !method_6109();
    }

    /** Shears shear a shearable sheep. */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Only sets the flag; Minecraft also drops wool and damages the shears.
        if (player.method_5998(hand).method_31574(class_1802.field_8868) && method_27072()) {
            sheared = true;
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }
}
