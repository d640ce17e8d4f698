package com.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A FrameLayout whose content can be covered by a state page: loading (spinner), empty (picture
 * and text, optionally a link) or exception (message and "click to reload", which calls the
 * refresh listener). The state page is built in code and sits above the children; in the OK state
 * it is gone and the content shows.
 */
public class HRFrameLayout4Loading extends FrameLayout {

    /** What the frame shows. */
    public enum LoadingStatus {
        LOADING, EMPTY, ERROR, OK
    }

    /** Called when the user taps the exception page to load again. */
    public interface OnRefreshClickListener extends View.OnClickListener {
    }

    private static final String LOADING_TEXT = "加载中...";
    private static final String EMPTY_TEXT = "这里啥都没有";
    private static final String ERROR_TEXT = "网络不给力";
    private static final String RETRY_TEXT = "点击屏幕重新加载";

    private final LinearLayout statePage;
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView messageView;
    private final TextView linkView;

    private LoadingStatus status = LoadingStatus.OK;
    private View.OnClickListener refreshClickListener;

    public HRFrameLayout4Loading(Context context) {
        this(context, null);
    }

    public HRFrameLayout4Loading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRFrameLayout4Loading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        statePage = new LinearLayout(context);
        statePage.setOrientation(LinearLayout.VERTICAL);
        statePage.setGravity(Gravity.CENTER);
        statePage.setBackgroundColor(Color.WHITE);
        // Swallows taps so the covered content cannot be used; in the error state they reload.
        statePage.setClickable(true);
        statePage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == LoadingStatus.ERROR && refreshClickListener != null) {
                    refreshClickListener.onClick(v);
                }
            }
        });

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        statePage.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        imageView = new ImageView(context);
        statePage.addView(imageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLp.topMargin = dp(12);
        statePage.addView(messageView, textLp);

        linkView = new TextView(context);
        linkView.setGravity(Gravity.CENTER);
        linkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams linkLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linkLp.topMargin = dp(8);
        statePage.addView(linkView, linkLp);

        statePage.setVisibility(View.GONE);
        addView(statePage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The listener of the exception page's reload tap. */
    public void setRefreashClickListener(View.OnClickListener listener) {
        this.refreshClickListener = listener;
    }

    public void show(LoadingStatus status) {
        show(status, null);
    }

    /** Shows a state; msg replaces its default text (empty and error states). */
    public void show(LoadingStatus status, String msg) {
        switch (status) {
            case LOADING:
                showLoadingView();
                break;
            case EMPTY:
                doShowNoData(null, TextUtils.isEmpty(msg) ? EMPTY_TEXT : msg);
                break;
            case ERROR:
                showExceptionView(msg);
                break;
            case OK:
            default:
                hideLoadingView();
                break;
        }
    }

    public void showLoadingView() {
        showPage(LoadingStatus.LOADING, null, LOADING_TEXT, null, 0, null);
    }

    /** Same as showLoadingView. */
    public void doShowIndeterminate() {
        showLoadingView();
    }

    /** Same as showLoadingView. */
    public void doLoading() {
        showLoadingView();
    }

    /** Removes the state page: the content shows. */
    public void hideLoadingView() {
        status = LoadingStatus.OK;
        statePage.setVisibility(View.GONE);
    }

    /** Same as hideLoadingView. */
    public void hideAllMask() {
        hideLoadingView();
    }

    /** Same as hideLoadingView. */
    public void doRefreashFinish() {
        hideLoadingView();
    }

    /** Same as hideLoadingView. */
    public void showFinishView() {
        hideLoadingView();
    }

    /** Same as hideLoadingView. */
    public void showView() {
        hideLoadingView();
    }

    public void showExceptionView() {
        showExceptionView(null);
    }

    /** The exception page with msg (or a default text); a tap calls the refresh listener. */
    public void showExceptionView(String msg) {
        showPage(LoadingStatus.ERROR, null, TextUtils.isEmpty(msg) ? ERROR_TEXT : msg, RETRY_TEXT,
                Color.parseColor("#999999"), null);
    }

    /** Same as showExceptionView(). */
    public void showErrorView() {
        showExceptionView(null);
    }

    public void showEmpty() {
        doShowNoData(null, EMPTY_TEXT);
    }

    public void showEmptyView(int textResId) {
        doShowNoData(null, getContext().getString(textResId));
    }

    public void doShowNoData(Drawable picture, String text) {
        showPage(LoadingStatus.EMPTY, picture, text, null, 0, null);
    }

    /** The empty page whose text is tappable. */
    public void doShowNoData(Drawable picture, String text, View.OnClickListener textClickListener) {
        showPage(LoadingStatus.EMPTY, picture, text, null, 0, null);
        messageView.setOnClickListener(textClickListener);
    }

    /** The empty page with a link line under the text. */
    public void doShowNoData(Drawable picture, String text, String linkText, int linkColor,
                             View.OnClickListener linkClickListener) {
        showPage(LoadingStatus.EMPTY, picture, text, linkText, linkColor, linkClickListener);
    }

    private void showPage(LoadingStatus newStatus, Drawable picture, String text, String linkText,
                          int linkColor, View.OnClickListener linkClickListener) {
        status = newStatus;
        progressBar.setVisibility(newStatus == LoadingStatus.LOADING ? View.VISIBLE : View.GONE);
        imageView.setImageDrawable(picture);
        imageView.setVisibility(picture == null ? View.GONE : View.VISIBLE);
        messageView.setText(text);
        messageView.setOnClickListener(null);
        messageView.setClickable(false);
        messageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        linkView.setText(linkText);
        linkView.setTextColor(linkColor);
        linkView.setOnClickListener(linkClickListener);
        linkView.setClickable(linkClickListener != null);
        linkView.setVisibility(TextUtils.isEmpty(linkText) ? View.GONE : View.VISIBLE);
        statePage.setVisibility(View.VISIBLE);
        statePage.bringToFront();
        setVisibility(View.VISIBLE);
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
