// Stand-in for Minecraft's EntityHitResult (net.minecraft.util.hit.EntityHitResult).
package net.minecraft;

public class class_3966 {

    private final class_1297 entity;

    public class_3966(class_1297 entity) {
        this.entity = entity;
    }
}
