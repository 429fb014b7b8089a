/*
 * Runs shell commands and finds running processes by their executable path, for the ffmpeg
 * binary that VideoProcessor starts.
 */
package com.garrofen.mocha.danpin.upload.process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

public final class ProcessUtils {

	/** Receives each chunk that a process writes to its output. */
	public interface OutputCallback {
		void onOutput(char[] chars);
	}

	private ProcessUtils() {
	}

	/**
	 * Returns the PID of the first process in the ps listing whose command is exePath, or -1 when
	 * none runs (or ps cannot be read).
	 */
	public static int findProcessId(String exePath) {
		try {
			Process ps = Runtime.getRuntime().exec("ps");
			BufferedReader reader = new BufferedReader(new InputStreamReader(ps.getInputStream()));
			try {
				return findPid(reader, exePath);
			} finally {
				reader.close();
				ps.destroy();
			}
		} catch (IOException e) {
			return -1;
		}
	}

	/** Reads a ps listing (USER PID ... NAME) and returns the PID of the line naming exePath. */
	static int findPid(BufferedReader reader, String exePath) throws IOException {
		String line;
		while ((line = reader.readLine()) != null) {
			String[] columns = line.trim().split("\\s+");
			if (columns.length > 1 && columns[columns.length - 1].equals(exePath)) {
				try {
					return Integer.parseInt(columns[1]);
				} catch (NumberFormatException e) {
					// a header line
				}
			}
		}
		return -1;
	}

	/** Runs the commands one after another in a shell and waits for it to end. */
	public static int runCommand(String[] commands) throws IOException, InterruptedException {
		Process shell = Runtime.getRuntime().exec("sh");
		Writer writer = new OutputStreamWriter(shell.getOutputStream());
		for (String command : commands) {
			writer.write(command);
			writer.write("\n");
		}
		writer.write("exit\n");
		writer.flush();
		writer.close();
		return shell.waitFor();
	}

	/**
	 * Starts the command, hands everything it writes (output and errors together) to the
	 * callback, and returns its exit code.
	 */
	public static int execute(String[] command, OutputCallback callback)
			throws IOException, InterruptedException {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		Reader reader = new InputStreamReader(process.getInputStream());
		char[] buffer = new char[1024];
		int count;
		while ((count = reader.read(buffer)) != -1) {
			if (callback != null) {
				char[] chunk = new char[count];
				System.arraycopy(buffer, 0, chunk, 0, count);
				callback.onOutput(chunk);
			}
		}
		reader.close();
		return process.waitFor();
	}
}
