/*
 * Reloads the whole plugin by disabling and then enabling it through the server's plugin manager,
 * then confirms to the player who ran the command.
 */
package com.priravia.prison.mines.cmd;

import com.priravia.prison.Config;
import com.priravia.prison.Prison;

public class CmdReload extends Subcommand {

    public CmdReload() {
        super("reload", 0);
    }

    @Override
    public void execute() {
        Prison.get().getServer().getPluginManager().disablePlugin(Prison.get());
        Prison.get().getServer().getPluginManager().enablePlugin(Prison.get());
        sender.sendMessage(Config.prefix + "§2Successfully reloaded.");
    }

    @Override
    public String usage() {
        return "/mines reload";
    }
}
