/*
 * When a player dies while the active flag is on, starts a once-per-second countdown broadcast
 * that ends by running an OS shutdown command and stopping the server. The static taskId guards
 * it: -1 means no countdown, any other value makes later deaths be ignored.
 */
package at.kili2108.hardcoreplusplus.listener;

import at.kili2108.hardcoreplusplus.HardCorePlusPlus;

import java.util.Timer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {

    static int interval;
    static Timer timer;
    static int taskId = -1;
    static String shutdownCommand;
    private final String prefix = HardCorePlusPlus.getInstance().getPrefix();

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {

        if (!HardCorePlusPlus.getInstance().isActive() || taskId != -1)
            return;

        Player player = event.getEntity();

        String operatingSystem = System.getProperty("os.name");

        // Only these exact os.name values set the shutdown command; any value other than exactly
        // Windows aborts with an exception.
        if ("Linux".equals(operatingSystem) || "Mac OS X".equals(operatingSystem)) {
            shutdownCommand = "shutdown -h -f now";
        } else if (!"Windows".equals(operatingSystem)) {
            throw new RuntimeException("Unsupported operating system.");
        }

        // array so the scheduled task can decrement it
        int[] countdown = {10};

        // Runs at once, then every 20 ticks: runs one to ten announce 10 down to 1 seconds, and
        // the eleventh, at 0, calls Finish.
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(HardCorePlusPlus.getInstance(), new Runnable() {
            public void run() {
                if (countdown[0] > 0) {
                    countdown[0]--;
                    Bukkit.broadcastMessage(prefix + "§6" + player.getName() + "§c ist gestorben." + "§c Der Server hat noch " + "§4" + (countdown[0] + 1) + "§cs");

                } else {
                    Finish();
                }
            }
        }, 0L, 20L);
    }

    /**
     * An exec failure is only reported in chat, so the console stop still runs.
     */
    public void Finish() {
        Bukkit.broadcastMessage("§cTschüss!");
        try {
            Runtime.getRuntime().exec(shutdownCommand);
        } catch (Exception e) {
            Bukkit.broadcastMessage("§c Error!");
            e.printStackTrace();
        }

        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "stop");
        Bukkit.getScheduler().cancelTask(taskId);
    }
}
