/*
 * Checks /qs save and /qs load against the blocks a chest is placed over, the way a player faces,
 * how near they stand, and the distance settings read from config.yml.
 */
package me.calterix.quickstore;

import static me.calterix.quickstore.Console.assertInOrder;
import static me.calterix.quickstore.Console.run;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SaveLoadTest {

    @TempDir
    File root;

    @Test
    void saveKeepsTheInventoryInADoubleChestAndLoadGivesItBack() throws Exception {
        // The chest goes over the stone at 0 65 0 and the dirt at 1 65 0, and load puts both back.
        // The helmet in armour slot 39 keeps slot 39 in the chest.
        String out = run(root, "set 0 64 0 STONE", "set 0 65 0 STONE", "set 1 65 0 DIRT", "join alice 0.5 65 -2.5 0 35",
                "give alice DIAMOND 5", "give alice DIAMOND_HELMET 1 39",
                "alice /qs save", "show alice", "show 0 65 0", "show 1 65 0",
                "alice /qs load", "show alice", "show 0 65 0", "show 1 65 0");
        assertInOrder(out, "[alice] [QuickStore] Saved inventory!", "inventory: empty",
                "0 65 0: CHEST", "\"QuickStore\", 54 slots:", " 0: DIAMOND x5", " 39: DIAMOND_HELMET x1", "1 65 0: CHEST",
                "Inventory has been loaded back!", " 0: DIAMOND x5", " 39: DIAMOND_HELMET x1", "0 65 0: STONE", "1 65 0: DIRT");
    }

    @Test
    void saveRefusesAnInBetweenYawAFarTargetAndASecondChest() throws Exception {
        // Looking straight down at the stone from above it, the yaw alone decides the chest's direction
        String out = run(root, "set 0 64 0 STONE", "join alice 0.5 66 0.5 45 90", "give alice DIAMOND 5",
                "alice /qs save", "show alice", "show 0 65 0",
                "move alice 0.5 65 -2.5 0 0", "alice /qs save",
                "move alice 0.5 66 0.5 0 90", "alice /qs save", "alice /qs save");
        // At pitch 0 the eye, at 66.62, looks level over nothing but air, so save asks alice to
        // get closer. The last save is refused because her chest already stands.
        assertInOrder(out, "There was an error creating a new chest!", " 0: DIAMOND x5", "0 65 0: AIR",
                "You have to get closer to the targeted block!", "Saved inventory!", "You already have a chest spawned!");
    }

    @Test
    void loadNeedsAChestAndThePlayerWithinTheConfiguredDistance() throws Exception {
        // plugins/QuickStore under root is the data folder the server gives the plug-in, and the
        // file is written before run so enable reads it.
        File config = new File(root, "plugins/QuickStore/config.yml");
        config.getParentFile().mkdirs();
        String[] lines = {"set 0 64 0 STONE", "join alice 0.5 65 -2.5 0 35", "give alice DIAMOND 5",
                "alice /qs load", "alice /qs save", "move alice 0.5 65 -5 0 35", "alice /qs load", "show alice"};
        Files.write(config.toPath(), "Options:\n  Distance: 3.0\n  EnableDistance: true\n".getBytes(StandardCharsets.UTF_8));
        // At 0.5 65 -5, alice is about 5 blocks from the chest at 0 65 0, beyond the 3.0 limit, so
        // load is refused.
        assertInOrder(run(root, lines), "You have no saved inventory to load!", "Saved inventory!",
                "You have to be closer to your chest to be able to load it back!", "inventory: empty");

        Files.write(config.toPath(), "Options:\n  Distance: 3.0\n  EnableDistance: false\n".getBytes(StandardCharsets.UTF_8));
        // Run again on the same root with the check off, the same distance no longer stops the
        // load.
        assertInOrder(run(root, lines), "Saved inventory!", "Inventory has been loaded back!", " 0: DIAMOND x5");
    }
}
