package com.galdarix.hairy.model.api;

import android.content.Context;

import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback that receives only the body of a successful reply, read by Gson into T (the type
 * argument the subclass gives, e.g. {@code new BaseCallBack<LcjAccountBodyMode>(ctx) {...}});
 * a list is also taken from a body that wraps its rows in an object ({resultList: [...]}).
 * A failure is shown as a toast and, when getLoadingView() gives a loading frame, as its error
 * state; a loading dialog given to the constructor shows while the request runs.
 */
public abstract class BaseCallBack<T> extends ApiResponseHandler {

	private final LoadingDialog loadingDialog;

	public BaseCallBack(Context context) {
		this(context, null);
	}

	public BaseCallBack(Context context, LoadingDialog loadingDialog) {
		super(context);
		this.loadingDialog = loadingDialog;
	}

	/**
	 * The loading frame of the screen this request fills, or null: success hides its states,
	 * failure shows its error state (with its retry button).
	 */
	protected HRFrameLayout4Loading getLoadingView() {
		return null;
	}

	/** Before the request is sent. */
	protected void onStart() {
	}

	/** The body of a successful reply (null when the reply has none). */
	protected abstract void onSuccess(T body);

	/**
	 * A reply with a status other than 0, or no reply (statusCode is then the HTTP or network
	 * error code).
	 */
	protected void onFailure(int statusCode, String message) {
		showError(message);
		HRFrameLayout4Loading loadingView = getLoadingView();
		if (loadingView != null) {
			loadingView.showErrorCode(statusCode);
		}
	}

	/** After success or failure: closes the loading dialog. */
	protected void onFinish() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	final void dispatchStart() {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		onStart();
	}

	@Override
	final void dispatchReply(long status, String message, JsonObject root, String text) {
		if (status != STATUS_OK) {
			onFailure((int) status, message);
			onFinish();
			return;
		}
		T body;
		try {
			Type type = bodyType();
			JsonElement element = listOf(root.get("body"), type);
			body = element == null || element.isJsonNull() ? null
					: GSON.<T>fromJson(element, type);
		} catch (JsonSyntaxException e) {
			onFailure(STATUS_BAD_REPLY, "服务器繁忙,请稍后再试");
			onFinish();
			return;
		}
		HRFrameLayout4Loading loadingView = getLoadingView();
		if (loadingView != null) {
			loadingView.resetAllBackgrounds();
		}
		onSuccess(body);
		onFinish();
	}

	@Override
	final void dispatchError(int code, String message) {
		onFailure(code, message);
		onFinish();
	}

	/**
	 * The body as read for type: a list wanted from a body that is an object holding its rows
	 * in one array (e.g. {resultList: [...], totalCount: 3}) is that array.
	 */
	private static JsonElement listOf(JsonElement body, Type type) {
		Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
				: type instanceof Class ? (Class<?>) type : null;
		if (body == null || !body.isJsonObject() || raw == null || !java.util.Collection.class.isAssignableFrom(raw)) {
			return body;
		}
		for (java.util.Map.Entry<String, JsonElement> member : body.getAsJsonObject().entrySet()) {
			if (member.getValue().isJsonArray()) {
				return member.getValue();
			}
		}
		return body;
	}

	/**
	 * T as the subclass declares it; Object when it is not given (then Gson gives maps and
	 * lists).
	 */
	private Type bodyType() {
		Class<?> c = getClass();
		while (c != null && c.getSuperclass() != BaseCallBack.class) {
			c = c.getSuperclass();
		}
		if (c != null && c.getGenericSuperclass() instanceof ParameterizedType) {
			Type arg = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
			if (arg instanceof Class || arg instanceof ParameterizedType
					|| arg instanceof java.lang.reflect.GenericArrayType) {
				return arg;
			}
		}
		return Object.class;
	}
}
