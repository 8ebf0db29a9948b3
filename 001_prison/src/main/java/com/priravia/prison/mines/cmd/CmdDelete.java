/*
 * Deletes a mine by its lowercased name from both the in-memory map and the mines config, then
 * saves the config so the removal persists.
 */
package com.priravia.prison.mines.cmd;

import com.priravia.prison.Config;
import com.priravia.prison.MessageUtil;
import com.priravia.prison.mines.Mine;
import com.priravia.prison.mines.Mines;

public class CmdDelete extends Subcommand {

    public CmdDelete() {
        super("delete", 1);
    }

    @Override
    public void execute() {
        String name = args[1].toLowerCase();
        Mine mine = Mines.i().mines.get(name);
        if (mine == null) {
            sender.sendMessage(MessageUtil.notFound);
            return;
        }
        Mines.i().mines.remove(name);
        // Setting the "mines.<name>" path to null removes that whole section from the config.
        Mines.i().conf.getConfig().set("mines." + name, null);
        Mines.i().conf.save();
        sender.sendMessage(Config.prefix + "§6Mine deleted.");
    }

    @Override
    public String usage() {
        return "/mines delete <name>";
    }
}
