package com.galdarix.hairy.ui.widget.lockpattern;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.framework.widget.lockpattern.LockPatternView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

/**
 * The gesture lock of the signed-in user. The pattern is kept as the SHA-1 of its cells (one
 * byte row * 3 + column per cell) in files/gesture.key; an empty file means no gesture is set.
 * The file belongs to the login that created it (createLockPatternFile): a new login starts
 * without the previous one's gesture.
 */
public class LockPatternUtils {

	private static final String LOCK_PATTERN_FILE = "gesture.key";
	private static final String PREFS_NAME = "lock_pattern";
	private static final String KEY_OWNER = "owner";

	private final File patternFile;
	private final SharedPreferences prefs;

	public LockPatternUtils(Context context) {
		patternFile = new File(context.getFilesDir(), LOCK_PATTERN_FILE);
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Opens the gesture file for the login identified by owner (its auth). A login other than
	 * the one that made the file starts with an empty file.
	 */
	public void createLockPatternFile(String owner) {
		String previous = prefs.getString(KEY_OWNER, null);
		if (!patternFile.exists() || !TextUtils.equals(previous, owner)) {
			write(new byte[0]);
		}
		prefs.edit().putString(KEY_OWNER, owner).commit();
	}

	public boolean savedPatternExists() {
		return patternFile.exists() && patternFile.length() > 0;
	}

	public void saveLockPattern(List<LockPatternView.Cell> pattern) {
		write(patternToHash(pattern));
	}

	/**
	 * True when pattern is the saved one; false also when none is saved.
	 */
	public boolean checkPattern(List<LockPatternView.Cell> pattern) {
		byte[] stored = read();
		if (stored == null || stored.length == 0) {
			return false;
		}
		return Arrays.equals(stored, patternToHash(pattern));
	}

	public void clearLock() {
		write(new byte[0]);
	}

	// Names the other screens use for the same operations.

	public void savePattern(List<LockPatternView.Cell> pattern) {
		saveLockPattern(pattern);
	}

	public boolean isEnabled() {
		return savedPatternExists();
	}

	public boolean isGestureEnabled() {
		return savedPatternExists();
	}

	public void clearPattern() {
		clearLock();
	}

	public void clearGesture() {
		clearLock();
	}

	private static byte[] patternToHash(List<LockPatternView.Cell> pattern) {
		if (pattern == null) {
			return new byte[0];
		}
		byte[] bytes = new byte[pattern.size()];
		for (int i = 0; i < bytes.length; i++) {
			LockPatternView.Cell cell = pattern.get(i);
			bytes[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
		}
		try {
			return MessageDigest.getInstance("SHA-1").digest(bytes);
		} catch (NoSuchAlgorithmException e) {
			return bytes;
		}
	}

	private synchronized void write(byte[] data) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(patternFile, false);
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private synchronized byte[] read() {
		if (!patternFile.exists()) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(patternFile);
			byte[] data = new byte[(int) patternFile.length()];
			int off = 0;
			while (off < data.length) {
				int n = in.read(data, off, data.length - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
			return data;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
