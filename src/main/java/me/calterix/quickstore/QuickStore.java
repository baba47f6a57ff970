/*
 * Plugin entry point that wires the rest together on enable. It stores itself in a static field
 * for getQuickStore, writes default options to config.yml and copies two of them into static
 * fields, registers four listeners and the executors for qs and qsa, and prepares the help menu
 * items. On disable it hands cleanup to its ChestManager.
 */
package me.calterix.quickstore;

import java.util.logging.Logger;

import me.calterix.quickstore.Commands.QSAdmin;
import me.calterix.quickstore.Commands.QSMainCommands;
import me.calterix.quickstore.Listeners.ChestBreakEvent;
import me.calterix.quickstore.Listeners.InChestListener;
import me.calterix.quickstore.Listeners.LeaveListener;
import me.calterix.quickstore.Misc.GUIHelp;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class QuickStore extends JavaPlugin implements Listener {

    /**
     * The shared logger named Minecraft is used, so the messages carry a hand-written [QuickStore]
     * prefix.
     */
    private final Logger logger = Logger.getLogger("Minecraft");

    private FileConfiguration config;

    private static QuickStore quickStore;

    public ChestManager manager = new ChestManager();

    /**
     * Set once in onEnable. The load command checks the player's distance to the chest against
     * distance only while distanceCheck is true.
     */
    public static boolean distanceCheck;
    public static double distance;

    public void onEnable() {
        // Plugin startup logic
        quickStore = this;

        // Instantiate config
        config = getConfig();
        // Must run before the reads below, so missing keys get the defaults of 12.0 and true;
        // copyDefaults and saveConfig also write them to the file.
        instantiateConfig();
        // Getting config variables
        distanceCheck = config.getBoolean("Options.EnableDistance");
        distance = config.getDouble("Options.Distance");
        // Registering Listeners
        Bukkit.getPluginManager().registerEvents(new InChestListener(), this);
        Bukkit.getPluginManager().registerEvents(new ChestBreakEvent(), this);
        Bukkit.getPluginManager().registerEvents(new GUIHelp(), this);
        Bukkit.getPluginManager().registerEvents(new LeaveListener(), this);
        //Registering Commands
        getCommand("qs").setExecutor(new QSMainCommands());
        getCommand("qsa").setExecutor(new QSAdmin());
        GUIHelp.setupItems();

        logger.info("[QuickStore] Plugin has been enabled!");

    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        // Every chest is unlocked, its items left in it to pick up
        manager.deleteAll();
        logger.info("[QuickStore] Plugin has been disabled!");
    }


    public static QuickStore getQuickStore() {
        return quickStore;
    }

    // Instantiate config
    private void instantiateConfig() {
        config.addDefault("Options.Distance", 12.0);
        config.addDefault("Options.EnableDistance", true);
        config.options().copyDefaults(true);
        saveConfig();
    }

}
