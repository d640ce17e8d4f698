/*
 * Wraps a PopupWindow that is built lazily from a content view the first time it is shown. show()
 * places it on the parent view at the configured gravity and can dismiss it automatically after
 * autoCancelTime through a Handler. show(View, int) places it beside an anchor or drops it below.
 * dismiss() and the auto-cancel runnable both set popupWindow to null, so the next show rebuilds
 * it, and settings such as full-screen and touchability only take effect at build time. The
 * content view must be set before the first show, or initView throws and show reports a tip
 * instead.
 */
package com.galdarix.hairy.ui.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.framework.util.Util;

/**
 * Description: 常用弹出框
 */
public class HRPoupwindow
{
	/** 上下文 */
	public Context context;
	/** 显示父类view */
	private View view;
	/** 要显示的布局样式 */
	private View contentView;
	/** popwindow */
	private PopupWindow popupWindow;
	/** 显示位置 */
	private int gravity;
	/** popwindow销毁事件 */
	private DismissListener listener;
	/** 消失的时间 */
	private long autoCancelTime = 0;
	/** 自动消失 */
	private boolean autoCancel = false;
	private String message = "";
	/**是否全屏显示*/
	private boolean isFullScreen = false;
	/**touch 事件 设置*/
	private boolean touchOutSideCancel = false;

	/**
	 * Handler() binds to the looper of the constructing thread, so the object must be created on a
	 * thread with a looper, and the auto-cancel runs there.
	 */
	private Handler handler = new Handler();

	/**
	 * popwindow销毁回调
	 */
	public interface DismissListener
	{
		public void dismiss();
	}

	public HRPoupwindow(Context context, View view)
	{
		super();
		this.view = view;
		this.context = context;
	}

	/** show(View, int): beside the anchor, on its left, centred on it vertically. */
	public static final int HORIZONTAL_LEFT = 1;

	/**
	 * A popup showing the given layout, placed later next to an anchor by show(View, int). It takes
	 * touches, so listeners set on getContentView() receive clicks.
	 */
	public HRPoupwindow(Context context, int layoutId, WindowManager windowManager)
	{
		this(context, (View) null);
		this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
		// This constructor turns touchOutSideCancel on, which initView passes to setTouchable so
		// the content receives touches.
		this.touchOutSideCancel = true;
	}

	public View getContentView()
	{
		return contentView;
	}

	/** Shows the popup next to the anchor; HORIZONTAL_LEFT puts it on the anchor's left. */
	public void show(View anchor, int position)
	{
		this.view = anchor;
		try
		{
			if (popupWindow == null)
			{
				initView();
			}
			// The content has not been laid out yet, so it is measured at its natural size to get
			// the width and height used for positioning.
			contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			int[] location = new int[2];
			anchor.getLocationOnScreen(location);
			if (position == HORIZONTAL_LEFT)
			{
				// Example: an anchor at x=500 with content 300 px wide gives x=200, and content
				// 600 px wide is clamped to 0. For y, an anchor at y=800 that is 100 px tall with
				// content 60 px tall gives 800+20=820, which centres the content vertically.
				int x = Math.max(0, location[0] - contentView.getMeasuredWidth());
				int y = location[1] + (anchor.getHeight() - contentView.getMeasuredHeight()) / 2;
				popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
			}
			else
			{
				// Any position other than HORIZONTAL_LEFT shows the popup directly below the
				// anchor.
				popupWindow.showAsDropDown(anchor);
			}
		}
		catch (Exception e)
		{
			if (context != null)
			{
				Util.showTip(context, "程序异常，请重试!", Toast.LENGTH_SHORT);
			}
		}
	}

	public void setContentView(View view)
	{
		this.contentView = view;
	}

	public void setDismissListener(DismissListener listener)
	{
		this.listener = listener;
	}


	public boolean isTouchOutSideCancel()
	{
		return touchOutSideCancel;
	}

	public void setTouchOutSideCancel(boolean touchOutSideCancel)
	{
		this.touchOutSideCancel = touchOutSideCancel;
	}

	public long getAutoCancelTime()
	{
		return autoCancelTime;
	}

	public void setAutoCancelTime(long autoCancelTime)
	{
		this.autoCancelTime = autoCancelTime;
	}

	public boolean isAutoCancel()
	{
		return autoCancel;
	}

	public void setAutoCancel(boolean autoCancel)
	{
		this.autoCancel = autoCancel;
	}

	public int getGravity()
	{
		return gravity;
	}

	public void setGravity(int gravity)
	{
		this.gravity = gravity;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void setIsFullScreen(boolean isFullScreen){
		this.isFullScreen = isFullScreen;
	}

	private void initView()
	{

		if (contentView == null)
		{
			// Thrown only when no content view has been set; both show methods catch it and show
			// the error tip.
			throw new NullPointerException("请设置要显示的样式");
		}
		if (popupWindow == null)
		{
			if (isFullScreen){
				// The last argument makes the window focusable in both sizes, so it takes key
				// input while shown.
				popupWindow = new PopupWindow(contentView,
						LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT, true);
			}else{
				popupWindow = new PopupWindow(contentView,
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, true);
			}
		}
		popupWindow.setTouchable(touchOutSideCancel);

		popupWindow.setTouchInterceptor(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{

				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
				return false;
			}
		});
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{

			@Override
			public void onDismiss()
			{
			}
		});
		// Setting a background is what lets PopupWindow handle outside touches and the Back key on
		// older platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	public View findViewById(int id)
	{
		return contentView.findViewById(id);
	}

	/** 显示 */
	public void show()
	{
		try
		{
			if (popupWindow == null)
			{
				initView();
			}
			// gravity defaults to 0, which equals Gravity.NO_GRAVITY, so an unset gravity places
			// the popup at offset 0,0 of the parent's window.
			popupWindow.showAtLocation(view, gravity, 0, 0);
			// Each show with autoCancel posts another delayed runnable; only dismiss() clears the
			// pending ones.
			if (autoCancel)
				handler.postDelayed(new MyRunnable(), autoCancelTime);

		}
		catch (Exception e)
		{
			if (context != null)
			{
				Util.showTip(context, "程序异常，请重试!", Toast.LENGTH_SHORT);
			}
			new Exception(e);
		}

	}

	private class MyRunnable implements Runnable
	{
		@Override
		public void run()
		{
			if (popupWindow != null)
			{
				if (popupWindow.isShowing())
				{
					popupWindow.dismiss();
					// Nulling here makes the next show rebuild the window; the listener is only
					// notified on this auto-cancel path, not by dismiss().
					popupWindow = null;
					if (listener != null)
						listener.dismiss();
				}
			}
		}
	}

	public void dismiss()
	{
		// Removing every pending callback stops an earlier auto-cancel from closing a popup that
		// is shown again later.
		handler.removeCallbacksAndMessages(null);
		if (popupWindow != null)
		{
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

}
