// Stand-in for Minecraft's World (net.minecraft.world.World): block states, block entities and dropped stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public abstract class class_1937 {

    public final boolean field_9236;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    /** Stacks dropped into the world and not yet picked up. */
    public final List<class_1799> drops = new ArrayList<>();

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    @Nullable
    public MinecraftServer method_8503() {
        // Always null in this stub, while a Minecraft server world returns its server.
        return null;
    }

    /** Sets the state, telling the old block first; a new block drops the old block entity and creates its own. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        if (old != state) old.method_26204().method_9536(old, this, pos, state, false);
        if (old.method_26204() != state.method_26204()) blockEntities.remove(pos);
        if (state.method_26204() == class_2246.field_10124) states.remove(pos);
        else states.put(pos, state);
        if (state.method_26204() instanceof class_2343 provider && !blockEntities.containsKey(pos)) {
            class_2586 be = provider.method_10123(pos, state);
            if (be != null) {
                be.field_11863 = this;
                blockEntities.put(pos, be);
            }
        }
        // Always true here; Minecraft returns false when the position is invalid or the state does
        // not change.
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        // The move flag is ignored here; Minecraft turns it into an update flag.
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    /** Runs each block entity's ticker, as the block hands it out. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (class_2586 be : new ArrayList<>(blockEntities.values())) {
            class_2680 state = method_8320(be.field_11867);
            if (state.method_26204() instanceof class_2343 provider) {
                class_5558 ticker = provider.method_31645(this, state, be.method_11017());
                if (ticker != null) ticker.tick(this, be.field_11867, state, be);
            }
        }
    }

    /** Writes every block and block entity (its NBT) out. */
    protected class_2499 saveBlocks() {
        class_2499 list = new class_2499();
        states.forEach((pos, state) -> {
            class_2487 entry = new class_2487();
            entry.method_10544("pos", pos.method_10063());
            entry.method_10582("block", class_7923.field_41175.method_10221(state.method_26204()).toString());
            entry.method_10569("age", state.age);
            class_2586 be = blockEntities.get(pos);
            if (be != null) {
                class_2487 nbt = new class_2487();
                be.method_11007(nbt);
                entry.method_10566("entity", nbt);
            }
            list.add(entry);
        });
        return list;
    }

    protected void loadBlocks(class_2499 list) {
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            class_2338 pos = class_2338.method_10092(entry.method_10537("pos"));
            class_2248 block = class_7923.field_41175.method_10223(new class_2960(entry.method_10558("block")));
            int age = entry.method_10550("age");
            method_8501(pos, block instanceof class_2302 crop ? crop.method_9828(age) : block.method_9564());
            class_2586 be = blockEntities.get(pos);
            if (be != null) be.method_11014(entry.method_10562("entity"));
        }
    }
}
