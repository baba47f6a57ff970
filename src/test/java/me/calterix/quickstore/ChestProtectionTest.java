/*
 * Checks that a chest holding a saved inventory refuses breaks and item clicks from every player,
 * its owner included, while a plain chest still breaks. Each test feeds console lines to a new
 * server rooted in the temporary folder. It then matches the printed lines in order by contains,
 * so an expected text may be only the start of a longer message.
 */
package me.calterix.quickstore;

import static me.calterix.quickstore.Console.assertInOrder;
import static me.calterix.quickstore.Console.run;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChestProtectionTest {

    // alice's chest is laid along x on 0 65 0 and 1 65 0, carol's along z on 10 65 0 and 10 65 1
    private static final String TWO_CHESTS = String.join("\n", "set 0 64 0 STONE", "set 10 64 0 STONE",
            "join alice 0.5 65 -2.5 0 35", "join carol 12.5 65 0.5 90 35", "join bob 5 65 5 0 0",
            "give alice DIAMOND 5", "give carol BREAD 7", "alice /qs save", "carol /qs save");

    @TempDir
    File root;

    @Test
    void aStoredChestCannotBeBrokenByAnyoneWhileAPlainChestCan() throws Exception {
        // Alice's break of the 1 65 0 half is refused as hers, so both halves are guarded. Only
        // bob's break of the plain chest at 5 65 5 goes through.
        String out = run(root, TWO_CHESTS, "set 5 65 5 CHEST",
                "break alice 1 65 0", "break bob 0 65 0", "break bob 10 65 1", "break bob 5 65 5", "show 0 65 0");
        assertInOrder(out, "[alice] [QuickStore] You can't break this chest because alice", "break cancelled",
                "[bob] [QuickStore] You can't break this chest because alice", "break cancelled",
                "[bob] [QuickStore] You can't break this chest because carol", "break cancelled",
                "break done", "0 65 0: CHEST");
    }

    @Test
    void itemsInAStoredChestCannotBeTakenAlongXOrZNorByAPlayerWithAChest() throws Exception {
        // Opening alice's chest from 1 65 0 gives the same 54 slots with the 0 65 0 half first, so
        // slot 0 holds her diamonds. Her clicks on slot 3 and outside are let through.
        String out = run(root, TWO_CHESTS, "open bob 0 65 0", "click bob 0", "open bob 10 65 1", "click bob 0",
                "open alice 1 65 0", "click alice 0", "click alice 3", "click alice outside", "show 10 65 0",
                "open carol 0 65 0", "click carol 0");
        assertInOrder(out, "because alice has stored their inventory there!", "click cancelled",
                "because carol has stored their inventory there!", "click cancelled",
                "[alice] [QuickStore] You can't edit this chest! Use /qs load", "click cancelled",
                "click done", "click done", " 0: BREAD x7",
                "[carol] [QuickStore] You can't edit this chest because alice", "click cancelled");
    }
}
