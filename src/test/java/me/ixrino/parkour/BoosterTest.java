/*
 * Checks /parkour setbooster, which changes how many boosters a player owns, and /booster and
 * /tip, which spend a booster and reward whoever started it.
 */
package me.ixrino.parkour;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BoosterTest extends ServerTest {

    @Test
    void setboosterAddsRemovesAndSets() {
        run("join Op", "op Op", "join Bob");
        // The op and the target are both told the new total: add 3 gives 3, then remove 1 gives 2,
        // and set gives 5.
        assertHas(run("Op /parkour setbooster add Bob 3"), "[Op] §aBob has 3 boosters now.", "[Bob] §aYou have 3 boosters now.");
        assertHas(run("Op /parkour setbooster remove Bob 1"), "[Op] §aBob has 2 boosters now.");
        assertHas(run("Op /parkour setbooster set Bob 5"), "[Bob] §aYou have 5 boosters now.");
    }

    @Test
    void setboosterRefusesBadInput() {
        String usage = "[Op] §cUsage: /parkour setbooster <add|remove|set> <player> <amount>";
        run("join Op", "op Op", "join Bob");
        assertHas(run("Op /parkour setbooster add Bob x"), usage);
        // A non-numeric amount and an unknown action both get the usage line.
        assertHas(run("Op /parkour setbooster give Bob 1"), usage);
        assertHas(run("Op /parkour setbooster add Nobody 1"), "[Op] §cThat player is unknown.");
        // Bob is not op, so he is refused even for himself.
        assertHas(run("Bob /parkour setbooster add Bob 1"), "[Bob] §cYou may not do that.");
    }

    @Test
    void aBoosterMultipliesWinsAndIsAnnouncedUntilItStops() {
        game();
        assertHas(run("Alex /booster"), "[Alex] §cYou have no booster.");
        run("Op /parkour setbooster set Alex 2");
        String out = run("Alex /booster", "Op /booster", "move Alex 10 64 0", "tick 1200");
        // Alex owns 2, so starting one leaves 1, and Op cannot start another while it runs.
        assertHas(out, "[Alex] §aBooster started; 1 left.", "[Op] §cA booster runs already.");
        // Three announcements fall inside the 1200 ticks.
        assertEquals(3, count(out, "[Op] §dAlex's booster runs"), out);
        assertEquals(0, count(out, "[Op] §dAlex's booster has stopped."), out);
        // The stop message comes only on the next tick.
        assertEquals(1, count(run("tick"), "[Op] §dAlex's booster has stopped."));
        // The win pays 20 coins, twice the 10 of an unboosted win.
        assertHas(run("Alex /parkour shop", "show Alex"), "§7Your coins: 20");
        // Once the first booster has stopped, Alex can start his second, which leaves 0.
        assertHas(run("Alex /booster"), "[Alex] §aBooster started; 0 left.");
    }

    @Test
    void aTipGivesTheActivatorCoinsOncePerBooster() {
        run("join Op", "op Op", "join Alex", "join Bob", "Op /parkour setbooster set Alex 1");
        assertHas(run("Bob /tip"), "[Bob] §cNo booster runs.");
        run("Alex /booster");
        // A tip needs a running booster and is announced to both sides.
        assertHas(run("Bob /tip"), "[Bob] §aYou tipped Alex.", "[Alex] §aBob tipped you.");
        assertHas(run("Bob /tip"), "[Bob] §cYou tipped this booster already.");
        // The single tip gave Alex 5 coins.
        assertHas(run("Alex /parkour shop", "show Alex"), "§7Your coins: 5");
    }
}
