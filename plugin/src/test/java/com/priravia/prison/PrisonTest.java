/*
 * Checks start-up as a whole. Default files are written and the load counts are logged, mine and
 * rank data survive a stop and a fresh start, and config flags can leave out mines and ranks so
 * that their commands become unknown.
 */
package com.priravia.prison;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PrisonTest extends ServerTest {

	@Test
	void startWritesTheFilesAndAnswers() throws Exception {
		start();
		String log = run();
		assertTrue(log.contains("[Mines] Loaded 0 mines.") && log.contains("[Ranks] Loaded 0 ranks!"), log);
		assertTrue(file("config.yml").exists() && file("mines.yml").exists() && file("ranks.yml").exists());
		assertEquals("[Steve] ==========={Mines}===========\n[Steve] There are no mines loaded!\n", run("join Steve 0 64 0", "as Steve mines list"));
		assertTrue(run("as Steve mines").contains("[Steve] /mines create <name> - Create a mine."));
		// The console is not a player, so the mines command refuses it.
		assertEquals("You must be a player to use this command.\n", run("mines"));
	}

	@Test
	void restartBringsBackMinesAndRanks() throws Exception {
		startWithSelection();
		// stop ends the server, so the next start must read mines.yml and ranks.yml back from the
		// same folder.
		run("as Steve mines create a", "as Steve mines add a 1 50%", "group vip &a[VIP]", "pranks add vip 100", "stop");
		start();
		assertTrue(run().contains("[Mines] Loaded 1 mines."));
		assertTrue(run("join Steve 0 64 0", "as Steve mines list").contains("[Steve] a\n"));
		// The stand-in keeps groups in memory only: the group comes back, then the plug-in reloads.
		assertTrue(run("group vip &a[VIP]", "as Steve mines reload", "ranks").contains("[VIP]: $100.00"));
	}

	@Test
	void aDisabledPartIsNotLoaded() throws Exception {
		write("config.yml", "enableMines: false\nenableRanks: false\n");
		start();
		String log = run();
		assertFalse(log.contains("[Mines]") || log.contains("[Ranks]"), log);
		assertEquals("Unknown command: ranks\n", run("ranks"));
	}
}
