/*
 * Lays state views over its content. Each state code maps to a layout id; the first time a state
 * is shown, its layout is inflated, added at full size, bound and cached, and after that showing
 * it only makes it visible and brings it to the front. setStateBackground is the central step: it
 * walks every state that has a layout, shows the requested one, hides the rest and applies an
 * optional background along the way. Server error codes pass through mapErrorCode to pick a state,
 * and the empty-state setters fill the icon and tips found when the empty view was inflated. Retry
 * listeners must be set before a state view is first shown, because the retry button is wired only
 * at inflation.
 */
package com.galdarix.hairy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.hairy.R;

/**
 * 用于加载界面。提供了几种默认的样式，也可以自定义。
 */
public class HRFrameLayout4Loading extends FrameLayout
{

    public static final int STATE_EMPTY = -1;  // 空数据
    public static final int STATE_LOADING = 0;  // 加载中
    public static final int STATE_ERROR = 1;  // 错误
    /**
     * States 2 to 6 get no layout from initAttributes; they can be shown only after setLayoutId
     * registers one.
     */
    public static final int STATE_CODE_2 = 2;
    public static final int STATE_CODE_3 = 3;
    public static final int STATE_CODE_4 = 4;
    public static final int STATE_CODE_5 = 5;
    public static final int STATE_CODE_6 = 6;

    /**
     * Codes accepted by mapErrorCode; only CODE_SERVER_ERROR_1 to CODE_SERVER_ERROR_4 select a
     * state other than STATE_ERROR.
     */
    public static final int CODE_NETWORK_ERROR = 10001;
    public static final int CODE_SERVER_ERROR_1 = 90001;
    public static final int CODE_SERVER_ERROR_2 = 90002;
    public static final int CODE_SERVER_ERROR_3 = 90003;
    public static final int CODE_SERVER_ERROR_4 = 90004;
    public static final int CODE_SERVER_ERROR_5 = 90005;
    public static final int CODE_TIMEOUT = 150101;
    public static final int CODE_SERVER_ERROR_6 = 91002;

    private LayoutInflater inflater;
    private ImageView loadingIcon;
    private ImageView emptyIcon;
    private TextView emptyTip;
    private TextView emptySubTip;

    /**
     * Read only when a state view is first inflated, in bindRetryButton; changing it later does
     * not rewire buttons already created.
     */
    View.OnClickListener retryListener;

    /**
     * Layout resource per state. setStateBackground iterates its keys, so only states registered
     * here can be shown or hidden through it.
     */
    private SparseArray<Integer> layoutIds = new SparseArray<Integer>(7);

    /**
     * Inflated view per state, filled lazily by showState and never cleared.
     */
    public SparseArray<View> stateViews = new SparseArray<View>(7);

    public HRFrameLayout4Loading(Context context)
    {
        super(context);
        initAttributes(context, null);
    }

    public HRFrameLayout4Loading(Context context, AttributeSet attr)
    {
        super(context, attr);
        initAttributes(context, attr);
    }

    public HRFrameLayout4Loading(Context context, AttributeSet attr, int defStyle)
    {
        super(context, attr, defStyle);
        initAttributes(context, attr);
    }

    private void initAttributes(Context context, AttributeSet attr)
    {
        // In the layout editor, neither the inflater nor any layout is set up.
        if (isInEditMode())
            return;
        this.inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Without attributes, as with the one-argument constructor, no layout ids are registered
        // here, so setLayoutId has to be called before any state can be shown.
        if (attr == null)
            return;
        TypedArray typedArray = context.obtainStyledAttributes(attr,
                R.styleable.b);
        if (typedArray == null) {
            return;
        }
        // Indices 1 and 2 of the styled array give custom loading and error layouts and fall back
        // to the defaults; the empty layout is always the default one.
        setLayoutId(STATE_LOADING, typedArray.getResourceId(1,
                R.layout.hr_common_loading_indicator));
        setLayoutId(STATE_ERROR, typedArray.getResourceId(2,
                R.layout.hr_common_error_default_style));
        setLayoutId(STATE_EMPTY, R.layout.hr_common_empty_view);
        // Recycled so the TypedArray goes back to the system pool.
        typedArray.recycle();
    }

    public void setLayoutId(int viewState, int layoutId)
    {
        layoutIds.put(viewState, layoutId);
    }

