package com.galdarix.hairy.utils.log;

/**
 * What LogManager writes: to the console, to a log file, and crash reports; all off by default.
 */
public class LogConfig {

	private boolean fileLogEnabled;
	private boolean crashLogEnabled;
	private boolean consoleLogEnabled;
	private String tag = "LogManager";

	public boolean isFileLogEnabled() {
		return fileLogEnabled;
	}

	public void setFileLogEnabled(boolean fileLogEnabled) {
		this.fileLogEnabled = fileLogEnabled;
	}

	public boolean isCrashLogEnabled() {
		return crashLogEnabled;
	}

	public void setCrashLogEnabled(boolean crashLogEnabled) {
		this.crashLogEnabled = crashLogEnabled;
	}

	public boolean isConsoleLogEnabled() {
		return consoleLogEnabled;
	}

	public void setConsoleLogEnabled(boolean consoleLogEnabled) {
		this.consoleLogEnabled = consoleLogEnabled;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
