// Stand-in (stubs/) for a PermissionsEx user: the names of its groups, the first one primary.
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionUser {
	public final List<String> groups = new ArrayList<String>();
}
