// Stand-in for Minecraft's TextRenderer (net.minecraft.client.font.TextRenderer): 6 px a character.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {

    public int method_1727(String text) {
        // Every character counts 6 pixels here; the game measures each glyph's own width.
        return text.replaceAll("§.", "").length() * 6;
    }

    /** Word-wraps the text to the width. */
    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && method_1727(line + " " + word) > width) {
                String done = line.toString();
                lines.add(() -> done);
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        String last = line.toString();
        lines.add(() -> last);
        return lines;
    }
}
