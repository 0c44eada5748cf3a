// Stand-in for Minecraft's ServerWorld (net.minecraft.server.world.ServerWorld).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {

    private final MinecraftServer server;
    private final class_26 persistentStates;

    /** A world loaded from what an earlier server saved (empty for a new one). */
    public class_3218(MinecraftServer server, class_2487 saved) {
        super(false);
        this.server = server;
        this.persistentStates = new class_26(saved.method_10562("data"));
        loadBlocks(saved.method_10554("blocks", 10));
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public class_26 method_17983() {
        return persistentStates;
    }

    public class_2487 save() {
        class_2487 nbt = new class_2487();
        nbt.method_10566("data", persistentStates.save());
        nbt.method_10566("blocks", saveBlocks());
        return nbt;
    }
}
