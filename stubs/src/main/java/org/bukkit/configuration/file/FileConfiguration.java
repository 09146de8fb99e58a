// Stand-in for the Bukkit/CraftBukkit API and a Minecraft server, not the real one: only what PeldaTro calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// a YAML file of sections; in a path '.' separates sections, and an empty segment names the section it stands in
public class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	private Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	public class Options {
		private boolean copyDefaults;

		// saving then writes the defaults that are not set
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public static FileConfiguration load(File file, InputStream defaults) {
		FileConfiguration config = new FileConfiguration();
		try {
			if (defaults != null) config.defaults = read(defaults);
			if (file.exists()) config.root = read(new FileInputStream(file));
		} catch (IOException e) {
			// A file that cannot be read throws here, unlike YamlConfiguration.loadConfiguration,
			// which logs the error and returns an empty configuration.
			throw new IllegalStateException("Cannot load " + file, e);
		}
		return config;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> read(InputStream in) throws IOException {
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			Object data = new Yaml().load(reader);
			return data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<String, Object>();
		}
	}

	public void save(File file) throws IOException {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		if (options.copyDefaults) values.putAll(defaults);
		values.putAll(root);
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml(dump).dump(values).getBytes(StandardCharsets.UTF_8));
	}

	private static List<String> keys(String path) {
		List<String> keys = new ArrayList<String>();
		for (String key : path.split("\\.")) {
			if (!key.isEmpty()) keys.add(key);
		}
		return keys;
	}

	private static Object find(Map<String, Object> section, String path) {
		Object node = section;
		for (String key : keys(path)) {
			if (!(node instanceof Map)) return null;
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	// a value that is set, else the default
	public Object get(String path) {
		Object value = find(root, path);
		return value != null ? value : find(defaults, path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			// Every element is kept as its string here, unlike Bukkit, which keeps only strings
			// and primitive wrappers.
			for (Object o : (List<?>) value) list.add(String.valueOf(o));
		}
		return list;
	}

	// null removes
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		List<String> keys = keys(path);
		Map<String, Object> section = root;
		for (String key : keys.subList(0, keys.size() - 1)) {
			Object child = section.get(key);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				section.put(key, child);
			}
			section = (Map<String, Object>) child;
		}
		String last = keys.get(keys.size() - 1);
		if (value == null) section.remove(last);
		else section.put(last, value);
	}
}
