// Stand-in (stubs/) for a YAML file's configuration, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

	private YamlConfiguration(Map<String, Object> map) {
		super(map);
	}

	/**
	 * An empty configuration when the file is not there.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists())
			return new YamlConfiguration(new LinkedHashMap<String, Object>());
		try (InputStream in = new FileInputStream(file)) {
			return loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			// Bukkit logs a read error and returns an empty configuration instead of throwing.
			throw new UncheckedIOException(e);
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		// Malformed YAML throws SnakeYAML's exception here, where Bukkit logs the error and
		// returns an empty configuration.
		return new YamlConfiguration(stringKeys(new Yaml().load(reader)));
	}

	// Keys such as 1 or true are read as text, as paths name them.
	@SuppressWarnings("unchecked")
	private static Map<String, Object> stringKeys(Object yaml) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (yaml instanceof Map)
			for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) yaml).entrySet())
				map.put(String.valueOf(entry.getKey()), entry.getValue() instanceof Map ? stringKeys(entry.getValue()) : entry.getValue());
		return map;
	}

	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, out);
		}
	}
}
