/*
 * Runs the WetCraft plugin from target/classes on the console Server stub: tests feed it text
 * lines and check the printed transcript and the files under a temporary server folder. The
 * transcript keeps growing through a test, so checks use endsWith, contains and count.
 */
package com.norraria.wetcraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WetCraftTest {

    @TempDir
    File folder;

    /**
     * Never cleared, so run returns everything printed since the test began, restarts included.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    // Feeds console lines to the server, started on target/classes whenever it is not running.
    private String run(String... lines) throws Exception {
        for (String line : lines) {
            if (server == null) {
                server = new Server(folder, new PrintStream(out, true, "UTF-8"));
                server.load(new File("target/classes"));
            }
            // A stop line disables the plugin and drops the server; the next line starts a fresh
            // one with no online players, which must read its state from disk.
            if (!server.run(line)) {
                server.stop();
                server = null;
            }
        }
        return out.toString("UTF-8");
    }

    /**
     * The data folder that Server.load derives from the plugin.yml name.
     */
    private File file(String name) {
        return new File(folder, "plugins/WetCraft/" + name);
    }

    /**
     * Written before the first run, the file is already in place when the plugin starts.
     */
    private void config(String yaml) throws IOException {
        file("").mkdirs();
        Files.write(file("config.yml").toPath(), yaml.getBytes());
    }

    /**
     * part is a regex; the -1 keeps trailing empty pieces, so count("x,y,", ",") splits into x, y
     * and "" and gives 2 rather than 1.
     */
    private static int count(String out, String part) {
        return out.split(part, -1).length - 1;
    }

    @Test
    void startsAndAnswersItsCommands() throws Exception {
        String out = run("drink", "thirst", "wetcraftreload");
        assertTrue(out.endsWith("/drink [player]\n/thirst [player]\n§7[§bWet§1Craft§7] §fSuccessfully reloaded!\n"), out);
        assertTrue(file("config.yml").exists() && file("README.txt").exists() && file(".data").exists());
    }

    @Test
    void thirstDropsForLivingSurvivalPlayersOnly() throws Exception {
        // Only Steve is alive and in survival, so only he drops to 19 at tick 300; the other three
        // read 20.
        run("join Steve", "join Alex", "mode Alex CREATIVE", "join Sam", "mode Sam SPECTATOR", "join Dead", "die Dead");
        assertTrue(run("tick 299").isEmpty());
        String out = run("tick 1", "thirst Alex", "thirst Sam", "thirst Dead", "thirst Steve");
        assertTrue(out.startsWith("Steve hears BLOCK_NOTE_BLOCK_PLING\nSteve [ACTION_BAR]: I'm thirsty... (Thirst Level: 19)\n")
                && count(out, "at 20\n") == 3 && out.endsWith("at 19\n"), out);
    }

    @Test
    void thirstStopsAtZeroWhereItHurtsDownToOneHealth() throws Exception {
        // After 59 ticks the last line printed is the first damage.
        config("thirstInterval: 1\nthirstSound: NONE\n");
        String out = run("join Steve", "tick 59");
        assertTrue(out.endsWith("(Thirst Level: 0)\nSteve [ACTION_BAR]: I need water...\nSteve takes 1.0 damage (health 19.0)\n"), out);
        // Damage stops at health 1.0 while the warning repeats.
        out = run("tick 1000");
        assertTrue(count(out, "health 1.0") == 1 && !out.contains("health 0.0") && out.endsWith("I need water...\n"), out);
    }

    @Test
    void drinkRefreshesTheSenderOrANamedPlayer() throws Exception {
        // alex finds the online Alex ignoring case, Notch is offline, a bare drink gets the usage
        // line, and stop disables the plugin before .data is read.
        String out = run("join Steve", "join Alex", "tick 300", "chat Steve /drink", "drink alex", "drink Notch", "drink",
                "thirst Steve", "thirst Alex", "stop");
        assertTrue(out.contains("§fYou feel refreshed.\nAlex: §7[§bWet§1Craft§7] §fYou are no longer thirsty.\n"), out);
        assertTrue(out.contains("refreshed Alex!\n§7[§bWet§1Craft§7] §fSuccessfully refreshed Notch!\n/drink [player]\n"), out);
        assertTrue(count(out, "at 20\n") == 2, out);
        UUID notch = UUID.nameUUIDFromBytes("OfflinePlayer:Notch".getBytes());
        assertTrue(new String(Files.readAllBytes(file(".data").toPath())).contains(notch + ": 20"));
    }

    @Test
    void thirstShowsOthersOnlyToOperators() throws Exception {
        // Steve is not an operator, so asking for Alex shows him his own level again; Alex is an
        // operator and can read Steve's.
        String out = run("join Steve", "join Alex op", "mode Alex CREATIVE", "tick 300",
                "chat Steve /thirst", "chat Steve /thirst Alex", "chat Alex /thirst Steve", "thirst Alex");
        assertTrue(count(out, "Steve: .*Steve's.* 19\n") == 2 && count(out, "Alex: .*Steve's.* 19\n") == 1, out);
        assertTrue(out.endsWith("Alex's thirst level is at 20\n"), out);
    }

    @Test
    void reloadAppliesTheNewConfigAtOnce() throws Exception {
        run("join Steve");
        config("prefix: '&a'\nthirstInterval: 20\nthirstSound: NONE\n");
        String out = run("wetcraftreload", "tick 20");
        assertTrue(out.endsWith("§aSuccessfully reloaded!\nSteve [ACTION_BAR]: I'm thirsty... (Thirst Level: 19)\n"), out);
    }

    @Test
    void dyingRefillsThirst() throws Exception {
        assertTrue(run("join Steve", "tick 300", "die Steve", "thirst Steve").endsWith("at 20\n"));
    }

    @Test
    void potionsGiveFiveUpToTwenty() throws Exception {
        // Six drops take Steve to 14; the potions give 19, then 20, the cap; bread and milk print
        // nothing.
        String out = run("join Steve", "tick 1800", "consume Steve POTION", "consume Steve POTION", "consume Steve POTION",
                "tick 300", "consume Steve BREAD", "consume Steve MILK_BUCKET", "thirst Steve");
        assertTrue(out.contains("(Thirst: 19)\nSteve [ACTION_BAR]: Ah, refreshing. (Thirst: 20)\nSteve hears"), out);
        assertTrue(out.endsWith("Level: 19)\n§7[§bWet§1Craft§7] §fSteve's thirst level is at 19\n"), out);
    }

    @Test
    void headUnderWaterRefillsWithOneGulp() throws Exception {
        // With the feet at y 64 the head is at y 65, which is in water at spots 5 and 6 and dry at
        // 7; one Gulp in all is expected.
        String out = run("join Steve", "block 5 65 0 WATER", "block 6 65 0 WATER", "block 7 64 0 WATER", "tick 300",
                "move Steve 5 64 0", "tick 300", "move Steve 6 64 0", "thirst Steve", "tick 300", "move Steve 7 64 0", "thirst Steve");
        assertTrue(count(out, "Gulp") == 1 && out.contains("at 20\n") && out.endsWith("at 19\n"), out);
    }

    @Test
    void cauldronSipsGiveFiveAndLowerItsLevel() throws Exception {
        // From 14, one empty-handed sip gives 19 and lowers the cauldron from 3 to 2; every other
        // click must leave no CAULDRON or DRINK line.
        String out = run("join Steve", "tick 1800", "block 1 64 0 CAULDRON 3", "click Steve 1 64 0",
                "click Steve 1 64 0 BUCKET", "click Steve 1 64 0 GLASS_BOTTLE", "click Steve 1 64 0 POTION",
                "sneak Steve true", "click Steve 1 64 0 BREAD", "block 2 64 0 CAULDRON", "click Steve 2 64 0", "thirst Steve");
        assertTrue(out.contains("block 1 64 0 is now CAULDRON 2\nSteve hears ENTITY_GENERIC_DRINK\n"), out);
        assertTrue(count(out, "CAULDRON|DRINK") == 2 && out.endsWith("at 19\n"), out);
    }

    @Test
    void thirstIsSavedAndReadBack() throws Exception {
        // .data holds 0 while the server still runs; after a potion and a restart, Steve is
        // offline and reads 5.
        run("join Steve", "tick 36000");
        assertTrue(new String(Files.readAllBytes(file(".data").toPath())).contains(": 0"));
        assertTrue(run("consume Steve POTION", "stop", "thirst Steve").endsWith("at 5\n"));
    }

}
