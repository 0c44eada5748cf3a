/*
 * Creates and registers the four menu types in static fields under the smallfolks namespace. Each
 * is built with a buffer-reading factory, so the client constructors receive opening data written
 * by the server.
 */
package net.drabeza.smallfolks.menu;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

/** Every mod menu type, registered in the menu registry. */
public final class ModMenus {

    private ModMenus() {}

    public static final class_3917<WorkshopMenu> WORKSHOP =
            register("workshop", new ExtendedScreenHandlerType<>(WorkshopMenu::new));
    public static final class_3917<SellStationMenu> SELL_STATION =
            register("sell_station", new ExtendedScreenHandlerType<>(SellStationMenu::new));
    public static final class_3917<WorktableMenu> WORKTABLE =
            register("worktable", new ExtendedScreenHandlerType<>(WorktableMenu::new));
    public static final class_3917<GuideMenu> GUIDE =
            register("guide", new ExtendedScreenHandlerType<>(GuideMenu::new));

    /**
     * Returns the same instance it registers, so each field holds exactly the registered type.
     */
    private static <T extends class_3917<?>> T register(String name, T type) {
        return class_2378.method_10230(class_7923.field_41187, new class_2960("smallfolks", name), type);
    }

    public static void init() {
        // No-op: referencing this class from the entrypoint triggers the static registrations above.
    }
}
