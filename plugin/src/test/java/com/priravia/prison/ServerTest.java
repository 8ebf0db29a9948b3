package com.priravia.prison;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Console;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the plug-in in a new folder and drives its console.
 */
public abstract class ServerTest {
	@TempDir
	protected File folder;
	protected Console console;
	private ByteArrayOutputStream out;

	protected void start() throws ReflectiveOperationException {
		out = new ByteArrayOutputStream();
		console = new Console(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	/**
	 * Runs the console lines and gives what was printed since the last call.
	 */
	protected String run(String... lines) {
		for (String line : lines)
			console.run(line);
		String printed = out.toString(StandardCharsets.UTF_8);
		out.reset();
		return printed;
	}

	/**
	 * Starts with Steve at 2 62 2 and a selection from 0 60 0 to 4 64 4.
	 */
	protected void startWithSelection() throws ReflectiveOperationException {
		start();
		run("join Steve 0 60 0", "as Steve //pos1", "join Steve 4 64 4", "as Steve //pos2", "join Steve 2 62 2");
	}

	protected File file(String name) {
		return new File(folder, "plugins/Prison/" + name);
	}

	protected String read(String name) throws IOException {
		return Files.readString(file(name).toPath());
	}

	protected void write(String name, String text) throws IOException {
		file(name).getParentFile().mkdirs();
		Files.writeString(file(name).toPath(), text);
	}
}
