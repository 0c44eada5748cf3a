// Stand-in for Minecraft's DrawContext (net.minecraft.client.gui.DrawContext): records the text drawn, in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {

    public final List<String> texts = new ArrayList<>();
    /** Top and bottom of the scissor box, or null when none is set. */
    private int[] scissor;

    public void method_25294(int x1, int y1, int x2, int y2, int color) {}

    /** Fails when the texture is not on the classpath. */
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        String path = "assets/" + texture.method_12836() + "/" + texture.method_12832();
        // Throws when the file is missing; the game draws its missing-texture pattern instead.
        if (class_332.class.getClassLoader().getResource(path) == null) throw new IllegalStateException("Missing texture " + texture);
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        return record(renderer, text, x, y);
    }

    public int method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
        return record(renderer, text.text(), x, y);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return record(renderer, text.getString(), x, y);
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        return record(renderer, text, x, y);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        // Only the vertical range is kept, so text is clipped by y alone.
        scissor = new int[]{y1, y2};
    }

    public void method_44380() {
        scissor = null;
    }

    private int record(class_327 renderer, String text, int x, int y) {
        if (scissor == null || (y >= scissor[0] && y < scissor[1])) texts.add(text.replaceAll("§.", ""));
        return x + renderer.method_1727(text);
    }
}
