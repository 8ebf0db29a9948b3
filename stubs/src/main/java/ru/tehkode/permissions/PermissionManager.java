// Stand-in (stubs/) for PermissionsEx's groups and users, by name.
package ru.tehkode.permissions;

import java.util.HashMap;
import java.util.Map;

public class PermissionManager {
	private final Map<String, PermissionGroup> groups = new HashMap<String, PermissionGroup>();
	private final Map<String, PermissionUser> users = new HashMap<String, PermissionUser>();

	/**
	 * Null for an unknown group.
	 */
	public PermissionGroup getGroup(String name) {
		return groups.get(name.toLowerCase());
	}

	public void setGroup(String name, String prefix) {
		groups.put(name.toLowerCase(), new PermissionGroup(prefix));
	}

	public PermissionUser getUser(String name) {
		return users.computeIfAbsent(name, key -> new PermissionUser());
	}
}
