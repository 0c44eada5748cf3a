// Stand-in for Minecraft's Text (net.minecraft.text.Text).
package net.minecraft;

public interface class_2561 extends com.mojang.brigadier.Message {

    static class_5250 method_43470(String text) {
        return new class_5250(text, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    /** Console form: formatting codes dropped. */
    default String console() {
        return getString().replaceAll("§.", "");
    }
}
