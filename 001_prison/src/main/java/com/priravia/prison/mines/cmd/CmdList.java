/*
 * Lists the names of all loaded mines on one chat line under a header, or reports that none are
 * loaded.
 */
package com.priravia.prison.mines.cmd;

import com.priravia.prison.mines.Mine;
import com.priravia.prison.mines.Mines;

import java.util.Map;

public class CmdList extends Subcommand {

    public CmdList() {
        super("list", 0);
    }

    @Override
    public void execute() {
        sender.sendMessage("§6===========§l{§2§lMines§6§l}§r§6===========");
        // This early return also keeps the separator trim below from running on an empty builder.
        if (Mines.i().mines.size() == 0) {
            sender.sendMessage("§cThere are no mines loaded!");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Mine> ent : Mines.i().mines.entrySet()) {
            String name = ent.getKey();
            // Every name gets a trailing separator, including the last one.
            sb.append("§6" + name + "§c, ");
        }
        // Drops the whole trailing separator; the builder is never empty here.
        sb.setLength(sb.length() - "§c, ".length());
        sender.sendMessage(sb.toString());
    }

    @Override
    public String usage() {
        return "/mines list";
    }
}
