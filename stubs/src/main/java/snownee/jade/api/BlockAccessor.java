// Stand-in for Jade's BlockAccessor (snownee.jade.api.BlockAccessor).
package snownee.jade.api;

import net.minecraft.class_2487;
import net.minecraft.class_2586;

import org.jetbrains.annotations.Nullable;

/**
 * Jade's accessor also offers the block, its state, position and more; only these two are kept.
 */
public interface BlockAccessor {

    @Nullable
    class_2586 getBlockEntity();

    class_2487 getServerData();
}
