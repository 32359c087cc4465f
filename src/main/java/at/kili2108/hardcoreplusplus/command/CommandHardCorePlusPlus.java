/*
 * Handles the player-only hardcore command, whose single argument on, off or status switches or
 * reports the plugin-wide active flag that the death listener checks before starting its shutdown
 * countdown. On and off broadcast a change to everyone, while status and the already-on or
 * already-off notices reply only to the sender.
 */
package at.kili2108.hardcoreplusplus.command;

import at.kili2108.hardcoreplusplus.HardCorePlusPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Command with which you can enable HardCore++
 * @see DeathListener
 */
public class CommandHardCorePlusPlus implements CommandExecutor {

    /**
     * Read once when the executor is built, so the plugin instance must already be set; the plugin
     * registers this executor only after assigning it.
     */
    private String prefix = HardCorePlusPlus.getInstance().getPrefix();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-players get a reply and true, so they never see the usage text.
        if(sender instanceof Player){
            Player player = (Player) sender;
            if(args.length == 1){
                if(args[0].equals("on")){

                    // A repeated on leaves the flag unchanged and tells only the sender.
                    if(HardCorePlusPlus.getInstance().isActive()){
                        player.sendMessage(prefix + "§cHardCore++ is already enabled!");
                        return true;
                    }

                    HardCorePlusPlus.getInstance().setActive(true);
                    Bukkit.broadcastMessage("§a" + prefix + ChatColor.GREEN + sender.getName() + " §6has now activated HardCore++, so §ldon't die!");
                    return true;
                }
                else if(args[0].equals("off")){

                    if(!HardCorePlusPlus.getInstance().isActive()){
                        player.sendMessage(prefix + "§cHardCore++ is already disabled!");
                        return true;
                    }

                    HardCorePlusPlus.getInstance().setActive(false);
                    Bukkit.broadcastMessage(prefix + "§aHardcore++ is now deactivated!");
                    return true;
                }
                else if(args[0].equals("status")){

                    String state = "";
                    String chatColor = "";

                    if(HardCorePlusPlus.getInstance().isActive()){
                        state = "enabled";
                        chatColor = "§a";
                    }
                    else {
                        state = "disabled";
                        chatColor = "§c";
                    }

                    player.sendMessage(prefix + "§6HardCore++ is " + chatColor + state);
                    return true;
                }
            }
        }
        else {
            sender.sendMessage("Only players can do that.");
            return true;
        }

        // Reached for a player with zero or several arguments or an unknown one; returning false
        // makes Bukkit show the command's usage message.
        return false;
    }
}
