// Stand-in for Minecraft's ClientPlayerInteractionManager (net.minecraft.client.network.ClientPlayerInteractionManager).
package net.minecraft;

public class class_636 {

    private final class_3222 player;
    private final class_310 client;

    class_636(class_3222 player, class_310 client) {
        this.player = player;
        this.client = client;
    }

    /** The button click reaches the server's open menu, whose values then come back. */
    public void method_2900(int syncId, int buttonId) {
        class_1703 menu = player.field_7512;
        if (menu != null && menu.field_7763 == syncId) menu.method_7604(player, buttonId);
        client.sync();
    }
}
