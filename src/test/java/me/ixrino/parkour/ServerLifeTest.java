/*
 * Checks what outlives one server run. Start writes the default YAML files, stop ends games and
 * writes the JSON data, and a timed autosave writes users.json. Users, parkours, signs and bought
 * armour come back after a restart.
 */
package me.ixrino.parkour;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class ServerLifeTest extends ServerTest {

    /**
     * Path inside the plug-in's data folder under the test's temporary server folder.
     */
    private File data(String name) {
        return new File(folder, "plugins/Parkour/" + name);
    }

    @Test
    void startWritesTheDefaultsAndStopEndsGamesAndSaves() {
        // Each default resource, including the five inventories files, is copied out at start.
        for (String name : new String[] {"config.yml", "messages.yml", "scoreboard.yml", "inventories/shop.yml",
                "inventories/helmet.yml", "inventories/chestplate.yml", "inventories/leggings.yml", "inventories/boots.yml"}) {
            assertTrue(data(name).isFile(), name);
        }
        game();
        run("sign Op 2 64 2 post [parkour]|A");
        // Stop ends the running game with no winner and sends its players home.
        assertHas(run("stop"), "[Alex] §6Winner: §eNone", "[Alex] §aTeleported.");
        // The three JSON files exist only after that stop.
        assertTrue(data("users.json").isFile() && data("parkours.json").isFile() && data("signs.json").isFile());
    }

    @Test
    void autosaveRunsEveryTwelveThousandTicks() {
        run("join Bob", "tick 11999");
        // With Bob online, users.json is still absent after 11999 ticks.
        assertFalse(data("users.json").exists());
        run("tick");
        // It appears on tick 12000.
        assertTrue(data("users.json").isFile());
    }

    @Test
    void joiningTheServerRecordsThePlayerByName() {
        run("join Op", "op Op", "join Bob");
        // Lower-case bob finds Bob, so he was recorded by name on joining.
        assertHas(run("Op /parkour setbooster add bob 1"), "[Op] §abob has 1 boosters now.", "[Bob] §aYou have 1 boosters now.");
        // Joining the server alone gives no sidebar.
        assertHas(run("show Bob"), "sidebar: none");
    }

    @Test
    void usersParkoursAndSignsComeBackAfterARestart() throws Exception {
        // Each win now pays 65 coins instead of 10.
        edit("config.yml", "coins: 10", "coins: 65");
        game();
        // Alex's clicks in the helmet menu buy two helmets and wear the diamond one, and a sign
        // for A is placed on a bedrock wall.
        run("move Alex 10 64 0", "tick 151", "Alex /parkour shop", "slot Alex 1", "slot Alex 6", "slot Alex 2", "slot Alex 6",
                "Op /parkour setbooster set Alex 3", "setblock 2 64 1 BEDROCK", "sign Op 2 64 2 NORTH [parkour]|A");
        restart();
        assertHas(run("join Op", "Op /parkour stats Alex"), "[Op] §eStats of Alex:", "§7Wins: §f1");
        run("join Alex");
        // He owned 3 boosters, so starting one leaves 2.
        assertHas(run("Alex /booster"), "[Alex] §aBooster started; 2 left.");
        // 65 coins less the 5 left show the two helmets cost 60 together.
        assertHas(run("Alex /parkour shop", "show Alex"), "§7Your coins: 5");
        // The red helmet is still owned after the restart.
        assertHas(run("slot Alex 1", "show Alex"), "2 LEATHER_HELMET \"§cRed helmet\" [§aOwned: click to wear it] #FF0000");
        run("Alex /parkour join A");
        // Joining A puts on the diamond helmet he chose before the restart.
        assertHas(run("show Alex"), "Alex at 0.0 64.0 -5.0",
                "helmet DIAMOND_HELMET \"§bDiamond helmet\" {ARROW_DAMAGE=1} [HIDE_ENCHANTS]");
        // The sign came back and still joins A.
        assertHas(run("click Op right 2 64 2"), "[Op] §aTeleported.");
        run("tick 101", "move Alex 3 64 0", "move Alex 3 -1 0");
        // The checkpoint at 3 64 0 survived as part of the parkour.
        assertHas(run("show Alex"), "Alex at 3.0 64.0 0.0");
        assertHas(run("move Alex 10 64 0"), "[Op] §6Winner: §eAlex");
    }

    @Test
    void armourOfALaterTypeComesBackWithoutAnEarlierOne() {
        game();
        // Alex buys only from the chestplate menu, opened through slot 3.
        run("move Alex 10 64 0", "tick 151", "Alex /parkour shop", "slot Alex 3", "slot Alex 2");
        restart();
        run("join Alex", "Alex /parkour shop", "slot Alex 3");
        // The red chestplate is still owned after the restart, though no helmet was ever bought.
        assertHas(run("show Alex"), "2 LEATHER_CHESTPLATE \"§cRed chestplate\" [§aOwned: click to wear it]");
    }
}
