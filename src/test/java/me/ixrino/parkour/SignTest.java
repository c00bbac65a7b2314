/*
 * Checks [parkour] signs: a sign for a known parkour shows its player count and state, colours the
 * block it hangs on, joins on a right click and leaves on a left click.
 */
package me.ixrino.parkour;

import org.junit.jupiter.api.Test;

class SignTest extends ServerTest {

    @Test
    void aParkourSignJoinsLeavesAndShowsTheStatus() {
        arena();
        run("join Alex", "setblock 2 64 1 BEDROCK", "sign Op 2 64 2 NORTH [parkour]|A", "tick 5");
        // Five ticks after placing, the sign reads 0 players, Waiting.
        assertHas(run("block 2 64 2"), "WALL_SIGN", "[§1[Parkour], ", "A, §00 players, §aWaiting]");
        // The block the sign faces away from, 2 64 1, turns to glass of data 5.
        assertHas(run("block 2 64 1"), "STAINED_GLASS 5");
        assertHas(run("click Alex right 2 64 2", "click Op right 2 64 2"), "[Alex] §aTeleported.", "[Op] §aTeleported.");
        run("tick 5");
        assertHas(run("block 2 64 2"), "§02 players, §6Starting]");
        // With two players joined the sign reads Starting, and the glass data becomes 4.
        assertHas(run("block 2 64 1"), "STAINED_GLASS 4");
        run("click Alex left 2 64 2");
        assertHas(run("show Alex"), "Alex at 0.0 64.0 0.0", "sidebar: none");
    }

    @Test
    void signsNeedAKnownParkourAndPermission() {
        arena();
        run("join Bob", "sign Op 2 64 2 post [parkour]|Nope", "sign Bob 4 64 4 post [parkour]|A", "sign Op 3 64 3 post [parkour]|A");
        // A sign for an unknown parkour has every line marked red.
        assertHas(run("block 2 64 2"), "[§c[parkour], §cNope, §c, §c]");
        run("tick 5", "break Bob 3 64 3");
        // Bob, not op, keeps his sign text plain and cannot break Op's sign.
        assertHas(run("block 4 64 4", "block 3 64 3"), "SIGN_POST 0 [[parkour], A, , ]", "SIGN_POST 0 [§1[Parkour]");
        run("break Op 3 64 3");
        // Op can break it.
        assertHas(run("block 3 64 3"), "AIR");
    }
}
