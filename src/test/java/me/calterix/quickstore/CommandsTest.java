/*
 * Covers the /qs and /qsa commands and the help menu by driving a server through console lines,
 * plus one direct check of InventoryFill's border. Operators and non-operators, online and offline
 * targets, and players with and without a chest each get their own reply. The menu test checks
 * that clicks switch screens while every one is cancelled.
 */
package me.calterix.quickstore;

import static me.calterix.quickstore.Console.assertInOrder;
import static me.calterix.quickstore.Console.run;
import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import console.ConsoleServer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

    private static final String ALICE_SAVED = String.join("\n", "set 0 64 0 STONE", "join alice 0.5 65 -2.5 0 35",
            "give alice DIAMOND 5", "alice /qs save", "join bob 5 65 5 0 0");

    @TempDir
    File root;

    @Test
    void anOperatorViewsGoesToAndChecksAChestWithNoUsageLineAfter() throws Exception {
        String out = run(root, ALICE_SAVED, "op bob", "bob /qsa", "bob /qsa check alice", "bob /qsa view alice",
                "bob /qsa tp alice", "show bob");
        // The listing of alice's items comes before the plug-in's message because openInventory
        // prints it at once. The teleport lands on the chest block's corner, 0.00 65.00 0.00.
        assertInOrder(out, "[bob] -> QuickStore Admin Help <-", "alice does have a QuickStore chest!",
                "bob opened \"QuickStore\":", " 0: DIAMOND x5", "Opened alice's QuickStore inventory!!",
                "Teleported to alice's QuickStore chest!", "bob at 0.00 65.00 0.00");
        // ConsoleServer.command sends the usage line only when the executor returns false, so its
        // absence shows every command here returned true.
        assertFalse(out.contains("[bob] /qsa ["), out);
    }

    @Test
    void adminCommandsNeedAnOperatorAnOnlinePlayerAndAChest() throws Exception {
        String out = run(root, ALICE_SAVED, "bob /qsa check alice", "op bob", "bob /qsa view",
                "bob /qsa tp carol", "join carol 9 65 9 0 0", "bob /qsa check carol");
        // The usage line after the refusal, and the last one after the check on carol, come from
        // the executor returning false. Carol is found only once she has joined.
        assertInOrder(out, "[bob] You don't have permissions to do this!", "[bob] /qsa [view|tp|check] <user>",
                "Command usage: /qsa view <user>", "This player does not exist or isn't online!",
                "This player does not have a QuickStore chest!", "[bob] /qsa [view|tp|check] <user>");
    }

    @Test
    void qsAloneGivesHelpTextPingGivesTheChestsPlaceAndTheConsoleIsTurnedAway() throws Exception {
        // ALICE_SAVED holds several lines joined by newlines, which run joins again, so it can sit
        // among single lines. Its second join of bob only moves him.
        String out = run(root, "join bob 5 65 5 0 0", "bob /qs", "bob /qs ping", ALICE_SAVED, "alice /qs ping", "console /qs save");
        assertInOrder(out, "Please use the command /qs help instead!", "You have no saved chest to ping!",
                "[alice] [QuickStore] Chest location: X:0 Y:65 Z:0",
                "[console] [QuickStore] Only players can use this command!");
    }

    @Test
    void theHelpMenuOpensEachScreenAndBackReturnsAndNoSlotTakesAnItem() throws Exception {
        String out = run(root, "join alice 0.5 65 -2.5 0 35", "alice /qs help", "click alice 0",
                "click alice 19", "click alice 27", "click alice 21", "click alice 27",
                "click alice 23", "click alice 27", "click alice 25", "click alice 27");
        String help = "opened \"QuickStore Help Menu\"";
        // Each menu's opened line comes before the click cancelled of the click that opened it,
        // since the next screen opens inside the click event and the result is printed after. Slot
        // 27 leads back to the help menu.
        assertInOrder(out, help, "click cancelled", "opened \"QuickStore Permissions Menu\"", "click cancelled", help, "click cancelled",
                "opened \"QuickStore Commands Menu\"", "click cancelled", help, "click cancelled",
                "opened \"QuickStore Usage Menu\"", "click cancelled", help, "click cancelled",
                "opened \"QuickStore Questions Menu\"", "click cancelled", help, "click cancelled");
    }

    @Test
    void inventoryFillFramesALargeInventoryAndLeavesASmallOneAlone() {
        // No plug-in is enabled here; the server is set only so Bukkit.createInventory has one to
        // build inventories.
        Bukkit.setServer(new ConsoleServer(root, System.out));
        Inventory large = Bukkit.createInventory(null, 54, "large");
        Inventory small = Bukkit.createInventory(null, 18, "small");
        new InventoryFill(large).fillSidesWithGlass();
        new InventoryFill(small).fillSidesWithGlass();
        for (int slot = 0; slot < 54; slot++) {
            int row = slot / 9;
            int column = slot % 9;
            // Slot 17 is row 1, column 8, so it gets a pane, while slot 10, row 1, column 1, stays
            // empty.
            if (row == 0 || row == 5 || column == 0 || column == 8) {
                int at = slot;
                assertAll(() -> assertEquals(Material.STAINED_GLASS_PANE, large.getItem(at).getType()),
                        () -> assertEquals(15, large.getItem(at).getDurability()));
            } else {
                assertNull(large.getItem(slot));
            }
        }
        for (int slot = 0; slot < 18; slot++) {
            assertNull(small.getItem(slot));
        }
    }
}
