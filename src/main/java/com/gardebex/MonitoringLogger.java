/*
 * Writes log text to a file, and Error throwables to a file of the same name in a crash_info
 * directory next to it. instance() lazily creates the singleton from the log path in
 * SavedSettings. logLine writes only when the create-log setting is on; logError(Throwable) writes
 * to the crash file for plain Errors even when the setting is off. Each write opens the file,
 * writes to it and closes it.
 */
package com.gardebex;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MonitoringLogger {
	public static MonitoringLogger instance() {
		if (m_instance == null) {
			m_instance = new MonitoringLogger(settings().getLogPath());
		}
		return m_instance;
	}

	private static SavedSettings settings()
	{
		return SavedSettings.instance();
	}

	private final String m_logFilename;
	private final String m_logErrorFileName;

	public MonitoringLogger(String path)
	{
		// Because the constructor assigns the singleton, creating a logger directly replaces the
		// one instance() returns.
		m_instance = this;
		m_logFilename = path;
		File f = new File(path);
		// For example, the path "/x/logs/app.txt" sends errors to "/x/logs/crash_info/app.txt".
		// mkdirs creates the directory, and its result is not checked.
		File err_f = new File(f.getParent() + "/crash_info");
		err_f.mkdirs();
		m_logErrorFileName = err_f.getPath() + "/" + f.getName();
	}

	public void writeToLog(String message, boolean append, boolean error_log) {
		String path = error_log ? m_logErrorFileName : m_logFilename;
		writeToLogFile(message, append, path);
	}


	public void writeToLogFile(String message, boolean append, String path) {
		// With append set to false, the file is truncated. Failures, including Errors, are printed
		// and never passed to the caller.
		try (FileOutputStream outputStream = new FileOutputStream(new File(path), append)) {
			outputStream.write(message.getBytes());
		} catch(Exception e) {
			e.printStackTrace();
		}
		catch(Error e) {
			e.printStackTrace();
		}
	}

	private static boolean m_internetTimeProvided = false;

	public void logLine(final String text)
	{
		if(settings().getIsCreateLogMode()) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy HH:mm:ss");
			String str = sdf.format(new Date()) +  ": " + text;
			logMessage(str, true);
		}
	}

	private void logMessage(String text, boolean next_line) {
		writeToLog(text + (next_line ? "\n" : ""), true, false);
	}

	public void logError(String text) {
		// Unlike logLine, this writes whether or not the create-log setting is on, and adds no
		// timestamp.
		logMessage("ERROR: " + text, true);
	}

	public void logError(Throwable e) {
		// The class is compared exactly, so only java.lang.Error itself counts; subclasses such as
		// OutOfMemoryError go through the settings check and are written to the main log.
		boolean error_level = e.getClass() == Error.class;
		if (settings().getIsCreateLogMode() || error_level) {
			SimpleDateFormat sdf = new SimpleDateFormat("yy.MM.dd HH:mm:ss");
			String print_msg = sdf.format(new Date()) + ": ";
			StackTraceElement[] elems = e.getStackTrace();
			// The header names the second stack frame, elems[1], as the location, so the trace
			// must have at least two frames.
			print_msg += e.getClass().getName() + "EXCEPTION in " + elems[1].toString() + "(): " + e.getMessage() + "\n";
			writeToLog(print_msg, true, error_level);
			// Every frame is written in its own call, which opens and closes the file again each
			// time.
			for (int i = 0; i < elems.length; i++) {
				print_msg = "   " + elems[i] + "\n";
				writeToLog(print_msg, true, error_level);
			}
		}
	}

	private static MonitoringLogger m_instance = null;
}
