// Stand-in for Minecraft's ScreenHandlerContext (net.minecraft.screen.ScreenHandlerContext).
package net.minecraft;

import java.util.function.BiFunction;

public interface class_3914 {

    static class_3914 method_17392(class_1937 world, class_2338 pos) {
        return new class_3914() {
            @Override
            public <T> T method_17396(BiFunction<class_1937, class_2338, T> getter, T defaultValue) {
                // The default is ignored; the game returns it when the getter gives null.
                return getter.apply(world, pos);
            }
        };
    }

    <T> T method_17396(BiFunction<class_1937, class_2338, T> getter, T defaultValue);
}
