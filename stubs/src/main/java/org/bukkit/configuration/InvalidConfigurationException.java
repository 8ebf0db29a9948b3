// Stand-in (stubs/) for a configuration that cannot be read.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;
}
