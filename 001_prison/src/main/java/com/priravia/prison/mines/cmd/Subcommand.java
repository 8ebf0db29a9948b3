/*
 * Base class for the mines subcommands. run checks the argument count, stores the player and
 * arguments in fields, then calls the subclass's execute, which reads those fields.
 */
package com.priravia.prison.mines.cmd;

import com.priravia.prison.MessageUtil;

import org.bukkit.entity.Player;

public abstract class Subcommand {

    public String name;
    public int argsLength;
    Player sender;
    String[] args;

    public Subcommand(String name, int argsLength) {
        this.name = name;
        this.argsLength = argsLength;
    }

    public void run(Player sender, String[] args) {
        // args[0] is the subcommand word, so argsLength counts only the arguments after it;
        // addblock, with 3, needs at least 4 entries.
        if (args.length < (argsLength + 1)) {
            sender.sendMessage(MessageUtil.notEnoughArgs);
            sender.sendMessage("§cUsage: §6" + usage());
            return;
        }
        this.sender = sender;
        this.args = args;
        execute();
    }

    public abstract void execute();

    public abstract String usage();
}
