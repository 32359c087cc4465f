// Stand-in for the Bukkit API's entry point and for the server itself.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    private static Bukkit server;
    private final JavaPlugin plugin;
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private long ticks;
    private boolean running = true;

    public Bukkit(File pluginFile) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> plugin.commands.put(name, new Command(command.get("usage"))));
        server = this;
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Bukkit server = new Bukkit(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (server.running) {
            while (server.running && in.ready()) {
                server.line(in.readLine());
            }
            server.tick();
            Thread.sleep(50);
        }
    }

    /** Runs a console line, as the README tells. */
    public void line(String line) throws ReflectiveOperationException {
        int slash = line.indexOf(" /");
        if (line.startsWith("kill ")) {
            PlayerDeathEvent event = new PlayerDeathEvent(new Player(line.substring(5)));
            for (Listener listener : listeners) {
                // Every @EventHandler method gets the death event, whatever its parameter type,
                // unlike Bukkit, which passes a handler only events of its parameter's type.
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class)) {
                        method.invoke(listener, event);
                    }
                }
            }
        } else if (slash > 0) {
            dispatchCommand(new Player(line.substring(0, slash)), line.substring(slash + 2));
        } else {
            dispatchCommand(getConsoleSender(), line);
        }
    }

    public void tick() {
        List.copyOf(tasks).forEach(Runnable::run);
        ticks++;
    }

    /**
     * Here this returns the server itself, while Bukkit returns a separate PluginManager (and
     * BukkitScheduler below).
     */
    public static Bukkit getPluginManager() {
        return server;
    }

    public static Bukkit getScheduler() {
        return server;
    }

    public static CommandSender getConsoleSender() {
        return new CommandSender("CONSOLE");
    }

    /**
     * This only prints and returns nothing, unlike Bukkit, which sends to online players and
     * returns their count.
     */
    public static void broadcastMessage(String message) {
        System.out.println(message);
    }

    public static void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = server.plugin.commands.get(words[0]);
        if (words[0].equals("stop")) {
            System.out.println("Stopping the server");
            server.plugin.onDisable();
            server.running = false;
        } else if (command == null) {
            sender.sendMessage("Unknown command.");
        } else if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.usage.replace("<command>", words[0]));
        }
    }

    public void registerEvents(Listener listener, JavaPlugin owner) {
        listeners.add(listener);
    }

    public int scheduleSyncRepeatingTask(JavaPlugin owner, Runnable task, long delay, long period) {
        long[] due = {ticks + delay};
        tasks.add(() -> {
            if (ticks >= due[0]) {
                due[0] += period;
                task.run();
            }
        });
        return tasks.size() - 1;
    }

    public void cancelTask(int id) {
        tasks.set(id, () -> { });
    }
}
