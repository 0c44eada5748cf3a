package net.drabeza.smallfolks;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.Main;

/** The console, booted as the start boots it, in a temporary game dir (or a preset fabric.gameDir); one per test JVM. */
final class TestServer {

    static final Path GAME_DIR;
    static final List<String> OUT = new ArrayList<>();
    static final Main CONSOLE;

    static {
        try {
            String preset = System.getProperty("fabric.gameDir");
            GAME_DIR = preset != null ? Path.of(preset) : Files.createTempDirectory("smallfolks");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("fabric.gameDir", GAME_DIR.toString());
        CONSOLE = new Main(OUT::add);
    }

    private TestServer() {}

    /** Runs the lines and returns everything they printed, joined by newlines. */
    static String run(String... lines) {
        int from = OUT.size();
        for (String line : lines) CONSOLE.run(line);
        return String.join("\n", OUT.subList(from, OUT.size()));
    }
}
