// Stand-in for Minecraft's MinecraftServer (net.minecraft.server.MinecraftServer): one overworld, players, commands, ticks.
package net.minecraft.server;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

public class MinecraftServer {

    /** Where chat lines and console feedback go. */
    public final Consumer<String> out;
    private final class_3312 userCache;
    private final class_3324 playerManager;
    private final class_3218 overworld;
    private final class_2170 commandManager = new class_2170();

    /** A server on what an earlier one saved (an empty compound for a new world). */
    public MinecraftServer(class_2487 saved, Consumer<String> out) {
        this.out = out;
        this.userCache = new class_3312(saved.method_10562("users"));
        this.playerManager = new class_3324(this, saved.method_10554("ops", 8));
        this.overworld = new class_3218(this, saved.method_10562("world"));
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.method_9235(), new class_7157() {},
                class_2170.class_5364.field_25419);
    }

    public class_3324 method_3760() { return playerManager; }
    public class_3312 method_3793() { return userCache; }
    public class_3218 method_30002() { return overworld; }
    public class_2170 method_3734() { return commandManager; }

    /** The console's command source: permission level 4, feedback printed as [Server]. */
    public class_2168 method_3739() {
        return new class_2168(this, null, 4, text -> out.accept("[Server] " + text.console()));
    }

    /** Block-entity tickers, then END_SERVER_TICK, then menu values copied to the clients. */
    public void method_3748() {
        overworld.tickBlockEntities();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        for (class_3222 p : playerManager.method_14571()) p.client.sync();
    }

    /** Every persistent state, block entity, operator and known profile, for the next server. */
    public class_2487 save() {
        class_2487 nbt = new class_2487();
        nbt.method_10566("world", overworld.save());
        nbt.method_10566("users", userCache.save());
        nbt.method_10566("ops", playerManager.saveOps());
        return nbt;
    }
}
