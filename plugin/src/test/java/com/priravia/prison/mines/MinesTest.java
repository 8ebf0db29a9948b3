/*
 * Runs the mines commands end to end through console lines. It covers help and usage errors,
 * creating from a selection, adding and removing block shares within their limits, resets that
 * fill the box and lift players out, fill mode, listing and deleting, reload, the reset timer, and
 * the arithmetic that turns shares into cumulative chances.
 */
package com.priravia.prison.mines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priravia.prison.ServerTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MinesTest extends ServerTest {
	/**
	 * This is the startWithSelection box written as a blocks console line: 5 x 5 x 5 = 125 blocks.
	 */
	static final String BOX = "blocks 0 60 0 4 64 4";

	@Test
	void helpAndWrongUse() throws Exception {
		start();
		run("join Steve 0 64 0");
		assertEquals(run("as Steve mines"), run("as Steve mine help"));
		assertEquals("[Steve] Unknown subcommand! Use /mines help.\n", run("as Steve mines dig"));
		assertEquals("[Steve] Not enough arguments!\n[Steve] Usage: /mines reset <name>\n", run("as Steve mines reset"));
	}

	@Test
	void createFromTheSelection() throws Exception {
		startWithSelection();
		// The name "A" is stored and reported in lower case as "a".
		assertTrue(run("as Steve mines create A").contains("created a new mine - a."));
		assertTrue(read("mines.yml").contains("  a:\n    name: a\n    world: world\n    minX: 0\n    minY: 60\n    minZ: 0\n    maxX: 4\n    maxY: 64\n    maxZ: 4\n"));
		assertEquals("[Steve] A mine with that name already exists!\n", run("as Steve mines create a"));
		// Alex never set any corners, so he has no selection.
		assertEquals("[Alex] Make a WorldEdit selection first!\n", run("join Alex 0 0 0", "as Alex mines create b"));
	}

	@Test
	void addBlocksAndTheirRefusals() throws Exception {
		startWithSelection();
		run("as Steve mines create a", "as Steve mines add a 1 50%", "as Steve mines add a 14:0 25%");
		// Adding block 1 again replaces its 50% share rather than adding to it, so the total
		// becomes 0.4 + 0.25 = 0.65.
		assertTrue(run("as Steve mines add a 1 40%").contains("You have added 1:0 as 40% to a!"));
		// Each pair holds the add arguments and part of the expected reply. 999 and data 300 are
		// out of range, and 264 is not a block. A share needs a % sign and must be above 0 and at
		// most 100. "1 80%" fails because 0.8 + 0.25 > 1.
		String[][] refused = { { "b 1 5%", "That mine does not exist!" }, { "a x 5%", "Invalid block id!" },
				{ "a 999 5%", "Invalid block id!" }, { "a 264 5%", "That is not a block!" }, { "a 1:300 5%", "Invalid block id!" },
				{ "a 3 50", "Invalid percentage!" }, { "a 3 0%", "Invalid percentage!" }, { "a 3 101%", "Invalid percentage!" },
				{ "a 3 abc%", "Invalid percentage!" }, { "a 1 80%", "more than 100%!" } };
		for (String[] add : refused)
			assertTrue(run("as Steve mines add " + add[0]).contains(add[1]), add[0]);
		// A bare id means data 0, so 1 is 1:0 and 14 is 14:0.
		assertEquals(Map.of(new Block(1), 0.4, new Block(14), 0.25), Mines.i().mines.get("a").blocks);
		// Blocks are saved as id-data keys, with shares as fractions of one.
		assertTrue(read("mines.yml").contains("    composition:\n      1-0: 0.4\n      14-0: 0.25\n"));
	}

	@Test
	void removeABlockForGood() throws Exception {
		startWithSelection();
		run("as Steve mines create a", "as Steve mines add a 1 50%", "as Steve mines add a 14 25%");
		assertTrue(run("as Steve mines remove a 14").contains("Successfully removed 14:0 from a."));
		// reload rereads mines.yml, so the removal must have been written to the file and not only
		// held in memory.
		run("as Steve mines reload");
		assertEquals(Map.of(new Block(1), 0.5), Mines.i().mines.get("a").blocks);
		assertTrue(run("as Steve mines remove a 14").contains("That mine doesn't contain that block (14:0)!"));
	}

	@Test
	void resetFillsTheBoxAndLiftsWhoIsInside() throws Exception {
		startWithSelection();
		run("as Steve mines create a", "as Steve mines add a 1 100%", "join Alex 5 62 2", "join Bob 4.5 64.5 4.5");
		assertTrue(run("as Steve mines reset a").contains("Mine reset!"));
		assertEquals("blocks {1:0=125}\n", run(BOX));
		// Steve stood inside the box and is lifted to y 65, one above its top. Alex at x 5 is
		// outside and stays put. Bob at 4.5 is still within block 4, so he is lifted as well,
		// keeping his x and z.
		assertTrue(run("info Steve").startsWith("Steve at 2.0 65.0 2.0"));
		assertTrue(run("info Alex").startsWith("Alex at 5.0 62.0 2.0"));
		assertTrue(run("info Bob").startsWith("Bob at 4.5 65.0 4.5"));
		// Reset reports an unknown mine as notFound, while add uses mineNotFound.
		assertEquals("[Steve] That mine could not be found!\n", run("as Steve mines reset b"));
		run("as Steve mines create b");
		// A mine with no blocks only logs a warning.
		assertTrue(run("as Steve mines reset b").contains("WARNING [Prison] [Mines] Mine b does not have any composition set"));
	}

	@Test
	void fillModeFillsOnlyAir() throws Exception {
		write("config.yml", "fill: true\n");
		startWithSelection();
		run("as Steve mines create a", "as Steve mines add a 1 100%", "sign Steve 1 60 1 x|||", "as Steve mines reset a");
		// With fill on, the sign at 1 60 1 is kept and only the other 124 blocks are filled.
		assertEquals("blocks {1:0=124, 63:0=1}\n", run(BOX));
	}

	@Test
	void listAndDelete() throws Exception {
		startWithSelection();
		run("as Steve mines create a", "as Steve mines create b");
		String list = run("as Steve mines list");
		// The list order is not fixed, so either order passes.
		assertTrue(list.endsWith("[Steve] a, b\n") || list.endsWith("[Steve] b, a\n"), list);
		assertTrue(run("as Steve mines delete a", "as Steve mines delete b").contains("Mine deleted."));
		assertFalse(read("mines.yml").contains("a:"));
		assertTrue(run("as Steve mines list").contains("There are no mines loaded!"));
	}

	@Test
	void reloadAppliesTheConfigAndLeavesOneTimerAndListener() throws Exception {
		startWithSelection();
		run("as Steve mines create a", "as Steve mines create empty", "as Steve mines add a 1 100%", "perm Steve prison.signs.use");
		write("config.yml", "prefix: '[Jail]'\nresetTime: 5\n");
		String reload = run("as Steve mines reload");
		assertTrue(reload.contains("[Mines] Loaded 2 mines.") && reload.contains("[Steve] [Jail] Successfully reloaded."), reload);
		// A count of 1 shows that reload left a single sign listener. Likewise, one broadcast in
		// the first minute shows that only one timer runs.
		assertEquals(1, count(run("sign Steve 9 60 9 [Prison]|Reset|a|", "click Steve 9 60 9"), "was regenerated!"));
		assertEquals(1, count(run("wait 1"), "All mines have been reset!"));
	}

	@Test
	void timerResetsEveryMineWithOneBroadcast() throws Exception {
		write("config.yml", "resetTime: 3\nresetWarnings: [1]\n");
		startWithSelection();
		run("as Steve mines create a", "as Steve mines add a 1 100%");
		run("join Steve 10 60 10", "as Steve //pos1", "as Steve //pos2", "as Steve mines create b", "as Steve mines add b 4 100%");
		// The first timed reset falls within the first minute and fills both mines with a single
		// broadcast.
		assertEquals("[broadcast] All mines have been reset!\n", run("wait 1"));
		assertEquals("blocks {1:0=125}\n", run(BOX));
		assertEquals("blocks {4:0=1}\n", run("blocks 10 60 10 10 60 10"));
		// With resetTime 3 the next reset comes in minute four. The [1] warning arrives in minute
		// three, so minute two is silent.
		assertEquals("", run("wait 1"));
		assertEquals("[broadcast] Mines reset in 1 minute(s)!\n", run("wait 1"));
		assertEquals("[broadcast] All mines have been reset!\n", run("wait 1"));
	}

	@Test
	void noTimedResetsAtResetTimeZero() throws Exception {
		write("config.yml", "resetTime: 0\n");
		startWithSelection();
		run("as Steve mines create a", "as Steve mines add a 1 100%");
		// resetTime 0 schedules nothing, so five minutes pass with no output.
		assertEquals("", run("wait 5"));
	}

	@Test
	void compositionChancesAreCumulative() {
		Map<Block, Double> blocks = new HashMap<Block, Double>(Map.of(new Block(1), 0.5, new Block(14), 0.2));
		// 0.5 + 0.2 leaves 0.3, which goes to air (block 0). The input map still has its two
		// entries afterwards.
		assertEquals(Map.of(new Block(1), 0.5, new Block(14), 0.2, new Block(0), 0.3), shares(Mine.mapComposition(blocks)));
		assertEquals(2, blocks.size());
		blocks = Map.of(new Block(1), 0.8, new Block(14), 0.6);
		// Shares above 100% are scaled so they sum to 1: 0.8 / 1.4 = 0.571428571 and 0.6 / 1.4 =
		// 0.428571429, with no air added.
		assertEquals(Map.of(new Block(1), 0.571428571, new Block(14), 0.428571429), shares(Mine.mapComposition(blocks)));
	}

	// Each entry's own share, rounded; the last cumulative chance must be 1.
	private static Map<Block, Double> shares(List<Mine.CompositionEntry> entries) {
		Map<Block, Double> shares = new HashMap<Block, Double>();
		double previous = 0;
		for (Mine.CompositionEntry entry : entries) {
			// Rounding to nine places hides the floating-point error left by subtracting one
			// chance from the next.
			shares.put(entry.getBlock(), Math.round((entry.getChance() - previous) * 1e9) / 1e9);
			previous = entry.getChance();
		}
		assertEquals(1.0, previous, 1e-9);
		return shares;
	}

	private static int count(String text, String part) {
		// A limit of -1 keeps trailing empty parts, so a match at the very end still counts. For
		// example, "aXbX" split on "X" gives 3 parts, which means 2 matches. The part is read as a
		// regex.
		return text.split(part, -1).length - 1;
	}
}
