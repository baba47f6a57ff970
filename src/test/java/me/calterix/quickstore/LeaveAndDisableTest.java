/*
 * Checks what becomes of saved chests when their owner quits, and when the plug-in is disabled and
 * enabled again by reload.
 */
package me.calterix.quickstore;

import static me.calterix.quickstore.Console.assertInOrder;
import static me.calterix.quickstore.Console.run;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LeaveAndDisableTest {

    // alice's chest stands on 0 65 0 and 1 65 0, bob's on 10 65 0 and 11 65 0
    private static final String BOTH_SAVED = String.join("\n", "set 0 64 0 STONE", "set 10 64 0 STONE",
            "join alice 0.5 65 -2.5 0 35", "join bob 10.5 65 -2.5 0 35", "give alice DIAMOND 5", "give bob BREAD 7",
            "alice /qs save", "bob /qs save");

    @TempDir
    File root;

    @Test
    void aPlayerWhoQuitsGetsTheirItemsBackAndTheirChestGoes() throws Exception {
        // show reads a player who has left, so alice's returned items can be seen after she quits,
        // while bob's chest stays.
        String out = run(root, BOTH_SAVED, "quit alice", "show alice", "show 0 65 0", "show 1 65 0", "show 10 65 0");
        assertInOrder(out, "alice left", " 0: DIAMOND x5", "0 65 0: AIR", "1 65 0: AIR", "10 65 0: CHEST", " 0: BREAD x7");
    }

    @Test
    void disablingThePluginUnlocksEveryChestAndLeavesItsItems() throws Exception {
        // After reload both chests are forgotten: pings find none, and alice can break bob's
        // former chest, whose bread stays inside.
        String out = run(root, BOTH_SAVED, "reload", "alice /qs ping", "bob /qs ping", "show 10 65 0", "break alice 11 65 0");
        assertInOrder(out, "QuickStore disabled", "[alice] [QuickStore] You have no saved chest to ping!",
                "[bob] [QuickStore] You have no saved chest to ping!", "10 65 0: CHEST", " 0: BREAD x7", "break done");
    }
}
