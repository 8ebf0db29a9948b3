/*
 * Holds chat texts as public static strings that already carry § colour codes, so they are sent as
 * they are with no color() pass. They are not final, so any code can replace them while the server
 * runs.
 */
package com.priravia.prison;

/*
 * The plugin's shared messages.
 */
public class MessageUtil {

	public static String cmdNotFound = "§cUnknown subcommand! Use §6/mines help§c.";
	public static String notEnoughArgs = "§cNot enough arguments!";
	public static String noPermission = "§cYou don't have permission to do that!";
	public static String notFound = "§cThat mine could not be found!";
	public static String mineNotFound = "§cThat mine does not exist!";
	public static String mineExists = "§cA mine with that name already exists!";
	public static String mineFull = "§cThe mine's blocks would add up to more than 100%!";
	public static String invalidId = "§cInvalid block id!";
	public static String unknownBlock = "§cThat is not a block!";
	public static String invalidPercent = "§cInvalid percentage! Give more than 0% and at most 100%.";
	public static String weSel = "§cMake a WorldEdit selection first!";
	public static String resetBroadcast = "§2All mines have been reset!";
	/**
	 * <mins> is replaced by the minutes left, as the timer test shows with "Mines reset in 1
	 * minute(s)!".
	 */
	public static String resetWarning = "§6Mines reset in §c<mins>§6 minute(s)!";
}
