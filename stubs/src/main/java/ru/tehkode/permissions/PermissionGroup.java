// Stand-in (stubs/) for a PermissionsEx group: a prefix and a suffix.
package ru.tehkode.permissions;

public class PermissionGroup {
	private final String prefix;

	public PermissionGroup(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getSuffix() {
		return "";
	}
}
