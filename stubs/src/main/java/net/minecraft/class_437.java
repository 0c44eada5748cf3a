// Stand-in for Minecraft's Screen (net.minecraft.client.gui.screen.Screen).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {

    public final class_2561 field_22785;
    protected class_327 field_22793;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    private final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        // A new renderer is made per call here; the game takes the client's own.
        field_22793 = new class_327();
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    public List<class_4185> buttons() {
        return buttons;
    }

    /** Buttons are listed by the console itself, so nothing is drawn for them here. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}

    /**
     * Draws nothing here; the game fills the background.
     */
    public void method_25420(class_332 context) {}

    public boolean method_25401(double mouseX, double mouseY, double amount) {
        return false;
    }

    public boolean method_25421() {
        return true;
    }
}
