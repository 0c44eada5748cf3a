// Stand-in for Minecraft's PlayerManager (net.minecraft.server.PlayerManager): online players and operators.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3324 {

    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Set<UUID> ops = new LinkedHashSet<>();

    public class_3324(MinecraftServer server, class_2499 savedOps) {
        this.server = server;
        for (int i = 0; i < savedOps.size(); i++) ops.add(UUID.fromString(savedOps.method_10608(i)));
    }

    public List<class_3222> method_14571() {
        return new ArrayList<>(players);
    }

    @Nullable
    public class_3222 method_14602(UUID id) {
        for (class_3222 p : players) if (p.method_5667().equals(id)) return p;
        return null;
    }

    @Nullable
    public class_3222 method_14566(String name) {
        for (class_3222 p : players) if (p.method_7334().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public boolean method_14569(GameProfile profile) {
        return ops.contains(profile.getId());
    }

    public void method_14582(GameProfile profile) {
        ops.add(profile.getId());
    }

    /** Login: the player joins the list and the user cache, then JOIN fires. */
    public void method_14570(class_3222 player) {
        players.add(player);
        server.method_3793().method_14508(player.method_7334());
        // The sender passed to JOIN sends nothing.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, new PacketSender() {}, server);
    }

    public void method_14611(class_3222 player) {
        // Only drops the player from the list; the game also saves the player and removes the
        // entity.
        players.remove(player);
    }

    public class_2499 saveOps() {
        class_2499 list = new class_2499();
        ops.forEach(id -> list.add(class_2519.method_23256(id.toString())));
        return list;
    }
}
