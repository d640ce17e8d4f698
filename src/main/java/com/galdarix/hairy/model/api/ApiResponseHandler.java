package com.galdarix.hairy.model.api;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * What ApiClient hands each reply to. The backend answers {status, message, body}: status 0 is
 * success, 1051 an invalid login (the stored login is dropped). The two kinds of callbacks of the
 * screens, SimpleJsonHttpResponseHandler (the whole reply) and BaseCallBack (its body), extend
 * it; all calls come on the main thread, in the order start, reply or error, finish.
 */
public abstract class ApiResponseHandler {

	/** status of a successful reply */
	public static final int STATUS_OK = 0;
	/** status of a reply to an invalid or expired login */
	public static final int STATUS_AUTH_INVALID = 1051;
	/** status used when the reply could not be read */
	public static final int STATUS_BAD_REPLY = -2;

	static final Gson GSON = new Gson();

	protected final Context context;

	protected ApiResponseHandler(Context context) {
		this.context = context;
	}

	/** The context the request runs in; the application when the screen gave none. */
	Context getRequestContext() {
		return context != null ? context : HRApplication.getApplication();
	}

	/** Before the request is sent. */
	abstract void dispatchStart();

	/** A reply arrived: its status decides between success and failure. */
	abstract void dispatchReply(long status, String message, JsonObject root, String text);

	/** No reply: network or HTTP failure. */
	abstract void dispatchError(int code, String message);

	/**
	 * Reads the reply envelope and passes it on; an unreadable reply is an error.
	 */
	final void handleReply(String text) {
		JsonObject root;
		try {
			JsonElement element = new JsonParser().parse(text);
			root = element.isJsonObject() ? element.getAsJsonObject() : null;
		} catch (RuntimeException e) {
			root = null;
		}
		if (root == null) {
			dispatchError(STATUS_BAD_REPLY, "服务器繁忙,请稍后再试");
			return;
		}
		long status = root.has("status") && !root.get("status").isJsonNull()
				? root.get("status").getAsLong() : STATUS_BAD_REPLY;
		String message = root.has("message") && !root.get("message").isJsonNull()
				? root.get("message").getAsString() : null;
		if (status == STATUS_AUTH_INVALID && AccountDb.getInstance() != null) {
			AccountDb.getInstance().clearUser();
		}
		dispatchReply(status, message, root, text);
	}

	/** The default reaction to a failure: the message as a toast. */
	static void showError(String message) {
		if (!TextUtils.isEmpty(message)) {
			ToastUtils.show(message);
		}
	}
}
