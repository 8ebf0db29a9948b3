/*
 * Creates a mine from the player's current WorldEdit selection. The name is lowercased and refused
 * if it is already taken, and the selection's minimum and maximum block corners become the mine's
 * bounds. The new mine is put in the shared mine map and then saved.
 */
package com.priravia.prison.mines.cmd;

import com.priravia.prison.Config;
import com.priravia.prison.MessageUtil;
import com.priravia.prison.Prison;
import com.priravia.prison.mines.Mine;
import com.priravia.prison.mines.Mines;
import com.sk89q.worldedit.bukkit.selections.Selection;

import org.bukkit.World;

public class CmdCreate extends Subcommand {

    public CmdCreate() {
        super("create", 1);
    }

    @Override
    public void execute() {
        String name = args[1].toLowerCase();
        if (Mines.i().mines.get(name) != null) {
            sender.sendMessage(MessageUtil.mineExists);
            return;
        }
        // The world comes from the player, not from the selection.
        World w = sender.getWorld();
        Selection sel = Prison.get().we.getSelection(sender);
        // A null selection means the player has no region selected yet, so nothing is created.
        if (sel == null) {
            sender.sendMessage(MessageUtil.weSel);
            return;
        }
        int minX = sel.getMinimumPoint().getBlockX();
        int minY = sel.getMinimumPoint().getBlockY();
        int minZ = sel.getMinimumPoint().getBlockZ();
        int maxX = sel.getMaximumPoint().getBlockX();
        int maxY = sel.getMaximumPoint().getBlockY();
        int maxZ = sel.getMaximumPoint().getBlockZ();
        Mine m = new Mine(name, w, minX, minY, minZ, maxX, maxY, maxZ);
        Mines.i().mines.put(name, m);
        m.save();
        sender.sendMessage(Config.prefix + "§2You have successfully created a new " +
          "mine - " + name + ".");
    }

    @Override
    public String usage() {
        return "/mines create <name>";
    }
}
