// Stand-in (stubs/) for the PermissionsEx plug-in, holding the permission manager.
package ru.tehkode.permissions.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx extends JavaPlugin {
	private final PermissionManager manager = new PermissionManager();

	public static PermissionManager getPermissionManager() {
		return ((PermissionsEx) Bukkit.getServer().getPluginManager().getPlugin("PermissionsEx")).manager;
	}
}
