// Stand-in for Minecraft's BlockState (net.minecraft.block.BlockState): one instance per block and age.
package net.minecraft;

public final class class_2680 {

    private final class_2248 block;
    final int age;

    class_2680(class_2248 block, int age) {
        this.block = block;
        this.age = age;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.entries.contains(block);
    }
}
