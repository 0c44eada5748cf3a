// Stand-in for Minecraft's Blocks (net.minecraft.block.Blocks): the vanilla blocks the jobs need.
package net.minecraft;

public final class class_2246 {

    private class_2246() {}

    public static final class_2248 field_10124 = register("air", new class_2248(settings()), null);
    public static final class_2248 field_10340 = register("stone", new class_2248(settings()), "Stone");
    public static final class_2248 field_10212 = register("iron_ore", new class_2248(settings()), "Iron Ore");
    public static final class_2248 field_10431 = register("oak_log", new class_2248(settings()), "Oak Log");
    public static final class_2248 field_10449 = register("poppy", new class_2356(settings()), "Poppy");
    public static final class_2248 field_16999 = register("sweet_berry_bush", new class_2248(settings()), null);
    public static final class_2248 field_10251 = register("brown_mushroom", new class_2248(settings()), "Brown Mushroom");
    public static final class_2248 field_10293 = register("wheat", new class_2302(settings()), null);

    static {
        class_3481.field_15475.entries.add(field_10431);
    }

    private static class_4970.class_2251 settings() {
        return class_4970.class_2251.method_9637();
    }

    /** Registers the block, and a block item carrying the English name when one is given. */
    private static class_2248 register(String path, class_2248 block, String itemName) {
        class_2960 id = new class_2960(path);
        class_2378.method_10230(class_7923.field_41175, id, block);
        // Blocks given no name get no block item, so their asItem gives air; in Minecraft wheat
        // and the sweet berry bush give seed and berry items.
        if (itemName != null) {
            class_1792 item = new class_1747(block, new class_1792.class_1793());
            item.englishName = itemName;
            class_2378.method_10230(class_7923.field_41178, id, item);
        }
        return block;
    }

    static void init() {}
}
