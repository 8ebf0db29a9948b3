// Stand-in (stubs/) for the plug-ins by name, their enabling and disabling, and their event listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<Listener, JavaPlugin>();

	public void register(JavaPlugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.onEnable();
	}

	/**
	 * As a server does: onDisable, then the plug-in's tasks are cancelled and its listeners dropped.
	 */
	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		Bukkit.getServer().getScheduler().cancelTasks(plugin);
		listeners.values().removeIf(plugin::equals);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	/**
	 * Hands the event to each registered @EventHandler method that takes its type.
	 */
	public void callEvent(Object event) {
		for (Listener listener : new ArrayList<Listener>(listeners.keySet()))
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
	}
}
