package com.galdarix.hairy.model.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Callback that receives the whole reply, read by Gson into T (a response model with status,
 * message and body). onSuccess gets it when status is 0, onFailure otherwise (also with a null
 * model when no reply came); onStartRequest comes before the request and onFinish after either.
 */
public class SimpleJsonHttpResponseHandler<T> extends ApiResponseHandler {

	private final Type type;

	public SimpleJsonHttpResponseHandler(TypeToken<T> typeToken, Context context) {
		super(context);
		this.type = typeToken.getType();
	}

	public void onStartRequest() {
	}

	public void onSuccess(T result) {
	}

	/**
	 * @param statusCode    the reply's status, or the HTTP / network error code
	 * @param errorMessage  the reply's message or the error text; shown as a toast
	 * @param errorResponse the reply read as T, or null when none could be read
	 */
	public void onFailure(int statusCode, String errorMessage, T errorResponse) {
		showError(errorMessage);
	}

	public void onFinish() {
	}

	@Override
	final void dispatchStart() {
		onStartRequest();
	}

	@Override
	final void dispatchReply(long status, String message, JsonObject root, String text) {
		T result;
		try {
			result = GSON.fromJson(root, type);
		} catch (JsonSyntaxException e) {
			result = null;
		}
		if (status == STATUS_OK && result != null) {
			onSuccess(result);
		} else {
			onFailure((int) status, message, result);
		}
		onFinish();
	}

	@Override
	final void dispatchError(int code, String message) {
		onFailure(code, message, null);
		onFinish();
	}
}
