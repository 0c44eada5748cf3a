// Stand-in for Minecraft's ServerPlayerEntity (net.minecraft.server.network.ServerPlayerEntity).
package net.minecraft;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3222 extends class_1657 {

    private final MinecraftServer server;
    public final class_3244 field_13987 = new class_3244(this);
    /** This player's own client, which shows the screens. */
    public final class_310 client = new class_310(this);
    private int syncId;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    @Override
    protected int method_5691() {
        // Every operator gets 4 here; the game uses the level stored for that operator.
        return server.method_3760().method_14569(method_7334()) ? 4 : 0;
    }

    @Override
    public void method_43496(class_2561 message) {
        // Prints to the server output instead of sending the message to the client.
        server.out.accept("[" + method_7334().getName() + "] " + message.console());
    }

    public class_2168 method_5671() {
        return new class_2168(server, this, method_5691(), this::method_43496);
    }

    /** Builds the menu here and hands it, with any opening data, to the client. */
    @Override
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        syncId = syncId % 100 + 1;
        class_1703 menu = factory.createMenu(syncId, method_31548(), this);
        if (menu == null) return OptionalInt.empty();
        class_2540 buf = null;
        if (factory instanceof ExtendedScreenHandlerFactory extended) {
            buf = new class_2540();
            extended.writeScreenOpeningData(this, buf);
        }
        field_7512 = menu;
        // The client screen is opened directly here; the game sends an open-screen packet.
        client.open(menu, buf, factory.method_5476());
        return OptionalInt.of(syncId);
    }

    @Override
    public void method_7346() {
        super.method_7346();
        client.close();
    }
}
