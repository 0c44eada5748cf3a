// Stand-in for Minecraft's FishingBobberEntity (net.minecraft.entity.projectile.FishingBobberEntity).
package net.minecraft;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class class_1536 extends class_1297 {

    @Nullable
    private final class_1657 owner;
    private int field_7173;

    public class_1536(class_1937 world, @Nullable class_1657 owner) {
        super(world, UUID.randomUUID());
        this.owner = owner;
    }

    /** Reels the hook in; nothing is caught here. */
    public int method_6957(class_1799 usedItem) {
        return 0;
    }

    @Nullable
    public class_1657 method_6947() {
        return owner;
    }
}
