// Stand-in for Minecraft's ActionResult (net.minecraft.util.ActionResult).
package net.minecraft;

public enum class_1269 {
    field_5812, field_21466, field_5811, field_5814;

    /** SUCCESS when the hand swings (client side), else CONSUME. */
    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : field_21466;
    }
}
