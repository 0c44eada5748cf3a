// Stand-in for the Minecraft server's Main (net.minecraft.server.Main): a console that boots the loader and a server and plays the host.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1430;
import net.minecraft.class_1472;
import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_6053;
import net.minecraft.class_7923;

import snownee.jade.Jade;

/**
 * Unlike the game's Main, which parses launch options and starts a dedicated server, this one is
 * an instance that reads console lines and acts out players, blocks and animals itself.
 */
public final class Main {

    private final Consumer<String> out;
    private MinecraftServer server;
    /** What was last printed of each player's screen. */
    private final Map<String, String> shownScreens = new HashMap<>();
    private final Map<String, class_1297> animals = new HashMap<>();

    /** Boots the loader (once per process) and a new server; every line printed goes to out. */
    public Main(Consumer<String> out) {
        this.out = out;
        FabricLoader.getInstance().launch();
        this.server = new MinecraftServer(new class_2487(), out);
    }

    public static void main(String[] args) throws IOException {
        Main console = new Main(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Each line runs on the calling thread before the next is read, whereas the game's
        // dedicated server reads console input on its own thread and queues the commands.
        for (String line; (line = in.readLine()) != null; ) console.run(line);
    }

    public MinecraftServer server() {
        return server;
    }

    /** Runs one console line, then prints any screen that opened or changed. */
    public void run(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return;
        try {
            dispatch(line, line.split("\\s+"));
        } catch (RuntimeException e) {
            out.accept("Error: " + e.getMessage());
        }
        showScreens(null);
    }

    private void dispatch(String line, String[] w) {
        if (line.startsWith("/")) {
            server.method_3734().method_44252(server.method_3739(), line);
            return;
        }
        switch (w[0]) {
            case "login" -> login(arg(w, 1));
            case "logout" -> {
                class_3222 p = player(arg(w, 1));
                p.method_7346();
                server.method_3760().method_14611(p);
            }
            case "op" -> {
                server.method_3760().method_14582(new GameProfile(offlineId(arg(w, 1)), arg(w, 1)));
                out.accept("[Server] Made " + arg(w, 1) + " a server operator");
            }
            case "give" -> give(player(arg(w, 1)), arg(w, 2), w.length > 3 ? num(w[3]) : 1);
            case "setblock" -> {
                class_2248 block = block(arg(w, 4));
                class_2680 state = w.length > 5 && block instanceof class_2302 crop ? crop.method_9828(num(w[5])) : block.method_9564();
                world().method_8501(pos(w, 1), state);
            }
            case "tick" -> {
                for (int i = w.length > 1 ? num(w[1]) : 1; i > 0; i--) server.method_3748();
            }
            case "restart" -> {
                class_2487 saved = server.save();
                server = new MinecraftServer(saved, out);
                shownScreens.clear();
                animals.clear();
                out.accept("[Server] Restarted; players log in again.");
            }
            case "tab" -> {
                for (class_1761 tab : class_7923.field_44687) {
                    List<String> ids = new ArrayList<>();
                    for (class_1799 s : tab.method_47313()) ids.add(class_7923.field_41178.method_10221(s.method_7909()).toString());
                    out.accept("[Tab] " + tab.method_7737().console() + ": " + String.join(", ", ids));
                }
            }
            default -> playerVerb(player(w[0]), line, w);
        }
    }

    private void playerVerb(class_3222 p, String line, String[] w) {
        String verb = arg(w, 1);
        String name = p.method_7334().getName();
        class_3218 world = world();
        if (verb.startsWith("/")) {
            server.method_3734().method_44252(p.method_5671(), line.substring(line.indexOf('/')));
            return;
        }
        switch (verb) {
            case "select" -> p.method_31548().field_7545 = slot(w, 2);
            case "place" -> {
                class_1799 stack = p.method_31548().field_7547.get(slot(w, 2));
                class_2338 pos = pos(w, 3);
                if (!(stack.method_7909() instanceof class_1747 item)) throw new IllegalArgumentException("slot " + w[2] + " holds no block");
                if (world.method_8320(pos).method_26204() != net.minecraft.class_2246.field_10124) throw new IllegalArgumentException("a block is already at " + pos);
                // The block's default state is always placed, whereas the game places through the
                // block item with a placement context and the block's placement state.
                class_2680 state = item.method_7711().method_9564();
                world.method_8501(pos, state);
                item.method_7711().method_9567(world, pos, state, p, stack);
                stack.method_7934(1);
            }
            case "use" -> {
                class_2338 pos = pos(w, 2);
                class_3965 hit = new class_3965(pos);
                if (UseBlockCallback.EVENT.invoker().interact(p, world, class_1268.field_5808, hit) == class_1269.field_5811) {
                    class_2680 state = world.method_8320(pos);
                    // Only the block's own use runs after a pass; the game skips it for a sneaking
                    // player holding something, and then also tries the held item's use on the
                    // block.
                    state.method_26204().method_9534(state, world, pos, p, class_1268.field_5808, hit);
                }
            }
            case "break" -> {
                class_2338 pos = pos(w, 2);
                class_2680 state = world.method_8320(pos);
                if (state.method_26204() == net.minecraft.class_2246.field_10124) throw new IllegalArgumentException("no block at " + pos);
                var be = world.method_8321(pos);
                if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, p, pos, state, be)) return;
                state.method_26204().method_9576(world, pos, state, p);
                // Drops are made before the block is removed and without the held tool, while the
                // game removes the block first and drops through the block's after-break step with
                // the tool.
                class_2248.method_9497(state, world, pos);
                world.method_8650(pos, false);
                PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, p, pos, state, be);
            }
            // The returned result is discarded, whereas the game puts the result's stack into the
            // hand and checks the item cooldown first.
            case "useitem" -> p.method_5998(class_1268.field_5808).method_7909().method_7836(world, p, class_1268.field_5808);
            case "interact" -> {
                String kind = arg(w, 2) + (w.length > 3 && w[3].equals("baby") ? " baby" : "");
                boolean baby = kind.endsWith("baby");
                class_1297 animal = animals.computeIfAbsent(kind, k -> switch (arg(w, 2)) {
                    case "sheep" -> new class_1472(world, baby);
                    case "cow" -> new class_1430(world, baby);
                    case "goat" -> new class_6053(world, baby);
                    default -> throw new IllegalArgumentException("unknown animal " + w[2]);
                });
                // A right-click reaches the server as "interact at" (with a hit), then "interact" (without one).
                UseEntityCallback.EVENT.invoker().interact(p, world, class_1268.field_5808, animal, new class_3966(animal));
                if (UseEntityCallback.EVENT.invoker().interact(p, world, class_1268.field_5808, animal, null) == class_1269.field_5811) {
                    animal.method_5688(p, class_1268.field_5808);
                }
            }
            case "inv" -> {
                out.accept("[" + name + "] inventory (selected slot " + p.method_31548().field_7545 + "):");
                for (int i = 0; i < p.method_31548().field_7547.size(); i++) {
                    class_1799 s = p.method_31548().field_7547.get(i);
                    if (!s.method_7960()) out.accept("  slot " + i + ": " + describe(s, "\n    "));
                }
            }
            case "pickup" -> {
                // Every drop in the world is taken at once, unlike the game, where a player
                // collects only the item entities it touches.
                for (class_1799 s : new ArrayList<>(world.drops)) {
                    out.accept("[" + name + "] picked up " + describe(s, ""));
                    p.method_31548().method_7394(s);
                    world.drops.remove(s);
                }
            }
            case "look" -> {
                class_2338 pos = pos(w, 2);
                out.accept("[" + name + "] looking at " + class_7923.field_41175.method_10221(world.method_8320(pos).method_26204()));
                for (class_2561 t : Jade.INSTANCE.tooltip(world, pos)) out.accept("  " + t.console());
            }
            case "screen" -> showScreens(name);
            case "click" -> {
                String label = line.substring(line.indexOf("click") + 5).trim();
                for (class_4185 b : screen(p).buttons()) {
                    String text = b.method_25369().console();
                    if (b.field_22764 && b.field_22763 && (text.equals(label) || text.endsWith(" " + label))) {
                        b.method_25306();
                        return;
                    }
                }
                throw new IllegalArgumentException("no active button \"" + label + "\"");
            }
            case "scroll" -> screen(p).method_25401(0, 0, Double.parseDouble(arg(w, 2)));
            case "shift" -> {
                screen(p);
                int index = num(arg(w, 2));
                if (index < 0 || index >= p.field_7512.field_7761.size()) throw new IllegalArgumentException("no slot " + index);
                p.field_7512.method_7601(p, index);
            }
            case "close" -> p.method_7346();
            default -> throw new IllegalArgumentException("unknown verb " + verb);
        }
    }

    private void login(String name) {
        if (server.method_3760().method_14566(name) != null) throw new IllegalArgumentException(name + " is already online");
        class_3222 p = new class_3222(server, server.method_30002(), new GameProfile(offlineId(name), name));
        server.method_3760().method_14570(p);
    }

    private void give(class_3222 p, String id, int count) {
        class_2960 itemId = class_2960.method_12829(id);
        if (itemId == null || !class_7923.field_41178.method_10250(itemId)) throw new IllegalArgumentException("unknown item " + id);
        class_1792 item = class_7923.field_41178.method_10223(itemId);
        class_1799 stack = new class_1799(item, count);
        String what = describe(stack, "");
        // What does not fit stays in the stack and is only reported, whereas the game's give
        // command drops the leftover at the player.
        p.method_31548().method_7394(stack);
        out.accept("[Server] Gave " + what + " to " + p.method_7334().getName()
                + (stack.method_7960() ? "" : " (" + stack.method_7947() + " did not fit)"));
    }

    /** Count, name and id, then the tooltip lines, each after the separator. */
    private String describe(class_1799 s, String separator) {
        StringBuilder sb = new StringBuilder(s.method_7947() + " " + s.method_7964().console()
                + " (" + class_7923.field_41178.method_10221(s.method_7909()) + ")");
        List<class_2561> tooltip = new ArrayList<>();
        s.method_7909().method_7851(s, world(), tooltip, class_1836.field_41070);
        for (class_2561 t : tooltip) sb.append(separator.isEmpty() ? " | " : separator).append(t.console());
        return sb.toString();
    }

    /** Renders each open screen; prints it when it is new or changed, or always for the named player. */
    private void showScreens(String forced) {
        for (class_3222 p : server.method_3760().method_14571()) {
            String name = p.method_7334().getName();
            class_437 screen = p.client.field_1755;
            if (screen == null) {
                shownScreens.remove(name);
                continue;
            }
            class_332 context = new class_332();
            screen.method_25394(context, 0, 0, 0f);
            StringBuilder sb = new StringBuilder("[" + name + "] screen: " + screen.field_22785.console());
            for (String t : context.texts) sb.append("\n  | ").append(t);
            for (class_4185 b : screen.buttons()) {
                sb.append("\n  [").append(b.method_25369().console()).append("] ")
                        .append(b.field_22763 ? "active" : "inactive").append(b.field_22764 ? ", visible" : ", hidden");
            }
            if (screen instanceof class_465<?> handled) {
                for (class_1735 slot : handled.method_17577().field_7761) {
                    if (slot.method_7681()) sb.append("\n  slot ").append(slot.field_7874).append(": ").append(describe(slot.method_7677(), ""));
                }
            }
            String text = sb.toString();
            if (name.equals(forced) || !text.equals(shownScreens.get(name))) out.accept(text);
            shownScreens.put(name, text);
        }
    }

    private class_437 screen(class_3222 p) {
        if (p.client.field_1755 == null) throw new IllegalArgumentException(p.method_7334().getName() + " has no screen open");
        return p.client.field_1755;
    }

    private class_3218 world() {
        return server.method_30002();
    }

    private class_3222 player(String name) {
        class_3222 p = server.method_3760().method_14566(name);
        if (p == null) throw new IllegalArgumentException("unknown verb or player offline: " + name);
        return p;
    }

    private static class_2248 block(String id) {
        class_2960 blockId = class_2960.method_12829(id);
        if (blockId == null || !class_7923.field_41175.method_10250(blockId)) throw new IllegalArgumentException("unknown block " + id);
        return class_7923.field_41175.method_10223(blockId);
    }

    /** Offline-mode UUID: the same name gets the same id on every start. */
    private static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private static String arg(String[] w, int i) {
        if (i >= w.length) throw new IllegalArgumentException("missing argument " + i);
        return w[i];
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad number " + s);
        }
    }

    private static int slot(String[] w, int i) {
        int slot = num(arg(w, i));
        if (slot < 0 || slot >= 36) throw new IllegalArgumentException("no inventory slot " + slot);
        return slot;
    }

    private static class_2338 pos(String[] w, int i) {
        return new class_2338(num(arg(w, i)), num(arg(w, i + 1)), num(arg(w, i + 2)));
    }
}
