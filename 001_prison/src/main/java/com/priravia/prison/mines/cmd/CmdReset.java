/*
 * Resets one mine on demand. It looks the mine up by its lowercased name, reports when it is
 * missing, and otherwise calls the mine's regenerate method before confirming to the player.
 */
package com.priravia.prison.mines.cmd;

import com.priravia.prison.Config;
import com.priravia.prison.MessageUtil;
import com.priravia.prison.mines.Mine;
import com.priravia.prison.mines.Mines;

public class CmdReset extends Subcommand {

    public CmdReset() {
        super("reset", 1);
    }

    @Override
    public void execute() {
        String name = args[1].toLowerCase();
        Mine m = Mines.i().mines.get(name);
        if (m == null) {
            sender.sendMessage(MessageUtil.notFound);
            return;
        }
        m.regenerate();
        sender.sendMessage(Config.prefix + "§2Mine reset!");
    }

    @Override
    public String usage() {
        return "/mines reset <name>";
    }
}
