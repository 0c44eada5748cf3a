// Stand-in for Minecraft's ItemScatterer (net.minecraft.util.ItemScatterer).
package net.minecraft;

public final class class_1264 {

    private class_1264() {}

    /** Takes each stack out of the inventory and drops it into the world at the position. */
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) class_2248.method_9577(world, pos, inventory.method_5441(i));
    }
}
