// Stand-in for Minecraft's Items (net.minecraft.item.Items): the vanilla items the jobs need.
package net.minecraft;

public final class class_1802 {

    private class_1802() {}

    public static final class_1792 field_8162 = register("air", "Air", 64);
    public static final class_1792 field_8868 = register("shears", "Shears", 1);
    public static final class_1792 field_8550 = register("bucket", "Bucket", 16);
    public static final class_1792 field_8397 = register("gold_nugget", "Gold Nugget", 64);
    public static final class_1792 field_8861 = register("wheat", "Wheat", 64);
    public static final class_1792 field_8229 = register("bread", "Bread", 64);
    public static final class_1792 field_8429 = register("cod", "Raw Cod", 64);
    public static final class_1792 field_8620 = register("iron_ingot", "Iron Ingot", 64);

    private static class_1792 register(String path, String name, int maxCount) {
        class_1792 item = new class_1792(new class_1792.class_1793().method_7889(maxCount));
        // Minecraft items carry no such name and are named through translation keys; here it makes
        // the item's name literal English.
        item.englishName = name;
        return class_2378.method_10230(class_7923.field_41178, new class_2960(path), item);
    }

    static void init() {}
}
