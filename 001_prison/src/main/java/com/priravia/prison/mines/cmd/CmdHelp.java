/*
 * Sends the mines help text built by Commands.help() to the player; it takes no arguments.
 */
package com.priravia.prison.mines.cmd;

import com.priravia.prison.mines.Commands;

public class CmdHelp extends Subcommand {

    public CmdHelp() {
        super("help", 0);
    }

    @Override
    public void execute() {
        sender.sendMessage(Commands.help());
    }

    @Override
    public String usage() {
        return "/mines help";
    }
}