    public int getLayoutId(int viewState)
    {
        // Unboxes the stored Integer, so this is meant only for states registered through
        // setLayoutId.
        return layoutIds.get(viewState);
    }

    public void setStateBackground(int showState, Drawable drawable)
    {
        // Walks states that have a layout, not only inflated ones. The requested state is inflated
        // if needed; the others hide only if they already exist. If showState has no layout entry,
        // nothing is shown and every state is hidden, which leaves the content visible.
        final int stateCount = this.layoutIds.size();
        for (int i = 0; i < stateCount; i++) {
            final int stateKey = this.layoutIds.keyAt(i);
            if (stateKey == showState) {
                showState(stateKey, drawable);
            } else {
                hideState(stateKey, drawable);
            }
        }
    }

    private void hideState(int _state, Drawable drawable)
    {
        View _stateView = stateViews.get(_state);
        // A state that was never shown has no view, so hiding it does nothing and the drawable is
        // dropped.
        if (_stateView != null) {
            if (drawable != null)
                _stateView.setBackground(drawable);
            _stateView.setVisibility(View.GONE);
        }
    }

    private void showState(int _state, Drawable drawable)
    {
        int layoutId = layoutIds.get(_state);
        // A layout id of 0 or below counts as unset and fails with an exception.
        if (layoutId <= 0) {
            throw new IllegalStateException("layout is not set for " + _state);
        }

        View stateView = stateViews.get(_state);
        if (stateView == null) {
            // Inflated without a parent; addView below supplies layout params that make it fill
            // this layout.
            stateView = inflater.inflate(layoutId, null);
            // States 1, 2, 3 and 5 share this error-text override. The try covers layouts without
            // that TextView, where findViewById returns null.
            if (_state == STATE_CODE_3 || _state == STATE_ERROR
                    || _state == STATE_CODE_5 || _state == STATE_CODE_2) {
                try {
                    TextView tv = (TextView) stateView.findViewById(R.id.loading_error_text);
                    tv.setText("小蟹实在无法找到网络");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The background is applied only at first inflation; later showState calls for the
            // same state ignore the drawable.
            if (drawable != null) {
                // setBackground exists from JELLY_BEAN on; older versions use the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    stateView.setBackground(drawable);
                } else {
                    stateView.setBackgroundDrawable(drawable);
                }
            }
            stateViews.put(_state, stateView);
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER));
            bindStateViews(stateView, _state);

            //自动绑定重试按钮
            bindRetryButton(stateView);
        }

