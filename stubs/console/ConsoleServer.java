// Stand-in for a Bukkit server (stubs/, see README): loads the plug-in from its plugin.yml and lets
// a person act as players, one console line at a time. Not a game server: no network, one world.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager, BukkitScheduler, CommandSender {
    final PrintStream out;
    final Set<String> defaultPermissions = new HashSet<>();
    private final World world = new ConsoleWorld();
    private final File root;
    private final Map<String, ConsolePlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final Timer timer = new Timer(true);
    private int tasks;
    private Map<String, Object> description;
    private JavaPlugin plugin;

    /** root holds plugins/NAME, the plug-in's data folder. */
    public ConsoleServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        File root = new File(args.length > 0 ? args[0] : "target/server");
        new ConsoleServer(root, System.out).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Enables the plug-in, performs each line until stop or the end of input, then disables it. */
    @SuppressWarnings("unchecked")
    public void run(BufferedReader in) throws Exception {
        Bukkit.setServer(this);
        description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) ->
                commands.put(name, new PluginCommand(String.valueOf(command.get("usage")))));
        ((Map<String, Map<String, Object>>) description.get("permissions")).forEach((name, permission) -> {
            if (Boolean.TRUE.equals(permission.get("default"))) {
                defaultPermissions.add(name);
                ((Map<String, Boolean>) permission.getOrDefault("children", new HashMap<>())).forEach((child, given) -> {
                    if (given) {
                        defaultPermissions.add(child);
                    }
                });
            }
        });
        enable();
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.trim().isEmpty()) {
                try {
                    // One line at a time with the scheduled tasks, as a server's main thread runs them
                    synchronized (this) {
                        perform(line.trim().split("\\s+"));
                    }
                } catch (RuntimeException e) {
                    out.println("error: " + e);
                }
            }
        }
        disable();
    }

    private void enable() throws ReflectiveOperationException {
        // Only the constructor and onEnable run; Bukkit also calls the plug-in's onLoad before
        // enabling it, which this server never does.
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(root, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
        out.println(description.get("name") + " enabled");
    }

    private void disable() {
        // Only handlers are dropped here. Tasks from scheduleSyncRepeatingTask keep running on the
        // timer, whereas Bukkit cancels a plug-in's tasks when it disables it, so after reload the
        // old tasks go on.
        plugin.onDisable();
        handlers.clear();
        out.println(description.get("name") + " disabled");
    }

    private void perform(String[] words) {
        switch (words[0]) {
            case "join": {
                ConsolePlayer player = players.computeIfAbsent(words[1].toLowerCase(), key -> new ConsolePlayer(this, words[1]));
                player.online = true;
                player.location = location(words, 2);
                out.println(player.getName() + " joined");
                break;
            }
            case "move":
                online(words[1]).location = location(words, 2);
                break;
            case "op":
                player(words[1]).op = true;
                break;
            case "set":
                block(words, 1).setType(Material.valueOf(words[4].toUpperCase()));
                break;
            case "give": {
                ConsolePlayer player = player(words[1]);
                ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3]));
                if (words.length > 4) {
                    player.getInventory().setItem(Integer.parseInt(words[4]), item);
                } else {
                    player.give(item);
                }
                break;
            }
            case "open": {
                Block block = block(words, 2);
                if (block.getType() != Material.CHEST) {
                    throw new IllegalArgumentException("no chest there");
                }
                online(words[1]).openInventory(((Chest) block.getState()).getInventory());
                break;
            }
            case "click":
                click(online(words[1]), words[2]);
                break;
            case "break": {
                Block block = block(words, 2);
                BlockBreakEvent event = new BlockBreakEvent(block, online(words[1]));
                callEvent(event);
                if (!event.isCancelled()) {
                    block.setType(Material.AIR);
                }
                out.println(event.isCancelled() ? "break cancelled" : "break done: the block is air");
                break;
            }
            case "quit": {
                ConsolePlayer player = online(words[1]);
                callEvent(new PlayerQuitEvent(player));
                player.online = false;
                player.closeInventory();
                out.println(player.getName() + " left");
                break;
            }
            case "show":
                if (words.length == 2) {
                    show(player(words[1]));
                } else {
                    show(block(words, 1));
                }
                break;
            case "reload":
                disable();
                try {
                    enable();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            default:
                if (words.length < 2 || !words[1].startsWith("/")) {
                    throw new IllegalArgumentException("unknown line: see the README");
                }
                command(words[0].equals("console") ? this : online(words[0]), words[1].substring(1).toLowerCase(), Arrays.copyOfRange(words, 2, words.length));
        }
    }

    /** As a server runs a typed command: the executor's false sends the usage line. */
    private void command(CommandSender sender, String label, String[] args) {
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        try {
            if (!command.getExecutor().onCommand(sender, command, label, args)) {
                sender.sendMessage(command.getUsage().replace("<command>", label));
            }
        } catch (RuntimeException e) {
            e.printStackTrace(out);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    /** A click in the top inventory; one the plug-in lets through takes the item. */
    private void click(ConsolePlayer player, String slotWord) {
        if (player.view == null) {
            throw new IllegalStateException(player.getName() + " has no inventory open");
        }
        Inventory top = player.view.getTopInventory();
        boolean outside = slotWord.equals("outside");
        int slot = outside ? -1 : Integer.parseInt(slotWord);
        ItemStack item = outside ? null : top.getItem(slot);
        InventoryClickEvent event = new InventoryClickEvent(player, player.view,
                outside ? InventoryType.SlotType.OUTSIDE : InventoryType.SlotType.CONTAINER, item);
        callEvent(event);
        if (event.isCancelled()) {
            out.println("click cancelled");
        } else if (item != null) {
            top.setItem(slot, null);
            player.give(item);
            out.println("click done: " + player.getName() + " took " + describe(item));
        } else {
            out.println("click done");
        }
    }

    /** The server console as a command sender: it holds every permission. */
    @Override
    public String getName() {
        return "console";
    }

    /** Prints each line as [console] text, without colour codes. */
    @Override
    public void sendMessage(String message) {
        print(getName(), message);
    }

    @Override
    public boolean hasPermission(String name) {
        // Every permission is granted here; Bukkit's console is an operator, so it is refused
        // permissions whose default is false.
        return true;
    }

    void print(String name, String message) {
        for (String line : message.split("\n")) {
            out.println("[" + name + "] " + strip(line));
        }
    }

    private void show(ConsolePlayer player) {
        Location at = player.location;
        out.println(String.format(Locale.ROOT, "%s%s at %.2f %.2f %.2f, yaw %.0f pitch %.0f", player.getName(),
                player.online ? "" : " (offline)", at.getX(), at.getY(), at.getZ(), at.getYaw(), at.getPitch()));
        if (player.view != null) {
            out.println("  has open \"" + strip(player.view.getTopInventory().getName()) + "\"");
        }
        list("  inventory", player.getInventory());
    }

    private void show(Block block) {
        Location at = block.getLocation();
        out.println(at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ() + ": " + block.getType());
        if (block.getType() == Material.CHEST) {
            Inventory inventory = ((Chest) block.getState()).getInventory();
            list("  \"" + strip(inventory.getName()) + "\", " + inventory.getSize() + " slots", inventory);
        }
    }

    /** Prints the heading and each filled slot. */
    void list(String heading, Inventory inventory) {
        ItemStack[] contents = inventory.getContents();
        boolean empty = Arrays.stream(contents).allMatch(item -> item == null);
        out.println(heading + (empty ? ": empty" : ":"));
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) {
                out.println("    " + slot + ": " + describe(contents[slot]));
            }
        }
    }

    private static String describe(ItemStack item) {
        String name = item.hasItemMeta() ? item.getItemMeta().getDisplayName() : null;
        return item.getType() + (item.getDurability() != 0 ? ":" + item.getDurability() : "") + " x" + item.getAmount()
                + (name != null ? " \"" + strip(name) + "\"" : "");
    }

    static String strip(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    private Location location(String[] words, int from) {
        double[] n = Arrays.stream(words, from, from + 5).mapToDouble(Double::parseDouble).toArray();
        return new Location(world, n[0], n[1], n[2], (float) n[3], (float) n[4]);
    }

    private Block block(String[] words, int from) {
        return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private ConsolePlayer player(String name) {
        ConsolePlayer player = players.get(name.toLowerCase());
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " has joined");
        }
        return player;
    }

    private ConsolePlayer online(String name) {
        ConsolePlayer player = player(name);
        if (!player.online) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Player getPlayer(String name) {
        // An exact name wins, else the first online player in join order whose name starts with
        // the text. Bukkit instead picks the prefix match closest in length.
        String wanted = name.toLowerCase();
        Collection<ConsolePlayer> online = getOnlinePlayers();
        return online.stream().filter(player -> player.getName().equalsIgnoreCase(wanted)).findFirst()
                .orElse(online.stream().filter(player -> player.getName().toLowerCase().startsWith(wanted)).findFirst().orElse(null));
    }

    @Override
    public Collection<ConsolePlayer> getOnlinePlayers() {
        return players.values().stream().filter(player -> player.online).collect(Collectors.toList());
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Any size is accepted; Bukkit throws unless the size is a multiple of 9.
        return new ConsoleInventory(owner, title, new ItemStack[size]);
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new AbstractMap.SimpleEntry<>(listener, method));
            }
        }
    }

    /** Each handler that takes this event gets it; one that throws is printed, and the others still run. */
    @Override
    public void callEvent(Event event) {
        // Handlers run in registration order with no regard to EventPriority or ignoreCancelled,
        // so a cancelled event still reaches later handlers. Bukkit sorts handlers by priority and
        // skips ignoreCancelled ones once the event is cancelled.
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (InvocationTargetException e) {
                    out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getKey().getClass().getSimpleName());
                    e.getCause().printStackTrace(out);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // Runs on the timer's own thread, not the main one as in Bukkit. The lock on the server
        // keeps it from overlapping a console line, and delay and period count 50 ms per tick.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (ConsoleServer.this) {
                    task.run();
                }
            }
        }, delay * 50, period * 50);
        return ++tasks;
    }
}
