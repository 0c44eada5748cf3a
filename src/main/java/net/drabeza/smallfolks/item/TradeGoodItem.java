/*
 * A block item that places the given block. Its tooltip adds trade and quality lines from the
 * stack's NBT, then appends the default lines.
 */
package net.drabeza.smallfolks.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/** Block item for a Trade Good; shows the trade and quality stored in its NBT. */
public class TradeGoodItem extends class_1747 {
    public TradeGoodItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Stacks without NBT get a null tag here and show only the default lines.
        class_2487 tag = stack.method_7969();
        if (tag != null) {
            // The strings are shown exactly as stored, with no display-name lookup or
            // capitalisation.
            if (tag.method_10545("trade")) tooltip.add(class_2561.method_43470("Trade: " + tag.method_10558("trade")).method_27692(class_124.field_1065));
            if (tag.method_10545("quality")) tooltip.add(class_2561.method_43470("Quality: " + tag.method_10558("quality")).method_27692(class_124.field_1080));
        }
        // Called last, so the trade and quality lines appear above the default tooltip lines.
        super.method_7851(stack, world, tooltip, context);
    }
}
