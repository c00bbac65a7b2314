/*
 * Drives the /parkour commands through console lines and checks what players are told, where they
 * are moved, and what their sidebar and stats show. Most tests start from arena(), where Op has
 * built parkour A, or from game(), where Alex and Op already race from its spawn. Time only
 * advances through tick lines, so every countdown, race clock and ending is stepped by hand.
 */
package me.ixrino.parkour;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class ArenaTest extends ServerTest {

    @Test
    void helpIsTheFallbackAndUsageAndPermissionAreChecked() {
        String help = "[Bob] §e/parkour join <parkour> §7- join a parkour";
        run("join Bob");
        assertHas(run("Bob /parkour"), help);
        assertHas(run("Bob /parkour help"), help);
        // Join with a capital letter is not taken as join, so it too falls back to the help line.
        assertHas(run("Bob /parkour Join A"), help);
        // join without a parkour name gets its usage line rather than the help.
        assertHas(run("Bob /parkour join"), "[Bob] §cUsage: /parkour join <parkour>");
        // Bob was never made op, so create is refused.
        assertHas(run("Bob /parkour create"), "[Bob] §cYou may not do that.");
    }

    @Test
    void createPutsSpawnLobbyAndFinishWhereHeStandsOnce() {
        run("join Op", "op Op", "move Op 4 64 4");
        // Op stands at 4 64 4, so the spawn, lobby and finish of A are all put there.
        assertHas(run("Op /parkour create A"), "[Op] §aParkour created where you stand.");
        // Lower-case a is refused as well, so parkour names clash regardless of case.
        assertHas(run("Op /parkour create a"), "[Op] §cA parkour of that name exists already.");
        run("join Bob", "Bob /parkour join A", "move Op 0 64 0");
        // Op has moved away, yet Bob waits at 4 64 4, so the lobby stayed where create was run.
        assertHas(run("show Bob"), "Bob at 4.0 64.0 4.0");
        run("Op /parkour join A", "tick 101");
        // After the countdown Op stands at the spawn, which is the same 4 64 4.
        assertHas(run("show Op"), "Op at 4.0 64.0 4.0");
        // Bob stepping onto 4 64 4 reaches the finish, and the winner line reaches Op too.
        assertHas(run("move Bob 4 64 4"), "[Op] §6Winner: §eBob");
    }

    @Test
    void setspawnSetlobbyAndSetfinishMoveThePlaces() {
        arena();
        // An unknown parkour B gets the shared not-found error.
        assertHas(run("Op /parkour setlobby B"), "[Op] §cThere is no such parkour, or you are in none.");
        run("join Alex", "Alex /parkour join A");
        // Before the countdown Alex waits at the lobby 0 64 -5 that setlobby gave.
        assertHas(run("show Alex"), "Alex at 0.0 64.0 -5.0");
        run("Op /parkour join A", "tick 101");
        // After the countdown he is at the spawn 0 64 5 that setspawn gave.
        assertHas(run("show Alex"), "Alex at 0.0 64.0 5.0");
        assertHas(run("move Alex 10 64 0"), "[Alex] §6Winner: §eAlex");
    }

    @Test
    void setcheckpointAddsOneMore() {
        arena();
        // Adds a second checkpoint at 6 64 0 next to arena's at 3 64 0.
        assertHas(run("move Op 6 64 0", "Op /parkour setcheckpoint A"), "[Op] §aCheckpoint added.");
        run("join Alex", "Alex /parkour join A", "Op /parkour join A", "tick 101");
        // Alex passes 3 and then 6 before falling to y -3, and comes back to 6 64 0, the latest
        // checkpoint he reached.
        run("move Alex 3 64 0", "move Alex 6 64 0", "move Alex 6 -3 0");
        assertHas(run("show Alex"), "Alex at 6.0 64.0 0.0");
    }

    @Test
    void deleteEndsTheGameAndRemovesTheParkour() {
        game();
        // Deleting during a race first ends it with no winner, then removes the parkour.
        assertHas(run("Op /parkour delete A"), "[Alex] §6Winner: §eNone", "[Op] §aParkour deleted.");
        // Alex is sent to the server spawn 0 64 0 and loses his sidebar.
        assertHas(run("show Alex"), "Alex at 0.0 64.0 0.0", "sidebar: none");
        assertHas(run("Alex /parkour join A"), "[Alex] §cThere is no such parkour, or you are in none.");
        assertHas(run("Op /parkour delete A"), "[Op] §cThere is no such parkour.");
    }

    @Test
    void joinWaitsInTheLobbyUntilTheCountdownAtMinpeopleEnds() {
        arena();
        run("join Alex", "Alex /parkour join A");
        // While waiting, the sidebar counts 1 of 8 players and a clock at 00:00.
        assertHas(run("show Alex"), "Alex at 0.0 64.0 -5.0", "§7Players: §f1/8", "§7Time: §f00:00");
        run("Op /parkour join A", "tick 100");
        // Two joiners start the countdown, and after 100 ticks Alex is still in the lobby.
        assertHas(run("show Alex"), "Alex at 0.0 64.0 -5.0");
        // The 101st tick teleports both.
        assertHas(run("tick"), "[Alex] §aTeleported.", "[Op] §aTeleported.");
        run("tick 60");
        // Sixty ticks into the race the sidebar shows 2 of 8 and 04:58, a clock now running down.
        assertHas(run("show Alex"), "Alex at 0.0 64.0 5.0", "§7Players: §f2/8", "§7Time: §f04:58");
    }

    @Test
    void joinIsRefusedWhenFullOrRunning() throws Exception {
        // maxpeople drops from 8 to 2, so after Alex and Op join, Bob makes a third.
        edit("config.yml", "maxpeople: 8", "maxpeople: 2");
        arena();
        run("join Alex", "join Bob", "Alex /parkour join A", "Op /parkour join A");
        assertHas(run("Bob /parkour join A"), "[Bob] §cThat parkour is full.");
        run("tick 101");
        // With the game both full and running, the running refusal is the one shown.
        assertHas(run("Bob /parkour join A"), "[Bob] §cThat parkour is running already.");
    }

    @Test
    void theRaceRemembersCheckpointsAndPaysTheWinner() {
        game();
        // Reaching 3 64 0 records the checkpoint, and the fall to y -1 returns Alex there.
        run("move Alex 3 64 0", "move Alex 5 -1 0");
        assertHas(run("show Alex"), "Alex at 3.0 64.0 0.0");
        assertHas(run("move Alex 10 64 0"), "[Alex] §6Winner: §eAlex", "[Op] §6The parkour is over!");
        // No one is teleported during the 150 ticks after the win, while eight fireworks go off at
        // the finish 10 64 0.
        String fireworks = run("tick 150");
        assertFalse(fireworks.contains("Teleported"), fireworks);
        assertHas(String.valueOf(count(fireworks, "[server] FIREWORK at 10.0 64.0 0.0")), "8");
        // The next tick, the 151st, sends both players home.
        assertHas(run("tick"), "[Alex] §aTeleported.", "[Op] §aTeleported.");
        assertHas(run("show Alex"), "Alex at 0.0 64.0 0.0", "sidebar: none");
        assertHas(run("Alex /parkour stats"), "§7Wins: §f1", "§7Losses: §f0", "§7Games: §f1");
        assertHas(run("Op /parkour stats"), "§7Wins: §f0", "§7Losses: §f1", "§7Games: §f1");
        // One win leaves Alex with 10 coins.
        assertHas(run("Alex /parkour shop", "show Alex"), "§7Your coins: 10");
        assertHas(run("Alex /parkour join A"), "[Alex] §aTeleported.");
        run("Op /parkour join A", "tick 101", "move Alex 5 -1 0");
        // In the next race Alex's fall returns him to the spawn, so the last game's checkpoint was
        // not kept.
        assertHas(run("show Alex"), "Alex at 0.0 64.0 5.0");
    }

    @Test
    void timeRunningOutOrEveryoneLeavingEndsWithNoWinner() {
        game();
        // 6000 ticks run the race clock out with nobody at the finish.
        assertHas(run("tick 6000"), "[Alex] §6Winner: §eNone");
        run("tick 151");
        // The timeout counted as a loss for Alex.
        assertHas(run("Alex /parkour stats"), "§7Wins: §f0", "§7Losses: §f1");
        // Both racers leave mid-race, and 20 ticks later joins are still refused.
        run("Alex /parkour join A", "Op /parkour join A", "tick 101", "Alex /parkour leave", "Op /parkour leave", "tick 20");
        assertHas(run("Alex /parkour join A"), "[Alex] §cThat parkour is running already.");
        run("tick 151");
        // After another 151 ticks the parkour takes joins again.
        assertHas(run("Alex /parkour join A"), "[Alex] §aTeleported.");
    }

    @Test
    void checkpointSendsBackToTheLastCheckpointOrTheSpawn() {
        // Outside any game, checkpoint gets the shared not-found error.
        assertHas(run("join Alex", "Alex /parkour checkpoint"), "[Alex] §cThere is no such parkour, or you are in none.");
        game();
        run("move Alex 1 64 1", "Alex /parkour checkpoint");
        // With no checkpoint reached, Alex goes back to the spawn 0 64 5.
        assertHas(run("show Alex"), "Alex at 0.0 64.0 5.0");
        run("move Alex 3 64 0", "move Alex 8 64 0", "Alex /parkour checkpoint");
        // After passing 3 64 0 and walking on to 8 64 0, he returns to 3 64 0.
        assertHas(run("show Alex"), "Alex at 3.0 64.0 0.0");
    }

    @Test
    void leaveAndQuitSendToTheServerSpawnWithALossOnceBegun() {
        arena();
        run("join Alex", "Alex /parkour join A", "Alex /parkour leave");
        // Leaving before the countdown ends sends Alex to the server spawn and clears his sidebar.
        assertHas(run("show Alex"), "Alex at 0.0 64.0 0.0", "sidebar: none");
        // It counts no loss, since no race had begun.
        assertHas(run("Alex /parkour stats"), "§7Losses: §f0");
        run("Alex /parkour join A", "Op /parkour join A", "tick 101", "quit Op", "Alex /parkour leave");
        // Once the race had begun, Alex's leave counts a game lost.
        assertHas(run("Alex /parkour stats"), "§7Losses: §f1", "§7Games: §f1");
        // Op's quit mid-race also counted a loss, and when he rejoins he stands at the server
        // spawn.
        assertHas(run("join Op", "show Op", "Op /parkour stats"), "Op at 0.0 64.0 0.0", "§7Losses: §f1");
    }

    @Test
    void statsShowHimselfOrAKnownPlayer() {
        game();
        run("move Alex 10 64 0", "tick 151");
        assertHas(run("Op /parkour stats"), "[Op] §eStats of Op:", "[Op] §7Losses: §f1");
        // Lower-case alex finds Alex's stats.
        assertHas(run("Op /parkour stats alex"), "[Op] §eStats of Alex:", "[Op] §7Wins: §f1");
        // An unknown name falls back to the sender's own stats.
        assertHas(run("Op /parkour stats Nobody"), "[Op] §eStats of Op:");
    }

    @Test
    void tabOffersPermittedSubcommandsThenParkoursOrActions() {
        arena();
        run("join Bob");
        String offered = run("tab Bob /parkour ");
        assertHas(offered, "join", "leave", "shop");
        // Bob is not op, so create is not offered to him.
        assertFalse(offered.contains("create"), offered);
        assertHas(run("tab Op /parkour set"), "setspawn", "setbooster");
        assertHas(run("tab Bob /parkour join "), "offered: [A]");
        assertHas(run("tab Op /parkour setbooster "), "offered: [add, remove, set]");
        // stats offers player names, here Bob for the prefix B.
        assertHas(run("tab Op /parkour stats B"), "offered: [Bob]");
    }
}
