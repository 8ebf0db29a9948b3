// Stand-in (stubs/) for Vault's permission service, over the PermissionsEx stand-in; worlds are ignored.
package net.milkbowl.vault.permission;

import java.util.List;

import org.bukkit.World;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Permission {

	private List<String> groups(String player) {
		return PermissionsEx.getPermissionManager().getUser(player).groups;
	}

	/**
	 * The player's first group, or null.
	 */
	public String getPrimaryGroup(String world, String player) {
		return groups(player).isEmpty() ? null : groups(player).get(0);
	}

	public String[] getPlayerGroups(String world, String player) {
		return groups(player).toArray(new String[0]);
	}

	public boolean playerAddGroup(World world, String player, String group) {
		return groups(player).add(group);
	}

	public boolean playerRemoveGroup(World world, String player, String group) {
		return groups(player).remove(group);
	}
}
