// Stand-in (stubs/) for a command.
package org.bukkit.command;

public class Command {
}
