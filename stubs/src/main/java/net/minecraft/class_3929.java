// Stand-in for Minecraft's HandledScreens (net.minecraft.client.gui.screen.ingame.HandledScreens): menu type to screen.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {

    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {}

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    /** The screen registered for the menu's type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static class_437 open(class_1703 menu, class_1661 inventory, class_2561 title) {
        class_3930 provider = PROVIDERS.get(menu.method_17358());
        // Throws when no screen is registered; the game only logs a warning.
        if (provider == null) throw new IllegalStateException("No screen registered for menu " + menu.getClass().getSimpleName());
        return provider.create(menu, inventory, title);
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
