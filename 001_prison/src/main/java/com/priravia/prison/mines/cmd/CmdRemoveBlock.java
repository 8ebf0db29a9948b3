/*
 * Removes one block type from a mine's block shares and saves the mine. The block argument is
 * parsed exactly as in the add-block subcommand, as a numeric ID with an optional data value, so a
 * player names a block the same way when adding and when removing it.
 */
package com.priravia.prison.mines.cmd;

import com.priravia.prison.Config;
import com.priravia.prison.MessageUtil;
import com.priravia.prison.mines.Block;
import com.priravia.prison.mines.Mine;
import com.priravia.prison.mines.Mines;

import org.bukkit.Material;

public class CmdRemoveBlock extends Subcommand {

    public CmdRemoveBlock() {
        super("remove", 2);
    }

    @Override
    public void execute() {
        String name = args[1].toLowerCase();
        Mine m = Mines.i().mines.get(name);
        if (m == null) {
            sender.sendMessage(MessageUtil.notFound);
            return;
        }
        String[] blocky = args[2].split(":");
        // A bare "1" becomes ID 1 with data 0, so a block stored with another data value must be
        // named with that data, for example "35:4".
        String data; if (blocky.length == 2) data = blocky[1];
        else data = "0";
        Integer id = null;
        try {
            id = Integer.parseInt(blocky[0]);
        } catch (NumberFormatException e) {
            sender.sendMessage(MessageUtil.invalidId);
            return;
        }
        Material mat = Material.getMaterial(id);
        if (mat == null) {
            sender.sendMessage(MessageUtil.invalidId);
            return;
        }
        if (!mat.isBlock()) {
            sender.sendMessage(MessageUtil.unknownBlock);
            return;
        }
        byte b; try {
            b = Byte.valueOf(data);
        } catch (NumberFormatException nfe) {
            sender.sendMessage(MessageUtil.invalidId);
            return;
        }
        Block block = new Block(mat.getId(), b);
        // The lookup depends on Block equality. The remaining blocks' shares are left as they are
        // and are not rescaled.
        if (m.blocks.get(block) == null) {
            sender.sendMessage(Config.prefix + "§cThat mine doesn't contain " +
              "that block (" + block + ")!");
            return;
        }
        m.blocks.remove(block);
        m.save();
        sender.sendMessage(Config.prefix + "§2Successfully removed " + block + " from " +
        name + ".");
    }

    @Override
    public String usage() {
        return "/mines remove <mine> <block:data>";
    }
}
