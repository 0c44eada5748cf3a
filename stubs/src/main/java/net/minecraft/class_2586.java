// Stand-in for Minecraft's BlockEntity (net.minecraft.block.entity.BlockEntity).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2586 {

    private final class_2591<?> type;
    protected final class_2338 field_11867;
    @Nullable
    protected class_1937 field_11863;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
    }

    public class_2591<?> method_11017() {
        return type;
    }

    /** The chunk is saved with the world on restart, so nothing to flag here. */
    public void method_5431() {}

    protected void method_11007(class_2487 nbt) {}

    public void method_11014(class_2487 nbt) {}
}
