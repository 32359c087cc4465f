package at.kili2108.hardcoreplusplus;

import at.kili2108.hardcoreplusplus.command.CommandHardCorePlusPlus;
import at.kili2108.hardcoreplusplus.listener.DeathListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Let's you activate a hardcore variant of MC where, when a player dies, the server shuts down
 * @see CommandHardCorePlusPlus
 */
public class HardCorePlusPlus extends JavaPlugin {

    private static HardCorePlusPlus instance;
    private boolean active;
    private String prefix = "§bHardCore++ §8| ";

    @Override
    public void onEnable() {
        init();
        getLogger().info("HardCore++ has been enabled succesfully");
    }

    @Override
    public void onDisable() {
        getLogger().info("HardCore++ has been disabled succesfully");
    }

    private void init(){
        instance = this;
        this.active = false;

        register();
    }

    private void register(){
        Bukkit.getPluginManager().registerEvents(new DeathListener(), getInstance());

        getCommand("hardcore").setExecutor(new CommandHardCorePlusPlus());
    }

    /**
     * Get the instance of this plugin class
     * @return plugin instance
     */
    public static HardCorePlusPlus getInstance() {
        return instance;
    }

    /**
     * Get the chat prefix for plugin messages
     * @return prefix
     */
    public String getPrefix() {
        return prefix;
    }

    public boolean isActive(){
        return active;
    }

    public void setActive(boolean active){
        this.active = active;
    }
}
