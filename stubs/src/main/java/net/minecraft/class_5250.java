// Stand-in for Minecraft's MutableText (net.minecraft.text.MutableText).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {

    private final String literal;
    private final String key;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27696(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.style = this.style.method_10977(formatting);
        return this;
    }

    private String own() {
        return literal != null ? literal : class_2477.get(key);
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(own());
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    /** Console form: formatting codes dropped, a clickable part followed by its command in braces. */
    @Override
    public String console() {
        // The game's text has no console method; this form exists only for the console output of
        // this stub.
        StringBuilder sb = new StringBuilder(own().replaceAll("§.", ""));
        for (class_2561 s : siblings) sb.append(s.console());
        if (style.click != null) sb.append('{').append(style.click.method_10844()).append('}');
        return sb.toString();
    }
}
