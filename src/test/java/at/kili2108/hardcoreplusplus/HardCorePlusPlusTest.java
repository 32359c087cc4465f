/*
 * Drives the plugin through the stub server and checks what it prints. run loads the compiled
 * plugin, replays console lines, advances 250 ticks and returns the captured standard output with
 * colour codes and the plugin's prefix removed. deathWhileOn also checks the shutdown command
 * written to shutdown.log.
 */
package at.kili2108.hardcoreplusplus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class HardCorePlusPlusTest {

    /** Loads target/classes as a jar, types the lines, runs 250 ticks: the output without colours. */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stubs' sendMessage and broadcastMessage print to System.out, so this redirect
        // captures all output, and autoflush makes it complete when it is read.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit server = new Bukkit(new File("target/classes"));
        for (String line : lines) {
            server.line(line);
        }
        // In Bukkit.main ticks come 50 ms apart, so these 250 ticks cover 12.5 seconds of
        // scheduled tasks without any real waiting.
        for (int tick = 0; tick < 250; tick++) {
            server.tick();
        }
        // The prefix alternative is tried first at each §, so "§bHardCore++ §8| §aHi" becomes "Hi"
        // rather than "HardCore++ | Hi".
        return out.toString("UTF-8").replaceAll("§bHardCore\\+\\+ §8\\| |§.", "");
    }

    @Test
    void commands() throws Exception {
        // "of" is not an accepted argument, so onCommand returns false and the stub prints the
        // usage with <command> replaced by hardcore.
        assertEquals("[CONSOLE] Only players can do that.\n[Steve] /hardcore <on|off|status>\n"
                + "Steve has now activated HardCore++, so don't die!\n[Steve] HardCore++ is already enabled!\n"
                + "[Steve] HardCore++ is enabled\nHardcore++ is now deactivated!\n"
                + "[Steve] HardCore++ is already disabled!\n[Steve] HardCore++ is disabled\n",
                run("hardcore on", "Steve /hardcore of", "Steve /hardcore on", "Steve /hardcore on",
                        "Steve /hardcore status", "Steve /hardcore off", "Steve /hardcore off", "Steve /hardcore status"));
    }

    @Test
    void deathWhileOn() throws Exception {
        Path log = Path.of("shutdown.log");
        // Deleting the file first makes sure the file checked below comes from this run.
        Files.deleteIfExists(log);
        String countdown = "";
        for (int second = 10; second > 0; second--) {
            countdown += "Alex ist gestorben. Der Server hat noch " + second + "s\n";
        }
        // a death while off or counting down starts no countdown
        assertEquals("Steve has now activated HardCore++, so don't die!\n" + countdown
                + "Tschüss!\nStopping the server\n",
                run("kill Alex", "Steve /hardcore on", "kill Alex", "kill Steve"));
        // Waits at most 5 seconds (50 waits of 100 ms) and stops as soon as the file exists.
        for (int wait = 0; wait < 50 && !Files.exists(log); wait++) {
            Thread.sleep(100);
        }
        assertEquals("shutdown -h -f now\n", Files.readString(log));
    }
}
