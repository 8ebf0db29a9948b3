/*
 * Handles the add-block subcommand. It parses a numeric block ID with an optional data value and a
 * percentage, checks that the mine's block shares stay within 100 percent, then stores the share
 * on the mine and saves it. Every invalid input sends one error message and returns before the
 * mine is changed.
 */
package com.priravia.prison.mines.cmd;

import com.priravia.prison.Config;
import com.priravia.prison.MessageUtil;
import com.priravia.prison.mines.Block;
import com.priravia.prison.mines.Mine;
import com.priravia.prison.mines.Mines;

import java.util.Map;

import org.bukkit.Material;

public class CmdAddBlock extends Subcommand {

    public CmdAddBlock() {
        super("addblock", 3);
    }

    @Override
    public void execute() {
        String name = args[1].toLowerCase();
        Mine m = Mines.i().mines.get(name);
        if (m == null) {
            sender.sendMessage(MessageUtil.mineNotFound);
            return;
        }
        // Data is taken only when the argument has exactly two parts; "35" and "35:4:9" both fall
        // back to data "0" with ID 35.
        String[] blocky = args[2].split(":");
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
        // Byte.valueOf rejects values outside -128..127, so "1:200" gets the invalid-ID message.
        byte b; try {
            b = Byte.valueOf(data);
        } catch (NumberFormatException nfe) {
            sender.sendMessage(MessageUtil.invalidId);
            return;
        }
        Block block = new Block(mat.getId(), b);
        String percent = args[3];
        if (!percent.endsWith("%")) {
            sender.sendMessage(MessageUtil.invalidPercent);
            return;
        }
        StringBuilder pcb = new StringBuilder(percent);
        pcb.deleteCharAt(pcb.length() - 1);
        double percentage = 0; try {
            percentage = Double.valueOf(pcb.toString());
        } catch (NumberFormatException nfe) {
            sender.sendMessage(MessageUtil.invalidPercent);
            return;
        }
        if (percentage > 100 || percentage <= 0) {
            sender.sendMessage(MessageUtil.invalidPercent);
            return;
        }
        // "12.5%" becomes 12.5 after the parse and 0.125 after this division; "0%" and "100.1%"
        // were already rejected above.
        percentage = percentage / 100;
        final Double oldPercent = m.blocks.get(block);
        double total = 0;
        // Sums the shares of every other block, so re-adding a block replaces its old share
        // instead of stacking on it, and the stored key object is reused. For example, with stone
        // at 0.6, adding coal at 0.5 gives a total of 1.1, which is refused.
        for (Map.Entry<Block, Double> entry : m.blocks.entrySet()) {
            if (entry.getKey().equals(block)) block = entry.getKey();
            else total += entry.getValue();
        }
        total += percentage;
        if (total > 1.0) {
            sender.sendMessage(MessageUtil.mineFull);
            if (oldPercent == null) m.blocks.remove(block);
            else m.blocks.put(block, oldPercent);
            return;
        }
        m.addBlock(block, percentage);
        m.save();
        // The percent shown is rounded, so an added 12.5% is reported as 13%.
        sender.sendMessage(Config.prefix + "§2 You have added " + id + ":" +
          data + " as " + (Math.round(percentage * 100)) + "% to " + name + "!");
        return;
    }

    @Override
    public String usage() {
        return "/mines add <Mine> <Block:Data> <Chance>%";
    }
}
