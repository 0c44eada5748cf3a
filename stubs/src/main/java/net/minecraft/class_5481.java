// Stand-in for Minecraft's OrderedText (net.minecraft.text.OrderedText): one wrapped line.
package net.minecraft;

public interface class_5481 {
    String text();
}
