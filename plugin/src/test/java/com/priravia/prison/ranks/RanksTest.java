/*
 * Checks the ranks commands and the Ranks methods. It covers the list keeping the order in which
 * ranks were added, each rankup branch with its prices and balances, adding and removing ranks
 * with their refusals, and direct calls to promote, inGroup, getUserInfo and removeFromList.
 */
package com.priravia.prison.ranks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priravia.prison.ServerTest;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class RanksTest extends ServerTest {

	void startWithRanks() throws Exception {
		start();
		run("group vip &a[VIP]", "group free &7[Free]", "group boss &c[Boss]", "join Steve 2 62 2");
		// A price with a leading $ is accepted as well.
		run("pranks add free 0", "pranks add vip 1234.5", "pranks add boss $100");
	}

	@Test
	void listKeepsTheFileOrder() throws Exception {
		startWithRanks();
		// The price format shows 0 as $.00 and 1234.5 as $1,234.50.
		assertEquals("========={Ranks}=========\n[Free]: $.00\n[VIP]: $1,234.50\n[Boss]: $100.00\n=========================\n", run("ranks"));
		assertTrue(read("ranks.yml").contains("ranks:\n  free:\n    price: 0.0\n  vip:\n    price: 1234.5\n  boss:\n    price: 100.0\n"));
	}

	@Test
	void rankupBranches() throws Exception {
		start();
		run("join Steve 2 62 2");
		assertTrue(run("as Steve rankup").contains("You've already reached the highest rank! (No ranks loaded)"));
		run("group vip &a[VIP]", "group free &7[Free]", "pranks add free 0", "pranks add vip 1234.5", "money Steve 10");
		// Steve has no group, so rankup moves him to the first rank, free, which costs 0, and he
		// keeps his 10. From free he needs 1234.5 - 10 = 1224.50 more for vip. With 2000 he pays
		// 1234.5 and keeps 765.5, and vip replaces free instead of being added to it.
		assertEquals("[Steve] [Prison] You have been promoted to [Free].\n[broadcast] [Prison] Steve has been promoted to [Free]\n",
				run("as Steve rankup"));
		assertTrue(run("info Steve").endsWith("groups [free], balance 10.0\n"));
		assertEquals("[Steve] [Prison] You need $1,224.50 to purchase [VIP]\n", run("as Steve rankup"));
		run("money Steve 2000");
		assertTrue(run("as Steve rankup").contains("Steve has been promoted to [VIP]"));
		assertTrue(run("info Steve").endsWith("groups [vip], balance 765.5\n"));
		assertEquals("[Steve] [Prison] You've already reached the highest rank!\n", run("as Steve rankup"));
		assertEquals("You must be a player to use this command.\n", run("rankup"));
	}

	@Test
	void addAndRemoveRanksAndTheirRefusals() throws Exception {
		startWithRanks();
		// Steve lacks the permission, while the console lines below are allowed.
		assertTrue(run("as Steve pranks add vip 5").contains("You don't have permission to do that!"));
		// Without a price, the command only shows its usage.
		assertTrue(run("pranks add vip").contains("Usage: /prisonranks add <rank> <price>"));
		assertTrue(run("pranks add nobody 5").contains("That rank does not exist!"));
		assertTrue(run("pranks add vip five").contains("Invalid price!"));
		assertTrue(run("pranks remove nobody").contains("That rank could not be found."));
		assertTrue(run("pranks remove vip").contains("Successfully removed rank vip"));
		assertFalse(read("ranks.yml").contains("vip"));
		assertFalse(run("ranks").contains("[VIP]"));
		assertEquals(run("pranks"), run("pranks help"));
	}

	@Test
	void callsForOtherCode() throws Exception {
		startWithRanks();
		run("user Steve free");
		// With false, the move from free to vip is not charged, so a balance of 0 is enough.
		Ranks.get().promote("Steve", false);
		assertTrue(run("info Steve").endsWith("groups [vip], balance 0.0\n"));
		// "VIP" is true for the vip group, and "free" is false because promote took that group
		// away.
		assertTrue(Ranks.get().inGroup(Bukkit.getWorld("world"), "Steve", "VIP"));
		assertFalse(Ranks.get().inGroup(Bukkit.getWorld("world"), "Steve", "free"));
		assertEquals("boss", Ranks.get().getUserInfo("Steve").getNextRank().getName());
		Ranks.get().removeFromList("free");
		assertEquals(2, Ranks.get().getRanks().size());
		// After free is removed from the list, two ranks remain and the rank after vip is still
		// boss.
		assertEquals("boss", Ranks.get().getUserInfo("Steve").getNextRank().getName());
	}
}
