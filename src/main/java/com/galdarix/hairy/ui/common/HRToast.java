package com.galdarix.hairy.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Stores a message, a content view and resource ids for later display. The setters only save
 * values; show() shows the message as a toast, replacing the one shown before.
 */
public class HRToast {

	private Context context;
	private String message;
	private View contentView;
	/**
	 * Static, so all HRToast instances share one Toast reference.
	 */
	private static Toast toast;
	private int imageId;
	private int drawableId;
	private int messageId;
	private boolean showLong;
	public HRToast(Context context) {
		this.context = context;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}
	
	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}
	

	public void show() {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, message, showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
	}
	

	public void setShowLong(boolean showLong) {
		this.showLong = showLong;
	}

}
