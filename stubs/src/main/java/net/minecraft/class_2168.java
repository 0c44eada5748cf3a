// Stand-in for Minecraft's ServerCommandSource (net.minecraft.server.command.ServerCommandSource).
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_2168 implements class_2172 {

    private final MinecraftServer server;
    @Nullable
    private final class_1297 entity;
    private final int level;
    private final Consumer<class_2561> output;

    public class_2168(MinecraftServer server, @Nullable class_1297 entity, int level, Consumer<class_2561> output) {
        this.server = server;
        this.entity = entity;
        this.level = level;
        this.output = output;
    }

    @Override
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // The broadcast flag is ignored and feedback always goes to the output; Minecraft may also
        // send it to operators.
        output.accept(feedback.get());
    }

    public void method_9213(class_2561 message) {
        output.accept(message);
    }
}
