package com.galdarix.hairy.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The home page's news line: shows the recent investment records one after another, each for
 * three seconds, over a picture. setTvText feeds every TextSwitchView shown in the given screen.
 */
public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	/**
	 * Delay in milliseconds before the first switch after show and between each later switch.
	 */
	private static final long INTERVAL = 3000;
	/**
	 * Holds every TextSwitchView ever constructed, so the static setTvText can reach them. Weak
	 * references keep a registered view from holding its screen in memory. Entries whose view is
	 * gone are pruned only when setTvText walks the list. Every access locks the list itself.
	 */
	private static final List<WeakReference<TextSwitchView>> VIEWS = new ArrayList<WeakReference<TextSwitchView>>();

	/**
	 * Posted work runs on the main thread, where the switcher's text may be changed.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<String> lines = new ArrayList<String>();
	/**
	 * Position in lines of the text now shown; it stays within 0 to lines.size() - 1 while the
	 * view is visible.
	 */
	private int index;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			// A single line has nothing to rotate to, so the chain ends without reposting. With 3
			// lines and index 2, the next index is (2 + 1) % 3 = 0, which wraps to the first line.
			// setText plays the fade animations, unlike the setCurrentText in show.
			if (lines.size() > 1) {
				index = (index + 1) % lines.size();
				setText(lines.get(index));
				handler.postDelayed(this, INTERVAL);
			}
		}
	};

	public TextSwitchView(Context context) {
		this(context, null);
	}

	public TextSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The factory must be set before any text: TextSwitcher builds its two child TextViews by
		// calling makeView when the factory is set.
		setFactory(this);
		setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
		setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
		// Registered under the same lock that setTvText holds while it iterates.
		synchronized (VIEWS) {
			VIEWS.add(new WeakReference<TextSwitchView>(this));
		}
	}

	@Override
	public View makeView() {
		TextView view = new TextView(getContext());
		view.setSingleLine(true);
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setTextSize(12);
		return view;
	}

	/**
	 * Shows records (none hides the line) in the views of context, over the picture at
	 * pictureUrl when one is given.
	 */
	public static void setTvText(Context context, List<String> records, String pictureUrl) {
		synchronized (VIEWS) {
			Iterator<WeakReference<TextSwitchView>> it = VIEWS.iterator();
			while (it.hasNext()) {
				TextSwitchView view = it.next().get();
				if (view == null) {
					it.remove();
				} else if (view.getContext() == context) {
					view.show(records, pictureUrl);
				}
			}
		}
	}

	private void show(List<String> records, String pictureUrl) {
		// Cancels any pending rotation first. Otherwise each call would start another chain, and
		// the lines would switch faster and faster.
		handler.removeCallbacks(next);
		lines.clear();
		// A null list counts as empty, and empty strings are dropped. So a list holding only empty
		// strings also hides the line.
		if (records != null) {
			for (String line : records) {
				if (!TextUtils.isEmpty(line)) lines.add(line);
			}
		}
		if (lines.isEmpty()) {
			setVisibility(View.GONE);
			return;
		}
		setVisibility(View.VISIBLE);
		index = 0;
		// The first line appears at once, without animation.
		setCurrentText(lines.get(0));
		handler.postDelayed(next, INTERVAL);
		// The background picture is only requested for a non-empty URL and an initialised image
		// loader. It is set only if the load returns a bitmap.
		if (!TextUtils.isEmpty(pictureUrl) && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().loadImage(pictureUrl, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if (loadedImage != null) {
						setBackground(new BitmapDrawable(getResources(), loadedImage));
					}
				}
			});
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the rotation so the handler stops touching the view after it leaves the window.
		handler.removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
