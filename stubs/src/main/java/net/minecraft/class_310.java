// Stand-in for Minecraft's MinecraftClient (net.minecraft.client.MinecraftClient): one player's client and its screen.
package net.minecraft;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

import org.jetbrains.annotations.Nullable;

public class class_310 {

    private final class_3222 player;
    public final class_636 field_1761;
    @Nullable
    public class_437 field_1755;
    @Nullable
    private class_1703 menu;

    class_310(class_3222 player) {
        this.player = player;
        this.field_1761 = new class_636(player, this);
    }

    /** The client menu is built from the opening data when the type is extended, then its screen is shown. */
    void open(class_1703 serverMenu, @Nullable class_2540 buf, class_2561 title) {
        class_1661 inventory = player.method_31548();
        menu = buf != null && serverMenu.method_17358() instanceof ExtendedScreenHandlerType<?> type
                ? type.create(serverMenu.field_7763, inventory, buf) : serverMenu;
        sync();
        field_1755 = class_3929.open(menu, inventory, title);
        field_1755.method_25423(this, 427, 240);
    }

    void close() {
        menu = null;
        field_1755 = null;
    }

    /** Copies the open server menu's values into this client's menu. */
    public void sync() {
        if (menu != null && player.field_7512 != null && menu != player.field_7512) player.field_7512.syncTo(menu);
    }
}
