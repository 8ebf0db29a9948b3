/*
 * Checks sign handling. With prison.signs.use, a Rankup sign promotes the player and a Reset sign
 * regenerates the named mine. Without that permission, both only refuse. Missing or unknown mine
 * names are reported. A sign whose first line reads buy shop checks only the shop create
 * permission, and only once.
 */
package com.priravia.prison.signs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priravia.prison.ServerTest;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.junit.jupiter.api.Test;

class SignsTest extends ServerTest {

	@Test
	void rankupAndResetSigns() throws Exception {
		startWithSelection();
		run("as Steve mines create a", "as Steve mines add a 1 100%", "group vip &a[VIP]", "pranks add vip 0", "perm Steve prison.signs.use");
		// The first line matches with a colour code in front or in lower case, so §1[Prison] and
		// [prison] both work.
		run("sign Steve 9 60 9 §1[Prison]|Rankup||", "sign Steve 9 60 8 [prison]|Reset|a|");
		assertTrue(run("click Steve 9 60 9").contains("[Steve] [Prison] You have been promoted to [VIP]."));
		assertEquals("[Steve] [Prison] a was regenerated!\n", run("click Steve 9 60 8"));
		assertEquals("blocks {1:0=125}\n", run("blocks 0 60 0 4 64 4"));
		run("sign Steve 9 60 7 [Prison]|Reset|b|", "sign Steve 9 60 6 [Prison]|Reset||");
		assertEquals("[Steve] [Prison] That mine does not exist.\n", run("click Steve 9 60 7"));
		assertEquals("[Steve] [Prison] The mine is not specified.\n", run("click Steve 9 60 6"));
	}

	@Test
	void withoutThePermissionNothingHappens() throws Exception {
		startWithSelection();
		run("as Steve mines create a", "as Steve mines add a 1 100%", "group vip &a[VIP]", "pranks add vip 0");
		run("sign Steve 9 60 9 [Prison]|Rankup||", "sign Steve 9 60 8 [Prison]|Reset|a|");
		assertEquals("[Steve] [Prison] You don't have permission to use signs.\n", run("click Steve 9 60 9"));
		assertEquals("[Steve] [Prison] You don't have permission to use signs.\n", run("click Steve 9 60 8"));
		// The box is still all air (0:0), so the refused reset changed nothing.
		assertEquals("blocks {0:0=125}\n", run("blocks 0 60 0 4 64 4"));
		assertTrue(run("info Steve").contains("groups []"));
	}

	@Test
	void aBuyShopSignReachesTheShopOnce() throws Exception {
		start();
		final List<String> checks = new ArrayList<String>();
		// Overriding hasPermission records every permission check, which shows which listener
		// asked and how many times.
		Player alex = new Player("Alex", new Location(Bukkit.getWorld("world"), 0, 60, 0)) {
			@Override
			public boolean hasPermission(String node) {
				checks.add(node);
				return false;
			}
		};
		// A mines reload registers the listeners again. A single recorded check afterwards shows
		// that only one shop listener answers.
		run("join Steve 0 60 0", "as Steve mines reload");
		// The first line is coloured and upper case, and it still reaches the shop.
		Bukkit.getServer().getPluginManager().callEvent(new SignChangeEvent(alex, new String[] { "§2buy SHOP", "", "", "" }));
		assertEquals(List.of("prison.shop.create"), checks);
	}
}
