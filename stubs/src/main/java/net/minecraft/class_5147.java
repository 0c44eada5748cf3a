// Stand-in for Minecraft's Shearable (net.minecraft.entity.Shearable).
package net.minecraft;

public interface class_5147 {
    boolean method_27072();
}
