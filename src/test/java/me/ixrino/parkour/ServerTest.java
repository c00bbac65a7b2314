package me.ixrino.parkour;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/**
 * Runs the plug-in from its plugin.yml on the stand-in console server, in a folder of its own, and
 * drives it with console lines.
 */
abstract class ServerTest {

    @TempDir
    File folder;
    private ConsoleServer server;

    @BeforeEach
    void start() {
        server = new ConsoleServer(folder, getClass().getClassLoader());
        run("");
    }

    /** What the lines printed; a server error fails the test. */
    String run(String... lines) {
        StringBuilder printed = new StringBuilder();
        for (String line : lines) {
            String out = server.run(line);
            assertFalse(out.contains("[server] error"), line + "\n" + out);
            printed.append(out);
        }
        return printed.toString();
    }

    void restart() {
        run("stop");
        start();
    }

    /** Replaces text in a file of the plug-in's folder, then restarts so it is read. */
    void edit(String file, String from, String to) throws IOException {
        run("stop");
        Path path = folder.toPath().resolve("plugins/Parkour/" + file);
        Files.write(path, new String(Files.readAllBytes(path), UTF_8).replace(from, to).getBytes(UTF_8));
        start();
    }

    static void assertHas(String printed, String... parts) {
        for (String part : parts) {
            assertTrue(printed.contains(part), "no «" + part + "» in\n" + printed);
        }
    }

    static int count(String printed, String part) {
        return printed.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** Op makes parkour A: lobby 0 64 -5, spawn 0 64 5, a checkpoint at 3 64 0, the finish at 10 64 0. */
    void arena() {
        run("join Op", "op Op", "Op /parkour create A", "move Op 10 64 0", "Op /parkour setfinish A",
                "move Op 0 64 5", "Op /parkour setspawn A", "move Op 0 64 -5", "Op /parkour setlobby A",
                "move Op 3 64 0", "Op /parkour setcheckpoint A", "move Op 0 64 0");
    }

    /** Alex and Op join A, the countdown runs out and both stand at the spawn. */
    void game() {
        arena();
        run("join Alex", "Alex /parkour join A", "Op /parkour join A", "tick 101");
    }
}
