package com.galdarix.hairy.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRProgressDialog;
import com.galdarix.hairy.util.HRFragmentManager;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's fragments. Two families of screens use it with their own names for the same
 * steps, so it answers to both:
 * <ul>
 * <li>the view: doOnCreateView, createContentView, onCreateContentView, createView or inflateView
 * (the first that returns a view is used);</li>
 * <li>after the view exists: initView() and initViews(), then lazyLoad() once the fragment is
 * visible (again each time a pager shows it);</li>
 * <li>clicks: the fragment is the OnClickListener and OnItemClickListener it hands to its views;
 * onClick goes to onViewClick, handleClick and onViewClicked, item clicks to onListItemClick,
 * handleItemClick and onItemClicked;</li>
 * <li>values for the next fragment: addValues + commitAddValues, or putArgument +
 * commitArguments (applyArguments, bindArguments, prepareForPush); both end in the arguments;</li>
 * <li>results: a fragment started for a result (startFragmentForResult, or BaseActivity's) answers
 * with setResult + finish or finishWithResult; the caller hears it in onFragmentResult.</li>
 * </ul>
 */
public abstract class HRBaseFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, FragmentResultCallback {

	protected FragmentActivity mActivity;

	/** The view made by the view hook; also what getView() returns before the fragment has it. */
	protected View mRootView;
	protected View rootView;

	protected HRFrameLayout4Loading loadingLayout;

	protected ObjectMapper mapper = new ObjectMapper();

	/** True between the view's creation and its destruction. */
	protected boolean isPrepared;

	/** Whether a pager shows this fragment now (true outside pagers). */
	protected boolean isVisible = true;

	private String title;

	/** Values for this fragment, made its arguments by commitAddValues / commitArguments. */
	private final Bundle pendingArguments = new Bundle();
	protected Map<String, Object> mValues = new HashMap<String, Object>();

	private FragmentResultCallback fragmentResultCallback;
	private int resultCode = Activity.RESULT_CANCELED;
	private Intent resultData;

	private boolean viewInitialized;

	protected HRProgressDialog progressDialog;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof FragmentActivity) {
			mActivity = (FragmentActivity) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = doOnCreateView(inflater, container, savedInstanceState);
		if (view == null) {
			view = createContentView(inflater, container, savedInstanceState);
		}
		if (view == null) {
			view = onCreateContentView(inflater, container, savedInstanceState);
		}
		if (view == null) {
			view = createView(inflater, container, savedInstanceState);
		}
		if (view == null) {
			view = inflateView(inflater, container, savedInstanceState);
		}
		mRootView = view;
		rootView = view;
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (mRootView == null) {
			mRootView = view;
			rootView = view;
		}
		if (mActivity == null) {
			mActivity = getActivity();
		}
		if (!viewInitialized) {
			viewInitialized = true;
			// A list fragment that set itself up inside its own onCreateView (its list exists)
			// is not set up twice.
			if (!(this instanceof HRListViewFragment) || ((HRListViewFragment) this).list == null) {
				initView();
			}
			initViews();
			initListeners(view);
		}
		isPrepared = true;
		if (isVisible) {
			lazyLoad();
		}
	}

	@Override
	public void onDestroyView() {
		showProgress(false);
		super.onDestroyView();
		isPrepared = false;
		viewInitialized = false;
		mRootView = null;
		rootView = null;
	}

	/**
	 * Before the fragment has its view (inside onCreateView and the set-up hooks) this is the view
	 * the hook made.
	 */
	@Override
	public View getView() {
		View view = super.getView();
		return view != null ? view : mRootView;
	}

	public View getRootView() {
		return getView();
	}

	// ---- the view ----

	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		View root = getView();
		return root == null ? null : (T) root.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findViewById(int id) {
		return (T) findView(id);
	}

	// ---- set-up ----

	protected void initView() {
	}

	public void initViews() {
	}

	public void initListeners(View view) {
	}

	/**
	 * Runs once the view is set up and the fragment is visible, and again each time it becomes
	 * visible.
	 */
	protected void lazyLoad() {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}

	public void onVisible() {
		if (isPrepared) {
			lazyLoad();
		}
	}

	public void onInvisible() {
	}

	public boolean isActive() {
		return isAdded() && !isDetached() && !isRemoving() && getActivity() != null
				&& !getActivity().isFinishing();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	// ---- clicks ----

	@Override
	public void onClick(View v) {
		onViewClick(v);
		handleClick(v);
		onViewClicked(v);
	}

	public void onViewClick(View v) {
	}

	public void handleClick(View v) {
	}

	public void onViewClicked(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onListItemClick(parent, view, position, id);
		handleItemClick(parent, view, position, id);
		onItemClicked(parent, view, position, id);
	}

	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
	}

	// ---- values for this fragment ----

	public void addValues(String key, Object value) {
		mValues.put(key, value);
		putArgument(key, value);
	}

	public void commitAddValues() {
		commitArguments();
	}

	/**
	 * A value given through addValues / putArgument, or null.
	 */
	public Object getValue(String key) {
		if (mValues.containsKey(key)) {
			return mValues.get(key);
		}
		Bundle args = getArguments();
		return args == null ? null : args.get(key);
	}

	public void putArgument(String key, Object value) {
		if (!putInto(pendingArguments, key, value)) {
			mValues.put(key, value);
		}
	}

	/**
	 * Puts a value into a Bundle by its type; false when the Bundle cannot hold that type.
	 */
	static boolean putInto(Bundle bundle, String key, Object value) {
		if (value == null) {
			bundle.putString(key, null);
		} else if (value instanceof Integer) {
			bundle.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			bundle.putLong(key, (Long) value);
		} else if (value instanceof Boolean) {
			bundle.putBoolean(key, (Boolean) value);
		} else if (value instanceof Double) {
			bundle.putDouble(key, (Double) value);
		} else if (value instanceof Float) {
			bundle.putFloat(key, (Float) value);
		} else if (value instanceof String) {
			bundle.putString(key, (String) value);
		} else if (value instanceof Bundle) {
			bundle.putBundle(key, (Bundle) value);
		} else if (value instanceof Parcelable) {
			bundle.putParcelable(key, (Parcelable) value);
		} else if (value instanceof Serializable) {
			bundle.putSerializable(key, (Serializable) value);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Makes the values given so far the fragment's arguments (kept with those it already has).
	 */
	public void commitArguments() {
		commitInto(this, pendingArguments);
	}

	/**
	 * Moves the pending values into the fragment's arguments (kept with those it already has).
	 */
	static void commitInto(Fragment fragment, Bundle pending) {
		Bundle args = fragment.getArguments();
		if (args == null) {
			args = new Bundle();
			if (!fragment.isAdded()) {
				fragment.setArguments(args);
			} else if (fragment instanceof HRBaseFragment) {
				for (String key : pending.keySet()) {
					((HRBaseFragment) fragment).mValues.put(key, pending.get(key));
				}
			}
		}
		args.putAll(pending);
		pending.clear();
	}

	public void applyArguments() {
		commitArguments();
	}

	public void bindArguments() {
		commitArguments();
	}

	public void prepareForPush() {
		commitArguments();
	}

	/** Same as commitArguments: before the fragment is shown by a transaction of its own. */
	public void prepareForTransaction() {
		commitArguments();
	}

	// ---- moving between fragments ----

	/**
	 * Shows fragment above this one (on the back stack of the activity).
	 */
	public void pushFragment(HRBaseFragment fragment) {
		fragment.commitArguments();
		HRFragmentManager.addFragment(getActivity().getSupportFragmentManager(), fragment);
	}

	public void addFragment(HRBaseFragment fragment) {
		pushFragment(fragment);
	}

	/**
	 * Shows fragment; its result comes back to this fragment's onFragmentResult.
	 */
	public void startFragmentForResult(HRBaseFragment fragment, int requestCode) {
		fragment.setFragmentResultCallback(this);
		fragment.addValues("requestCode", requestCode);
		pushFragment(fragment);
	}

	public void startActivityForResult(Class<? extends Activity> activityClass, int requestCode) {
		startActivityForResult(activityClass, requestCode, null);
	}

	public void startActivityForResult(Class<? extends Activity> activityClass, int requestCode, Bundle extras) {
		Intent intent = new Intent(getActivity(), activityClass);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivityForResult(intent, requestCode);
	}

	public void setFragmentResultCallback(FragmentResultCallback callback) {
		this.fragmentResultCallback = callback;
	}

	public void setResult(int resultCode) {
		setResult(resultCode, null);
	}

	public void setResult(int resultCode, Intent data) {
		this.resultCode = resultCode;
		this.resultData = data;
	}

	/**
	 * Closes this fragment and gives its result (setResult) to whoever started it for one.
	 */
	public void finish() {
		FragmentActivity activity = getActivity();
		if (activity != null && isAdded()) {
			FragmentManager fm = getFragmentManager();
			if (fm != null && fm.getBackStackEntryCount() > 0) {
				try {
					fm.popBackStackImmediate();
				} catch (IllegalStateException e) {
					fm.beginTransaction().remove(this).commitAllowingStateLoss();
				}
			} else if (fm != null) {
				fm.beginTransaction().remove(this).commitAllowingStateLoss();
			}
		}
		deliverResult();
	}

	public void finishWithResult(int resultCode) {
		finishWithResult(resultCode, null);
	}

	public void finishWithResult(int resultCode, Intent data) {
		setResult(resultCode, data);
		finish();
	}

	public void removeFragment() {
		finish();
	}

	public void goBack() {
		finish();
	}

	private void deliverResult() {
		FragmentResultCallback callback = fragmentResultCallback;
		if (callback == null) {
			return;
		}
		fragmentResultCallback = null;
		Object requestCode = getValue("requestCode");
		callback.onFragmentResult(requestCode instanceof Integer ? (Integer) requestCode : 0,
				resultCode, resultData);
	}

	/**
	 * Result of a fragment started with startFragmentForResult; also handed to
	 * handleActivityResult, handleDetailsResult and onSubResult, the names some screens use.
	 */
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		handleActivityResult(requestCode, resultCode, data);
		handleDetailsResult(requestCode, resultCode, data);
		onSubResult(requestCode, resultCode, data);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void handleDetailsResult(int requestCode, int resultCode, Intent data) {
	}

	public void onSubResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Shows dialog over this fragment's activity.
	 */
	public void showDialog(HRBaseDialogFragment dialog) {
		dialog.showAllowingStateLoss(getActivity());
	}

	/**
	 * Back pressed while this fragment is on top; true when it handled it.
	 */
	public boolean onBackPressed() {
		return handleBack();
	}

	public boolean handleBack() {
		return false;
	}

	// ---- feedback ----

	public void showToast(String message) {
		if (getActivity() != null && message != null) {
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}

	public void showLoading() {
		if (loadingLayout != null) {
			loadingLayout.showLoadingView();
		}
	}

	/**
	 * Shows the loading state of the page's loading frame: loadingLayout, or the view
	 * R.id.loading_layout of a page that keeps its own frame.
	 */
	public void showLoadingView() {
		View frame = loadingLayout != null ? loadingLayout : findView(com.galdarix.hairy.R.id.loading_layout);
		if (frame instanceof HRFrameLayout4Loading) {
			((HRFrameLayout4Loading) frame).showLoadingView();
		} else if (frame instanceof com.galdarix.hairy.ui.widget.HRFrameLayout4Loading) {
			((com.galdarix.hairy.ui.widget.HRFrameLayout4Loading) frame).showLoadingView();
		}
	}

	/** Hides the loading frame's states again (see showLoadingView). */
	public void hideLoadingView() {
		View frame = loadingLayout != null ? loadingLayout : findView(com.galdarix.hairy.R.id.loading_layout);
		if (frame instanceof HRFrameLayout4Loading) {
			((HRFrameLayout4Loading) frame).hideLoadingView();
		} else if (frame instanceof com.galdarix.hairy.ui.widget.HRFrameLayout4Loading) {
			((com.galdarix.hairy.ui.widget.HRFrameLayout4Loading) frame).hideLoadingView();
		}
	}

	/**
	 * Shows (true) or closes (false) a progress dialog over the screen.
	 */
	public void showProgress(boolean show) {
		if (show) {
			if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}
			if (progressDialog == null) {
				progressDialog = new HRProgressDialog(getActivity());
				progressDialog.setCanceledOnTouchOutside(false);
			}
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} else if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
