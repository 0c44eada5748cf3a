// Stand-in for Minecraft's Style (net.minecraft.text.Style).
package net.minecraft;

/**
 * Keeps only color, bold, click and hover; the game's style has more, such as italic and font.
 */
public final class class_2583 {

    public static final class_2583 field_24360 = new class_2583(null, null, null, null);

    final class_124 color;
    final Boolean bold;
    final class_2558 click;
    final class_2568 hover;

    private class_2583(class_124 color, Boolean bold, class_2558 click, class_2568 hover) {
        this.color = color;
        this.bold = bold;
        this.click = click;
        this.hover = hover;
    }

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, bold, click, hover);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, click, hover);
    }

    public class_2583 method_10958(class_2558 click) {
        return new class_2583(color, bold, click, hover);
    }

    public class_2583 method_10949(class_2568 hover) {
        return new class_2583(color, bold, click, hover);
    }
}
