/*
 * Shows every file in the app's files/log folder as one scrollable, selectable text under a title
 * bar, newest file first. onCreate builds the layout in code and fills it once through readLogs,
 * so logs written while the screen is open show only when it is opened again.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.HRTitleView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 日志: the crash reports the app kept in files/log (one .log file per tag), newest file first.
 */
public class LogActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		HRTitleView title_view = new HRTitleView(this);
		title_view.setTitleText("日志");
		root.addView(title_view);
		ScrollView scroll = new ScrollView(this);
		TextView tv_log = new TextView(this);
		// 12 dp converted to pixels and truncated; at density 3 this gives 36.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		tv_log.setPadding(padding, padding, padding, padding);
		tv_log.setTextIsSelectable(true);
		tv_log.setText(readLogs());
		scroll.addView(tv_log);
		// Height 0 with weight 1 lets the scroll area take all the height left below the title
		// bar.
		root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	private String readLogs() {
		// listFiles returns null when the folder does not exist, which leads to the no-logs text
		// below.
		File[] files = new File(getFilesDir(), "log").listFiles();
		if (files == null || files.length == 0) {
			return "暂无日志";
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// The arguments are reversed (b before a), so larger modification times, the newer
				// files, sort first.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		StringBuilder text = new StringBuilder();
		for (File file : files) {
			text.append("== ").append(file.getName()).append('\n');
			InputStream in = null;
			try {
				in = new FileInputStream(file);
				byte[] buf = new byte[(int) file.length()];
				int n = 0;
				// read may return fewer bytes than asked for, so this loops until the buffer is
				// full or the stream ends; n then holds the bytes actually read.
				while (n < buf.length) {
					int r = in.read(buf, n, buf.length - n);
					if (r < 0) break;
					n += r;
				}
				text.append(new String(buf, 0, n, "UTF-8")).append('\n');
			} catch (IOException e) {
				// The error message takes the place of that file's text, and the loop goes on with
				// the next file.
				text.append(e.getMessage()).append('\n');
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
		return text.toString();
	}
}
