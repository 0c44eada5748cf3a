// Stand-in for Minecraft's BlockTags (net.minecraft.registry.tag.BlockTags).
package net.minecraft;

public final class class_3481 {

    private class_3481() {}

    public static final class_6862<class_2248> field_15475 = new class_6862<>(new class_2960("logs"));
}