        stateView.setVisibility(View.VISIBLE);
        // A FrameLayout stacks children by order, so bringing this view to the front draws it
        // above the content and the other state views.
        stateView.bringToFront();
    }

    private void bindStateViews(View stateView, int _state)
    {
        // Only the empty and loading states keep references. The empty fields stay null until the
        // empty view is first shown, and the setEmpty methods depend on them.
        if (STATE_EMPTY == _state) {

            //自动绑定物品图标、引导语和二级提示语
            this.emptyIcon = (ImageView) stateView
                    .findViewById(R.id.empty_icon_iv);
            this.emptyTip = (TextView) stateView
                    .findViewById(R.id.empty_tip_tv);
            this.emptySubTip = (TextView) stateView
                    .findViewById(R.id.empty_sub_tip_tv);

        } else if (_state == STATE_LOADING) {

            //自动绑定加载指示器图标
            this.loadingIcon = (ImageView) stateView.findViewById(R.id.loading_iv);
            // The loading animation is started once here; afterwards the view is only hidden and
            // shown, never bound again.
            if (this.loadingIcon != null && this.loadingIcon.getDrawable() instanceof AnimationDrawable)
                ((AnimationDrawable) this.loadingIcon.getDrawable()).start();

        }
    }

    private void bindRetryButton(View stateView)
    {

        View buttonView = stateView.findViewById(R.id.loading_refreash_btn);
        if (buttonView != null) {
            // If no listener exists at this moment, the button stays unwired even if one is set
            // later.
            if (retryListener != null) {
                buttonView.setOnClickListener(new RetryClickListener(
                        this));
            }
        }

    }

    public void resetLoadingBackground()
    {
        this.setLoadingBackground(null);
    }

    /**
     * 设置Loading的背景色
     *
     * @param resId Resources R.drawable.
     */
    public void setLoadingBackgroundRes(int resId)
    {
        this.setLoadingBackground(this.getResources().getDrawable(resId));
    }

    /**
     * 设置Loading的背景色
     *
     * @param drawable Drawable.
     */
    public void setLoadingBackground(Drawable drawable)
    {
        this.setStateBackground(STATE_LOADING, drawable);
    }

    public void resetErrorBackground()
    {
        this.setErrorBackground(null);
    }

    /**
     * 隐藏Loading并设置其背景色
     *
     * @param resId Resources R.drawable.
     */
    public void setErrorBackgroundRes(int resId)
    {
        this.setErrorBackground(this.getResources().getDrawable(resId));
    }

    /**
     * 隐藏Loading并设置其背景色
     *
     * @param drawable Drawable.
     */
    public void setErrorBackground(Drawable drawable)
    {
        // Hides only the loading view; the drawable goes to that view if it exists, not to the
        // error view.
        this.hideState(STATE_LOADING, drawable);
    }

    public void resetEmptyBackground()
    {
        this.setEmptyBackground(null);
    }

    /**
     * 设置暂无数据的背景色
     *
     * @param resId Resources R.drawable.
     */
    public void setEmptyBackgroundRes(int resId)
    {
        this.setEmptyBackground(this.getResources().getDrawable(resId));
    }

    /**
     * 设置暂无数据的背景色
     *
     * @param drawable Drawable.
     */
    public void setEmptyBackground(Drawable drawable)
    {
        // STATE_CODE_6 has no default layout, so unless one was registered through setLayoutId
        // this call hides every state and shows no empty view.
        this.setStateBackground(STATE_CODE_6, drawable);
    }

    //背景色不一样的快捷方法，可以设置相应的背景色后调用该方法显示

    public void showErrorState()
    {
        // STATE_ERROR matches no server code, so mapErrorCode keeps it as STATE_ERROR.
        this.showErrorCode(STATE_ERROR);
    }

    public void resetNetworkBackground()
    {
        this.setNetworkBackground(null);
    }

    /**
     * 设置没有网络的背景色
     *
     * @param resId Resources R.drawable.
     */
    public void setNetworkBackgroundRes(int resId)
    {
        this.setNetworkBackground(this.getResources().getDrawable(resId));
    }

    /**
     * 设置没有网络的背景色
     *
     * @param drawable Drawable.
     */
    public void setNetworkBackground(Drawable drawable)
    {
        // Uses STATE_EMPTY, whose default layout is the common empty view.
        this.setStateBackground(STATE_EMPTY, drawable);
    }

    /**
     * 根据错误码来显示所需状态
     *
     * @param code 错误码
     */
    public void showErrorCode(int code)
    {
        this.showErrorCodeWithBackground(mapErrorCode(code), null);
    }

    /**
     * 根据错误码来显示所需状态
     *
     * @param code  错误码
     * @param resId Resources R.drawable.
     */
    public void showErrorCodeWithBackgroundRes(int code, int resId)
    {
        this.showErrorCodeWithBackground(code, this.getResources().getDrawable(resId));
    }

    /**
     * 根据错误码来显示所需状态
     *
     * @param code     错误码
     * @param drawable Drawable.
     */
    public void showErrorCodeWithBackground(int code, Drawable drawable)
    {
        // For example, 90003 maps to STATE_CODE_5, which appears only if a layout for state 5 was
        // registered; otherwise every state is hidden.
        int showState = mapErrorCode(code);
        this.setStateBackground(showState, drawable);
    }

    /**
     * 设置错误界面图片隐藏和显示
     *
     * @param visible
     */
    public void setErrorPicVisibility(int visible)
    {
        View _stateView = stateViews.get(STATE_ERROR);
        // The error state must have been shown once, since stateViews holds its view only after
        // inflation.
        _stateView.findViewById(R.id.listview_error_pic).setVisibility(visible);
    }

    public <T> HRFrameLayout4Loading setEmptyIcon(T value)
    {

        // Returns null rather than this when the empty view has not been inflated yet, so chained
        // calls need the empty state shown first.
        if (value == null || this.emptyIcon == null)
            return null;
        if (value instanceof Integer) {
            this.emptyIcon.setImageResource((Integer) value);
        } else {
            // Any value that is not an Integer is cast to Drawable.
            ViewUtils.setDrawable(emptyIcon, (Drawable) value);
        }
        return this;
    }

    public <T> HRFrameLayout4Loading setEmptyTip(T value)
    {

        if (value == null || this.emptyTip == null)
            return null;
        if (value instanceof Integer) {
            // An Integer is treated as a string resource id; values of other types are ignored,
            // and this is still returned.
            this.emptyTip.setText(this.getResources().getString((Integer) value));
        } else if (value instanceof CharSequence) {
            this.emptyTip.setText((CharSequence) value);
        }
        return this;
    }

    public <T> HRFrameLayout4Loading setEmptyTips(T value, T subValue)
    {
        if (value == null || this.emptyTip == null)
            return null;
        if (value instanceof Integer) {
            this.emptyTip.setText(this.getResources().getString((Integer) value));
        } else if (value instanceof CharSequence) {
            this.emptyTip.setText((CharSequence) value);
        }

        // By the time this returns null for a missing sub value or sub-tip view, the main tip has
        // already been set.
        if (subValue == null || this.emptySubTip == null) {
            return null;
        }
        // The sub-tip view is made visible only when a sub value is given.
        this.emptySubTip.setVisibility(View.VISIBLE);
        if (subValue instanceof Integer) {
            this.emptySubTip.setText(this.getResources().getString((Integer) subValue));
        } else if (subValue instanceof CharSequence) {
            this.emptySubTip.setText((CharSequence) subValue);
        }
        return this;
    }

    public void resetAllBackgrounds()
    {
        this.setAllBackgrounds(null);
    }

    /**
     * 隐藏所有状态并设置其背景色
     *
     * @param resId R.drawable.*
     */
    public void setAllBackgroundRes(int resId)
    {
        this.setAllBackgrounds(this.getResources().getDrawable(resId));
    }

    /**
     * 隐藏所有状态并设置其背景色
     *
     * @param drawable Drawable.
     */
    public void setAllBackgrounds(Drawable drawable)
    {
        // Iterates inflated views only, so states never shown are untouched; once all are hidden,
        // the content children show through.
        final int stateCount = this.stateViews.size();
        for (int i = 0; i < stateCount; i++) {
            this.hideState(this.stateViews.keyAt(i), drawable);
        }
    }

    private static int mapErrorCode(int code)
    {
        // Any code not listed, including CODE_NETWORK_ERROR and CODE_TIMEOUT, falls to
        // STATE_ERROR. For example, 90001 gives STATE_CODE_4 and 90004 gives STATE_CODE_3.
        int showState = STATE_ERROR;
        switch (code) {
            case CODE_SERVER_ERROR_1:
                showState = STATE_CODE_4;
                break;

            case CODE_SERVER_ERROR_2:
                showState = STATE_CODE_2;
                break;

            case CODE_SERVER_ERROR_3:
                showState = STATE_CODE_5;
                break;

            case CODE_SERVER_ERROR_4:
                showState = STATE_CODE_3;
                break;

        }
        return showState;
    }

    /**
     * 当出错时点击重试的监听器
     *
     * @param listener 监听器
     */
    public void setOnRetryListener(OnClickListener listener)
    {
        // Takes effect only for state views inflated after this call.
        this.retryListener = listener;
    }

    /** Hears a tap on the retry button of the error view. */
    public interface OnRetryListener
    {
        void onRetry(View v);
    }

    /** Hears a tap on the retry button of the error view. */
    public interface HROnRetryListener
    {
        void onRetry();
    }

    public void setOnRetryListener(final OnRetryListener listener)
    {
        // A null listener clears the stored one; otherwise the callback is wrapped in an
        // OnClickListener that forwards the tapped view.
        setOnRetryListener(listener == null ? null : new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onRetry(v);
            }
        });
    }

    public void setOnRetryListener(final HROnRetryListener listener)
    {
        // Same wrapping, except the tapped view is not passed on.
        setOnRetryListener(listener == null ? null : new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onRetry();
            }
        });
    }

    /** Shows the loading state (same as resetLoadingBackground). */
    public void showLoadingView()
    {
        resetLoadingBackground();
    }

    /** Hides every state, leaving the content visible (same as resetAllBackgrounds). */
    public void hideLoadingView()
    {
        resetAllBackgrounds();
    }

    /** Shows the loading state. */
    public void setLoading()
    {
        resetLoadingBackground();
    }

    /** Shows the error state with its retry button. */
    public void setRetry()
    {
        showErrorState();
    }

}
