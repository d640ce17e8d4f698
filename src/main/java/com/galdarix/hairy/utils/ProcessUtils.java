package com.galdarix.hairy.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Process names, so that work meant for the app's main process is not repeated in its other
 * processes (push service and the like).
 */
public class ProcessUtils {

	/**
	 * Name of the process with the given pid; null when it cannot be found.
	 */
	public static String getProcessName(Context context, int pid) {
		if (pid == android.os.Process.myPid() && Build.VERSION.SDK_INT >= 28) {
			String name = Application.getProcessName();
			if (name != null && name.length() > 0) {
				return name;
			}
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null) {
			List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
			if (processes != null) {
				for (ActivityManager.RunningAppProcessInfo info : processes) {
					if (info.pid == pid) {
						return info.processName;
					}
				}
			}
		}
		return readCmdline(pid);
	}

	/**
	 * The main process carries the name declared for the application (the package name unless
	 * the manifest gives another).
	 */
	public static String getMainProcessName(Context context) {
		String name = context.getApplicationInfo().processName;
		return name != null ? name : context.getPackageName();
	}

	private static String readCmdline(int pid) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream("/proc/" + pid + "/cmdline")));
			String line = reader.readLine();
			if (line != null) {
				int end = line.indexOf('\0');
				return (end >= 0 ? line.substring(0, end) : line).trim();
			}
		} catch (Exception e) {
			// no such process, or /proc is not readable
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}
}
