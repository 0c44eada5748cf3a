/*
 * Registers the trade-good block item and a ledger item under the "smallfolks" namespace, then a
 * creative tab listing the worktable, workshop and sell station blocks plus both items, with the
 * worktable as its icon. All registration runs in static field initializers when the class first
 * loads, which is why init() has an empty body.
 */
package net.drabeza.smallfolks.item;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.drabeza.smallfolks.block.ModBlocks;

/** Registers Smallfolks items and their creative tab. */
public final class ModItems {
    private ModItems() {}

    public static final class_1792 TRADE_GOOD = register("trade_good",
            new TradeGoodItem(ModBlocks.TRADE_GOOD, new class_1792.class_1793()));

    /**
     * The ledger's maximum stack size is set to 1.
     */
    public static final class_1792 LEDGER = register("ledger", new LedgerItem(new class_1792.class_1793().method_7889(1)));

    /**
     * The entries lambda runs only when the tab's contents are built, after TRADE_GOOD and LEDGER
     * have been assigned.
     */
    public static final class_1761 TAB = class_2378.method_10230(class_7923.field_44687,
            new class_2960("smallfolks", "tab"),
            FabricItemGroup.builder()
                    .method_47321(class_2561.method_43470("Smallfolks"))
                    .method_47320(() -> new class_1799(ModBlocks.WORKTABLE))
                    .method_47317((params, output) -> {
                        output.method_45421(ModBlocks.WORKTABLE);
                        output.method_45421(ModBlocks.WORKSHOP);
                        output.method_45421(ModBlocks.SELL_STATION);
                        output.method_45421(TRADE_GOOD);
                        output.method_45421(LEDGER);
                    })
                    .method_47324());

    /**
     * Returns the instance it registered, so each field holds the same object the registry holds.
     */
    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("smallfolks", name), item);
    }

    /** Forces class loading so the static registrations run. */
    public static void init() {}
}
