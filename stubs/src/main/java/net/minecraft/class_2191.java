// Stand-in for Minecraft's GameProfileArgumentType (net.minecraft.command.argument.GameProfileArgumentType).
package net.minecraft;

import java.util.Collection;
import java.util.List;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

public class class_2191 implements ArgumentType<String> {

    public static class_2191 method_9329() {
        return new class_2191();
    }

    @Override
    public String parse(String word) {
        // The word is kept as a plain name, so target selectors are not resolved as Minecraft's
        // argument type does.
        return word;
    }

    /** The named player: online first, then anyone in the user cache. */
    public static Collection<GameProfile> method_9330(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String wanted = context.getArgument(name, String.class);
        MinecraftServer server = context.getSource().method_9211();
        class_3222 online = server.method_3760().method_14566(wanted);
        if (online != null) return List.of(online.method_7334());
        GameProfile known = server.method_3793().method_14515(wanted).orElse(null);
        if (known == null) throw new CommandSyntaxException("That player does not exist");
        return List.of(known);
    }
}
