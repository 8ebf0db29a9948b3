/*
 * Turns [Prison] signs into clickable actions: a right-click on a wall sign or sign post whose
 * first line reads [Prison], once colour codes are removed, runs the command on the second line.
 * Players without prison.signs.use only get a refusal message. Rankup promotes the clicking player
 * through Ranks, while Reset regenerates the mine named on the third line and reports the outcome.
 * The constructor registers the object for events itself.
 */
package com.priravia.prison.signs;

import com.priravia.prison.Config;
import com.priravia.prison.Prison;
import com.priravia.prison.mines.Mine;
import com.priravia.prison.mines.Mines;
import com.priravia.prison.ranks.Ranks;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Signs implements Listener {

	public Signs() {
		Prison.get().getServer().getPluginManager()
				.registerEvents(this, Prison.get());
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		// Only right-clicks aimed at a block pass; left clicks and clicks in the air are ignored.
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			if ((e.getClickedBlock().getType().equals(Material.WALL_SIGN))
					|| (e.getClickedBlock().getType()
							.equals(Material.SIGN_POST))) {
				// The block type check above is what makes this cast to Sign hold.
				Sign sign = (Sign) e.getClickedBlock().getState();
				if (ChatColor.stripColor(sign.getLine(0)).equalsIgnoreCase(
						"[Prison]")) {
					if (!e.getPlayer().hasPermission("prison.signs.use")) {
						e.getPlayer().sendMessage(
								Prison.color(Config.prefix
								+ "&cYou don't have permission to use signs."));
						return;
					}
					// The second line is compared without stripping colour codes, unlike the
					// header check.
					if (sign.getLine(1).equalsIgnoreCase("Rankup")) {
						Prison.get().logger().info(
								"&aInteracted with prison sign - Rankup");
						Ranks.get().promote(e.getPlayer().getName(), true);
					} else if (sign.getLine(1).equalsIgnoreCase("Reset")) {
						String mineName = sign.getLine(2);
						// A missing or empty third line names no mine, so the player is told
						// instead of a lookup running.
						if ((mineName != null) && (!mineName.equals(""))) {
							// A null result from the Mines registry means no mine has that name.
							Mine mine = Mines.i().mines.get(mineName);
							if (mine != null) {
								mine.regenerate();
								e.getPlayer().sendMessage(
										Prison.color(Config.prefix
										+ "&2" + mineName
										+ " was regenerated!"));
							} else {
								e.getPlayer().sendMessage(
										Prison.color(Config.prefix
										+ "&cThat mine does not exist."));
							}
						} else {
							e.getPlayer().sendMessage(
									Prison.color(Config.prefix
									+ "&cThe mine is not specified."));
						}
					}
				}
			}
		}
	}
}
