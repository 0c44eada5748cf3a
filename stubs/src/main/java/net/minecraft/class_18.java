// Stand-in for Minecraft's PersistentState (net.minecraft.world.PersistentState).
package net.minecraft;

public abstract class class_18 {

    private boolean dirty;

    public void method_80() {
        dirty = true;
    }

    public abstract class_2487 method_75(class_2487 nbt);
}
