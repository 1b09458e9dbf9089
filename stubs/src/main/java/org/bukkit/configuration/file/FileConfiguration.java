/*
 * Stand-in for the Bukkit API's YAML config (see README): flat keys read and written with
 * SnakeYAML, defaults from the jar's config.yml or addDefault, and a header of '# ' lines.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	/** Reads file, where it exists, with the values of bundled, where there is one, as defaults. */
	public FileConfiguration(File file, URL bundled) {
		try {
			if (bundled != null) {
				try (InputStream in = bundled.openStream()) {
					read(defaults, new Yaml().load(in));
				}
			}
			if (file.exists()) {
				String text = Files.readString(file.toPath());
				read(values, new Yaml().load(text));
				StringBuilder header = new StringBuilder();
				for (String line : text.split("\n")) {
					if (!line.startsWith("#")) {
						break;
					}
					header.append(header.length() > 0 ? "\n" : "").append(line.replaceFirst("^# ?", ""));
				}
				options.header = header.length() > 0 ? header.toString() : null;
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void read(Map<String, Object> into, Map<String, Object> yaml) {
		if (yaml != null) {
			into.putAll(yaml);
		}
	}

	private Object get(String key) {
		return values.containsKey(key) ? values.get(key) : defaults.get(key);
	}

	/** The value, or its default; false where neither is a boolean. */
	public boolean getBoolean(String key) {
		return get(key) instanceof Boolean value && value;
	}

	/** The value, or its default, as text; null where there is neither. */
	public String getString(String key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}

	public void addDefault(String key, Object value) {
		defaults.put(key, value);
	}

	public Options options() {
		return options;
	}

	/** Writes the header, then the values, with the defaults first when copyDefaults is on. */
	public void save(File file) {
		Map<String, Object> written = new LinkedHashMap<>();
		if (options.copyDefaults) {
			written.putAll(defaults);
		}
		written.putAll(values);
		StringBuilder text = new StringBuilder();
		if (options.copyHeader && options.header != null) {
			for (String line : options.header.split("\n")) {
				text.append("# ").append(line).append('\n');
			}
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(dumper).dump(written));
		try {
			Files.writeString(file.toPath(), text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static class Options {
		private boolean copyDefaults;
		private String header;
		private boolean copyHeader = true;

		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}

		public Options header(String header) {
			this.header = header;
			return this;
		}

		public Options copyHeader(boolean copyHeader) {
			this.copyHeader = copyHeader;
			return this;
		}
	}
}
