/*
 * Tests the whole plug-in through the server's Main. run hands Main a script of console commands,
 * player actions and mid-run file writes, and returns everything Main printed. The tests check
 * that output and the YAML files the plug-in wrote. Each printed line names its receiver in
 * brackets: [console], a player's name, or [server] for what Main reports about menus, clicks and
 * items. Every test gets a fresh temporary folder, so no config file exists until the plug-in or
 * the test writes one.
 */
package velnorel.hats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;

import org.bukkit.craftbukkit.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the stand-in server on lines typed at it. A step is a line, or {file, text}: the file under
 * the server folder is written with that text when the server reaches the step.
 */
class HatsTest {
    /**
     * Relative to the server folder: Main makes plugins/<plugin name> the data folder, and the hat
     * list sits in its hat folder.
     */
    private static final String MODELS = "plugins/Hats/hat/models.yml";
    /**
     * Two hats; cap's &c colour code is stripped from printed output, so it shows as plain Cap.
     */
    private static final String TWO_HATS = "hats:\n  top:\n    displayname: Top Hat\n    url: http://t/top\n  cap:\n    displayname: '&cCap'\n    url: http://t/cap\n";

    @TempDir
    Path dir;

    /**
     * SequenceInputStream pulls the next step only once the previous one has been read to its end,
     * so a file step is written after the server has read the lines before it. Running out of
     * steps ends the input, which stops Main just as a stop line does.
     */
    private String run(Object... steps) throws Exception {
        Iterator<Object> it = Arrays.asList(steps).iterator();
        System.setIn(new SequenceInputStream(new Enumeration<InputStream>() {
            public boolean hasMoreElements() {
                return it.hasNext();
            }

            public InputStream nextElement() {
                Object step = it.next();
                if (step instanceof String[]) {
                    write(((String[]) step)[0], ((String[]) step)[1]);
                    // A file step then feeds a blank line, which Main skips.
                    step = "";
                }
                return new ByteArrayInputStream((step + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }));
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Main.main(new String[] {dir.toString()});
        } finally {
            // Restored even when Main throws, so later output reaches the real console; standard
            // input stays replaced.
            System.setOut(console);
        }
        return out.toString("UTF-8");
    }

    private void write(String file, String text) {
        try {
            // A test may seed a file before any server run has made folders such as
            // plugins/Hats/hat.
            Files.createDirectories(dir.resolve(file).getParent());
            Files.write(dir.resolve(file), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String read(String file) throws IOException {
        return new String(Files.readAllBytes(dir.resolve(file)), StandardCharsets.UTF_8);
    }

    private static int count(String text, String part) {
        // Limit -1 keeps trailing empty strings, so a match at the very end still counts:
        // count("a,b,", ",") gives 2. The part is a regular expression.
        return text.split(part, -1).length - 1;
    }

    @Test
    void enablesAndDisables() throws Exception {
        String out = run("stop");
        assertTrue(out.startsWith("[console] [Hats+] Hats has started"), out);
        assertTrue(out.endsWith("[console] [Hats+] Hats has stopped\n"), out);
        assertTrue(read("plugins/Hats/config.yml").contains("menu-name: '&b&lYour Hats'"));
    }

    @Test
    void helpListsOnlyPermittedSubcommands() throws Exception {
        // alex holds only hats.admin.create, so his help lacks the delete and reload lines that
        // the console sees.
        String out = run("hats help", "join alex", "perm alex hats.admin.create", "as alex hats help");
        for (String line : new String[] {"/hats: Opens", "/hats create <hatId>", "/hats delete <hatId>", "/hats reload: Reload"}) {
            assertTrue(out.contains("[console] [Hats+] " + line), line);
        }
        assertTrue(out.contains("[alex] Hats+ > /hats: Opens"), out);
        assertTrue(out.contains("[alex] Hats+ > /hats create <hatId>"), out);
        assertFalse(out.contains("[alex] Hats+ > /hats delete"), out);
        assertFalse(out.contains("[alex] Hats+ > /hats reload"), out);
    }

    @Test
    void unknownSubcommandSendsUsage() throws Exception {
        // The executor returns false here, so Command.execute sends the usage from plugin.yml.
        assertTrue(run("hats foo").contains("[console] /hats [create <hatID>"));
    }

    @Test
    void createWritesHatOnce() throws Exception {
        // A fresh create, a duplicate id with another url, a create missing its name and url, and
        // a player without the admin permission.
        String out = run("hats create top Top Hat https://textures.minecraft.net/texture/abc", "hats create top Top Hat https://x/y", "hats create top",
                "join cy", "as cy hats create cap Cap https://x/cap");
        assertTrue(out.contains("[console] [Hats+] top has been created\n[console] [Hats+] top already exists!\n"
                + "[console] [Hats+] Please provide all parameters\n[console] [Hats+] /hats create <hatID> <hatDisplayName> <hatUrl>\n"
                + "[cy] Hats+ > You do not have permission to do that!\n"), out);
        // Only the first url is stored, so neither the duplicate nor cy's create changed the file.
        assertEquals("hats:\n  top:\n    displayname: Top Hat\n    url: https://textures.minecraft.net/texture/abc\n", read(MODELS));
    }

    @Test
    void deleteRemovesHat() throws Exception {
        write(MODELS, TWO_HATS);
        String out = run("hats delete top", "hats delete");
        assertTrue(out.contains("[console] [Hats+] top has been deleted!\n[console] [Hats+] Please provide all parameters\n"
                + "[console] [Hats+] /hats delete <hatID>\n"), out);
        assertFalse(read(MODELS).contains("top"));
        assertTrue(read(MODELS).contains("cap"));
    }

    @Test
    void reloadReadsHatsEditedByHand() throws Exception {
        // models.yml is written after the server started, so cap can reach the menu only through
        // hats reload.
        String out = run("join alex", "perm alex hats.hat.*", new String[] {MODELS, TWO_HATS}, "hats reload", "as alex hats", "look alex");
        assertTrue(out.contains("[console] [Hats+] Hats config has reloaded"), out);
        assertTrue(out.contains("menu 1: PLAYER_HEAD name=Cap"), out);
    }

    @Test
    void reloadTakesNewPrefix() throws Exception {
        // cy's first refusal uses the default prefix; config.yml then gets a new player-prefix,
        // and after the console reload the same refusal shows it.
        String out = run("join cy", "as cy hats reload", new String[] {"plugins/Hats/config.yml", "player-prefix: '&2New >'"}, "hats reload", "as cy hats reload");
        assertTrue(out.contains("[cy] Hats+ > You do not have permission to do that!"), out);
        assertTrue(out.contains("[cy] New > You do not have permission to do that!"), out);
    }

    @Test
    void menuShowsPlayersHats() throws Exception {
        write(MODELS, TWO_HATS);
        // A permission for a hat that models.yml lacks leaves no gap.
        String out = run("hats", "join alex", "perm alex hats.hat.top", "perm alex hats.hat.gone", "perm alex hats.hat.cap", "as alex hats", "look alex");
        assertTrue(out.contains("[console] [Hats+] That command can only be used in-game"), out);
        // nbt={hats=dubu} is the tag Hat.build adds; texture is the decoded JSON built from each
        // url.
        assertTrue(out.contains("[server] alex has open: Your Hats\n"
                + "[server] menu 0: PLAYER_HEAD name=Top Hat lore=null nbt={hats=dubu} texture={\"textures\":{\"SKIN\":{\"url\":\"http://t/top\"}}}\n"
                + "[server] menu 1: PLAYER_HEAD name=Cap lore=null nbt={hats=dubu} texture={\"textures\":{\"SKIN\":{\"url\":\"http://t/cap\"}}}\n"
                + "[server] menu 36: BLACK_STAINED_GLASS_PANE"), out);
        // Two hats fit on one page, so no page book appears.
        assertEquals(9, count(out, "BLACK_STAINED_GLASS_PANE"));
        assertEquals(0, count(out, "BOOK"));
    }

    @Test
    void pagesHoldThirtySixHats() throws Exception {
        StringBuilder models = new StringBuilder("hats:\n");
        for (int i = 0; i < 40; i++) {
            models.append("  h" + i + ":\n    displayname: Hat " + i + "\n    url: http://t/" + i + "\n");
        }
        write(MODELS, models.toString());
        // pages[1] is the first page, pages[2] the one after clicking slot 50, and pages[3] the
        // one after clicking slot 48.
        String[] pages = run("join bo", "perm bo hats.hat.*", "as bo hats", "look bo", "click bo 50", "look bo", "click bo 48", "look bo").split("has open");
        assertEquals(36, count(pages[1], "PLAYER_HEAD"));
        assertTrue(pages[1].contains("menu 50: BOOK name=Next Page") && !pages[1].contains("menu 48"), pages[1]);
        // 40 hats less the 36 on the first page leave 4, starting with Hat 36.
        assertEquals(4, count(pages[2], "PLAYER_HEAD"));
        assertTrue(pages[2].contains("menu 0: PLAYER_HEAD name=Hat 36 "), pages[2]);
        assertTrue(pages[2].contains("menu 48: BOOK name=Previous Page") && !pages[2].contains("menu 50"), pages[2]);
        // The text before the first helmet line is the menu listing, so going back reproduces page
        // one.
        assertEquals(pages[1].split("helmet")[0], pages[3].split("helmet")[0]);
    }

    @Test
    void wearingHatKeepsOldHelmet() throws Exception {
        write(MODELS, TWO_HATS);
        // Slot 40 leaves the iron helmet on, slot 0 puts on top, then slot 1 of the reopened menu
        // swaps in cap.
        String out = run("join alex", "perm alex hats.hat.*", "wear alex IRON_HELMET", "as alex hats", "click alex 40", "look alex",
                "click alex 0", "look alex", "as alex hats", "click alex 1", "look alex");
        // Each piece runs from one look alex to the next, so it also holds the output of the
        // clicks that follow that look.
        String[] looks = out.split("\\[server\\] alex has ");
        assertTrue(looks[1].startsWith("open: Your Hats") && looks[1].contains("helmet: IRON_HELMET"), looks[1]);
        assertTrue(looks[1].endsWith("[alex] Hats+ > Enjoy your new hat!\n[server] click cancelled\n"), looks[1]);
        // The worn copy gains the remove lore and a hatsaction tag, and the iron helmet has moved
        // to inventory slot 0.
        assertTrue(looks[2].startsWith("no menu open\n[server] helmet: PLAYER_HEAD name=Top Hat lore=[Click to remove hat] nbt={hats=dubu, hatsaction=remove}"), looks[2]);
        assertTrue(looks[2].contains("inventory 0: IRON_HELMET"), looks[2]);
        // A worn hat that is swapped for another is not put back into the inventory.
        assertTrue(looks[3].contains("helmet: PLAYER_HEAD name=Cap") && !looks[3].contains("inventory 1"), looks[3]);
        assertEquals(3, count(out, "click cancelled"));
        // With no room in the inventory, the old helmet stays on.
        out = run("join bob", "perm bob hats.hat.*", "wear bob IRON_HELMET", "give bob BOOK 36", "as bob hats", "click bob 0", "look bob");
        assertTrue(out.contains("[bob] Hats+ > Make room in your inventory for your helmet first\n[server] click cancelled\n[server] bob has open: Your Hats"), out);
        assertTrue(out.contains("helmet: IRON_HELMET"), out);
    }

    @Test
    void clickingWornHatTakesItOff() throws Exception {
        write(MODELS, TWO_HATS);
        // A click outside any window is left alone; a click on the helmet slot of alex's own
        // inventory is cancelled and takes top off.
        String out = run("join alex", "perm alex hats.hat.top", "as alex hats", "click alex 0", "click alex outside", "click alex helmet", "look alex");
        assertTrue(out.contains("[server] click not cancelled\n[server] click cancelled\n[server] alex has no menu open\n[server] helmet: empty"), out);
    }

    @Test
    void deathDropsAllButHat() throws Exception {
        write(MODELS, TWO_HATS);
        // Wearing top moved the iron helmet into the inventory, so the helmet still drops while
        // the hat does not.
        String out = run("join alex", "perm alex hats.hat.top", "wear alex IRON_HELMET", "as alex hats", "click alex 0", "die alex");
        assertTrue(out.contains("[alex] Hats+ > Your hat fell off when you died :(\n[server] alex drops IRON_HELMET"), out);
        assertFalse(out.contains("drops PLAYER_HEAD"), out);
    }
}
