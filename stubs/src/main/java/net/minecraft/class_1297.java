// Stand-in for Minecraft's Entity (net.minecraft.entity.Entity).
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {

    private final class_1937 world;
    private final UUID uuid;

    protected class_1297(class_1937 world, UUID uuid) {
        this.world = world;
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public MinecraftServer method_5682() {
        return world.method_8503();
    }

    protected int method_5691() {
        return 0;
    }

    public boolean method_5687(int level) {
        return method_5691() >= level;
    }

    public void method_43496(class_2561 message) {}

    /** What a player's right-click does to this entity when no callback took it. */
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }
}
