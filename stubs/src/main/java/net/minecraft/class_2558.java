// Stand-in for Minecraft's ClickEvent (net.minecraft.text.ClickEvent).
package net.minecraft;

public class class_2558 {

    private final class_2559 action;
    private final String value;

    public class_2558(class_2559 action, String value) {
        this.action = action;
        this.value = value;
    }

    public String method_10844() {
        return value;
    }

    /**
     * Holds one action; the game's enum has several.
     */
    public enum class_2559 { field_11750 }
}
