package com.galdarix.hairy.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's dialogs. Two families of dialogs use it with their own names for the same
 * steps, so it answers to both:
 * <ul>
 * <li>the view: doOnCreateView, createContentView, createView or inflateView (the first that
 * returns a view is used); then initView() and initViews();</li>
 * <li>clicks: the dialog is the OnClickListener and OnItemClickListener it hands to its views;
 * onClick goes to doOnClick and onViewClick, item clicks to onListItemClick and doOnItemClick;</li>
 * <li>values: addValues + commitAddValues, or putArgument + bindArguments (commitArguments,
 * setupDialog); both end in the arguments and in mValues;</li>
 * <li>results: dismissAllowingStateLoss(resultCode, data), dismissWithResult, finishWithResult
 * or cancel() close the dialog and give the result to the FragmentResultCallback (and the
 * DialogResultListener) set on it, with the "requestCode" value it was given.</li>
 * </ul>
 */
public abstract class HRBaseDialogFragment extends DialogFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/** Result code of a confirmed dialog. */
	public static final int RESULT_CODE_OK = Activity.RESULT_OK;

	/** The activity the dialog is shown over. */
	protected FragmentActivity mthis;

	/** The dialog's view, under the names the dialogs use for it. */
	protected View mRootView;
	protected View rootView;
	protected View mView;
	protected View root;

	protected Map<String, Object> mValues = new HashMap<String, Object>();

	/** The dialog window's title bar; hide() before the dialog is created. */
	protected final ActionBar _actionBar = new ActionBar();

	private final Bundle pendingArguments = new Bundle();

	private FragmentResultCallback fragmentResultCallback;
	private DialogResultListener dialogResultListener;
	private int resultCode = Activity.RESULT_CANCELED;
	private Intent resultData;
	private boolean resultDelivered;

	private ProgressBar progressBar;
	private String progressTitle;
	private String progressMessage;

	/**
	 * Title bar of the dialog window.
	 */
	public class ActionBar {
		private boolean hidden;

		public void hide() {
			hidden = true;
		}

		public void show() {
			hidden = false;
		}

		public boolean isShowing() {
			return !hidden;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof FragmentActivity) {
			mthis = (FragmentActivity) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			for (String key : args.keySet()) {
				if (!mValues.containsKey(key)) {
					mValues.put(key, args.get(key));
				}
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (!_actionBar.isShowing()) {
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		if (progressBar != null) {
			view = createProgressView(inflater.getContext());
		} else {
			view = doOnCreateView(inflater, container, savedInstanceState);
			if (view == null) {
				view = createContentView(inflater, container, savedInstanceState);
			}
			if (view == null) {
				view = createView(inflater, container, savedInstanceState);
			}
			if (view == null) {
				view = inflateView(inflater, container, savedInstanceState);
			}
		}
		mRootView = view;
		rootView = view;
		if (mView == null) {
			mView = view;
		}
		if (root == null) {
			root = view;
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (mthis == null) {
			mthis = getActivity();
		}
		if (getDialog() != null) {
			// The window lays itself out first (a floating one wraps its content), so the sizes
			// that initView gives it stay.
			getDialog().getWindow().getDecorView();
		}
		if (progressBar == null) {
			initView();
			initViews();
		}
	}

	// ---- the view ----

	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public void initView() {
	}

	public void initViews() {
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findViewById(int id) {
		View root = getView() != null ? getView() : mRootView;
		return root == null ? null : (T) root.findViewById(id);
	}

	public <T extends View> T findView(int id) {
		return findViewById(id);
	}

	public View doFindViewById(int id) {
		return findViewById(id);
	}

	/**
	 * Turns this dialog into a progress dialog: title, message and the returned horizontal
	 * progress bar (0..100), instead of the dialog's own view. progressBar, when given, is the bar
	 * to use.
	 */
	public ProgressBar initProgressDialog(Context context, ProgressBar progressBar, String message, String title) {
		this.progressBar = progressBar != null ? progressBar
				: new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		this.progressBar.setMax(100);
		this.progressMessage = message;
		this.progressTitle = title;
		return this.progressBar;
	}

	private View createProgressView(Context context) {
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		if (progressTitle != null) {
			TextView titleView = new TextView(context);
			titleView.setText(progressTitle);
			titleView.setTextSize(18);
			layout.addView(titleView);
		}
		if (progressMessage != null) {
			TextView messageView = new TextView(context);
			messageView.setText(progressMessage);
			layout.addView(messageView);
		}
		if (progressBar.getParent() instanceof ViewGroup) {
			((ViewGroup) progressBar.getParent()).removeView(progressBar);
		}
		layout.addView(progressBar, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	// ---- clicks ----

	@Override
	public void onClick(View v) {
		doOnClick(v);
		onViewClick(v);
	}

	public void doOnClick(View v) {
	}

	public void onViewClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onListItemClick(parent, view, position, id);
		doOnItemClick(parent, view, position, id);
	}

	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	public void doOnItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	// ---- values ----

	public void addValues(String key, Object value) {
		putArgument(key, value);
	}

	public void commitAddValues() {
		commitArguments();
	}

	public Object getValue(String key) {
		return mValues.get(key);
	}

	public void putArgument(String key, Object value) {
		mValues.put(key, value);
		HRBaseFragment.putInto(pendingArguments, key, value);
	}

	public void commitArguments() {
		HRBaseFragment.commitInto(this, pendingArguments);
	}

	public void bindArguments() {
		commitArguments();
	}

	public void setArgument(String key, Object value) {
		putArgument(key, value);
	}

	public void build() {
		commitArguments();
	}

	public void applyArguments() {
		commitArguments();
	}

	/**
	 * Gives the dialog its arguments and a window without a title bar; called before show.
	 */
	public void setupDialog() {
		commitArguments();
		_actionBar.hide();
		setStyle(STYLE_NO_TITLE, getTheme());
	}

	// ---- showing ----

	public void showAllowingStateLoss(FragmentActivity activity) {
		showAllowingStateLoss(activity, getClass().getName());
	}

	public void showAllowingStateLoss(FragmentActivity activity, String tag) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		commitArguments();
		resultDelivered = false;
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}

	public void show(FragmentActivity activity) {
		show(activity, getClass().getName());
	}

	public void show(FragmentActivity activity, String tag) {
		commitArguments();
		resultDelivered = false;
		show(activity.getSupportFragmentManager(), tag);
	}

	public void showDialog(FragmentActivity activity, String tag) {
		showAllowingStateLoss(activity, tag);
	}

	public void start(FragmentActivity activity) {
		showAllowingStateLoss(activity);
	}

	public void setCancel(boolean cancelable) {
		setCancelable(cancelable);
	}

	// ---- results ----

	public void setFragmentResultCallback(FragmentResultCallback callback) {
		this.fragmentResultCallback = callback;
	}

	public void setCancelListener(DialogResultListener listener) {
		this.dialogResultListener = listener;
	}

	public void setResult(int resultCode, Intent data) {
		this.resultCode = resultCode;
		this.resultData = data;
	}

	public void dismissAllowingStateLoss(int resultCode, Intent data) {
		setResult(resultCode, data);
		if (isAdded()) {
			dismissAllowingStateLoss();
		}
		deliverResult();
	}

	public void dismissWithResult(int resultCode) {
		dismissAllowingStateLoss(resultCode, null);
	}

	public void dismissWithResult(int resultCode, Intent data) {
		dismissAllowingStateLoss(resultCode, data);
	}

	public void finishWithResult(int resultCode) {
		dismissAllowingStateLoss(resultCode, null);
	}

	public void finishWithResult(int resultCode, Intent data) {
		dismissAllowingStateLoss(resultCode, data);
	}

	/**
	 * Closes the dialog with RESULT_CANCELED.
	 */
	public void cancel() {
		dismissAllowingStateLoss(Activity.RESULT_CANCELED, null);
	}

	/**
	 * Closed by Back or a touch outside: the callbacks hear RESULT_CANCELED (or the result set).
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		deliverResult();
	}

	private void deliverResult() {
		if (resultDelivered) {
			return;
		}
		resultDelivered = true;
		Object code = mValues.get("requestCode");
		if (code == null && getArguments() != null) {
			code = getArguments().get("requestCode");
		}
		int requestCode = code instanceof Integer ? (Integer) code : 0;
		if (fragmentResultCallback != null) {
			fragmentResultCallback.onFragmentResult(requestCode, resultCode, resultData);
		}
		if (dialogResultListener != null) {
			dialogResultListener.onDialogResult(requestCode, resultCode, resultData);
		}
		resultCode = Activity.RESULT_CANCELED;
		resultData = null;
	}
}
