package com.galdarix.hairy.utils.log;

import android.content.Context;
import android.util.Log;

import com.galdarix.hairy.utils.log.callback.CrashCallback;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Crash logging. With crash logging on, an uncaught exception is reported before the app ends:
 * to the console (console logging on) and to files/log/&lt;tag&gt;.log (file logging on); the
 * context given to init is told through onCrash when it is a CrashCallback. The previous
 * handler then runs as before.
 */
public class LogManager implements Thread.UncaughtExceptionHandler {

	private static LogManager instance;

	private LogConfig config = new LogConfig();
	private Context context;
	private CrashCallback crashCallback;
	private Thread.UncaughtExceptionHandler previousHandler;

	public static synchronized LogManager getInstance() {
		if (instance == null) {
			instance = new LogManager();
		}
		return instance;
	}

	public synchronized void init(LogConfig config, Context context) {
		this.config = config;
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.crashCallback = context instanceof CrashCallback ? (CrashCallback) context : null;
		if (config.isCrashLogEnabled()) {
			Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
			if (current != this) {
				previousHandler = current;
				Thread.setDefaultUncaughtExceptionHandler(this);
			}
		} else if (Thread.getDefaultUncaughtExceptionHandler() == this) {
			Thread.setDefaultUncaughtExceptionHandler(previousHandler);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String report = buildReport(thread, ex);
		if (config.isConsoleLogEnabled()) {
			Log.e(config.getTag(), report);
		}
		if (config.isFileLogEnabled()) {
			writeToFile(report);
		}
		if (crashCallback != null) {
			try {
				crashCallback.onCrash();
			} catch (Throwable ignored) {
				// the report is written; the crash goes on below
			}
		}
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}

	private String buildReport(Thread thread, Throwable ex) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		pw.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
				+ " crash in thread " + thread.getName());
		ex.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}

	private void writeToFile(String report) {
		FileWriter writer = null;
		try {
			File dir = new File(context.getFilesDir(), "log");
			if (!dir.exists() && !dir.mkdirs()) {
				return;
			}
			writer = new FileWriter(new File(dir, config.getTag() + ".log"), true);
			writer.write(report);
			writer.write('\n');
		} catch (Exception e) {
			Log.e(config.getTag(), "crash log not written", e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
