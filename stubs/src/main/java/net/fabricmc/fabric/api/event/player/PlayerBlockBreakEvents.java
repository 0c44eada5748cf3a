// Stand-in for Fabric API's PlayerBlockBreakEvents (net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents).
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * Fabric also has a CANCELED event, fired when BEFORE cancels a break; this stub lacks it.
 */
public final class PlayerBlockBreakEvents {

    private PlayerBlockBreakEvents() {}

    /** Any listener answering false cancels the break. */
    public static final Event<Before> BEFORE = new Event<>(listeners -> (world, player, pos, state, be) -> {
        for (Before l : listeners) if (!l.beforeBlockBreak(world, player, pos, state, be)) return false;
        return true;
    });

    public static final Event<After> AFTER = new Event<>(listeners -> (world, player, pos, state, be) -> {
        for (After l : listeners) l.afterBlockBreak(world, player, pos, state, be);
    });

    @FunctionalInterface
    public interface Before {
        boolean beforeBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity);
    }

    @FunctionalInterface
    public interface After {
        void afterBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity);
    }
}
