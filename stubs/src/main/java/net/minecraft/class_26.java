// Stand-in for Minecraft's PersistentStateManager (net.minecraft.world.PersistentStateManager).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {

    private final Map<String, class_18> loaded = new HashMap<>();
    private final class_2487 saved;

    class_26(class_2487 saved) {
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            state = saved.method_10545(id) ? readFunction.apply(saved.method_10562(id)) : supplier.get();
            loaded.put(id, state);
        }
        return (T) state;
    }

    /** Every state, written out through its own writeNbt. */
    class_2487 save() {
        // Every loaded state is written, dirty or not; the game's manager saves only dirty states.
        class_2487 out = saved.method_10707();
        loaded.forEach((id, state) -> out.method_10566(id, state.method_75(new class_2487())));
        return out;
    }
}
