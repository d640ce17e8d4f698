/*
 * Builds a fixed-height title bar in code: a centered title with an optional subtitle under it,
 * between a left button and a right button. Each button is either an icon or a text label. The
 * constructor reads XML attributes into fields first and only then creates the child views, so
 * initViews sees the final flags, texts, styles and drawables. Clicks on the three parts all reach
 * onClick and are told apart by fixed ids: the left one goes back in the hosting Activity, and the
 * title and right ones go to the listeners set through the setters. The public setters change
 * child views that already exist, so each works only on parts that the chosen mode actually
 * created.
 */
package com.galdarix.hairy.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.util.DensityUtil;
import com.galdarix.hairy.ui.base.HRBaseActivity;

/**
 * Acts as the click listener for every child it builds, so the three view ids below must stay
 * distinct from each other.
 */
public class HRTitleView extends RelativeLayout implements View.OnClickListener {

    /**
     * 左侧按钮默认的view id
     */
    private static final int LEFT_VIEW_ID = 0x1001;

    /**
     * title默认的view id
     */
    private static final int TITLE_VIEW_ID = 0x1002;

    /**
     * 右侧按钮默认的view id
     */
    private static final int RIGHT_VIEW_ID = 0x1003;

    /**
     * Default title style
     */
    private static final int TITLE_STYLE = R.style.text_32bold_white;

    /**
     * Default button style
     */
    private static final int BUTTON_STYLE = R.style.text_30_white;

    /**
     * Height of the whole titlebar
     */
    private static final int BAR_HEIGHT = DensityUtil.dpToPx(50);

    /**
     * Width of button icon
     */
    private static final int ICON_WIDTH = DensityUtil.dpToPx(40);

    /**
     * Height of button icon
     */
    private static final int ICON_HEIGHT = DensityUtil.dpToPx(50);

    /**
     * Margin of button icon
     */
    private static final int ICON_MARGIN = DensityUtil.dpToPx(16);

    /**
     * title
     */
    private TextView titleView;

    /**
     * sub title
     */
    private TextView subTitleView;

    /**
     * 左边view外面的包装view
     */
    private View leftView;

    /**
     * 左边的view
     */
    private View leftIconView;

    /**
     * 右边view
     */
    private View rightView;

    /**
     * 右边的view
     */
    private View rightIconView;

    /**
     * titleClickListener 回调监听器
     */
    private OnTitleClickListener titleClickListener;

    /**
     * rightClickListener 回调监听器
     */
    private OnRightClickListener rightClickListener;

    /**
     * 标题
     */
    private String titleText;

    /**
     * 标题样式
     */
    private int titleStyle;


    /**
     * 右边文字
     */
    private String rightText;

    /**
     * 右边图标
     */
    private Drawable rightDrawable;

    /**
     * 右边按钮样式
     */
    private int rightTextStyle;

    /**
     * 左边文字
     */
    private String leftText;

    /**
     * 左边图标
     */
    private Drawable leftDrawable;

    /**
     * 左边按钮样式
     */
    private int leftTextStyle;

    /**
     * 是否显示左边按钮
     */
    private boolean showLeft;

    /**
     * 是否显示右边按钮
     */
    private boolean showRight;


    /**
     * Builds the bar without attributes: readAttributes then sets nothing, so showLeft and
     * showRight stay false, only an empty left placeholder is created, and no default background
     * is applied.
     */
    public HRTitleView(Context context) {
        this(context, null);
    }

    public HRTitleView(Context context, AttributeSet attrs) {
        // Attributes must be read before initViews, since the view tree is built once from the
        // fields they fill.
        super(context, attrs);
        readAttributes(context, attrs);
        initViews(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.c);
            titleText = ta.getString(0);
            // Each value is read by index with the default given at the call; -1 marks a style
            // that was not set, which initViews replaces with TITLE_STYLE or BUTTON_STYLE.
            titleStyle = ta.getResourceId(1, -1);
            showLeft = ta.getBoolean(2, true);
            // Left settings are read only when the left button is shown; an absent left icon falls
            // back to R.drawable.ic_back.
            if (showLeft) {
                leftText = ta.getString(5);
                leftTextStyle = ta.getResourceId(7, -1);
                leftDrawable = ta.getDrawable(6);
                if (leftDrawable == null) {
                    leftDrawable = getResources().getDrawable(R.drawable.ic_back);
                }
            }

            showRight = ta.getBoolean(11, true);
            // Unlike the left side, no drawable is substituted here, so an icon-mode right button
            // can have a null drawable and then keeps the full ICON_WIDTH by ICON_HEIGHT box.
            if (showRight) {
                rightText = ta.getString(12);
                rightTextStyle = ta.getResourceId(14, -1);
                rightDrawable = ta.getDrawable(13);
            }
            // Recycled only after every needed value has been copied into fields.
            ta.recycle();
            // The dark blue default applies only when the XML gave no background.
            if (getBackground() == null) {
                setBackgroundResource(R.color.dark_blue);
            }
        }
    }

    /**
     * 根据icon计算其尺寸
     *
     * @param icon icon view
     * @param drawable drawable
     * @return icon的布局参数
     */
    private FrameLayout.LayoutParams createIconParams(View icon, Drawable drawable) {
        // Starts from the full icon box, which is kept as is when drawable is null; otherwise the
        // drawable is fitted into a box shrunk by ICON_MARGIN on each axis, keeping its aspect
        // ratio.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ICON_WIDTH,
                ICON_HEIGHT);
        if (drawable != null) {
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            int maxWidth = ICON_WIDTH - ICON_MARGIN;
            int maxHeight = ICON_HEIGHT - ICON_MARGIN;
            // A drawable with no intrinsic size reports -1 for both dimensions, which gives ratio
            // 1 and a square icon of maxWidth.
            float ratio = drawableWidth * 1.0f / drawableHeight;
            int width = maxWidth;
            int height = maxHeight;
            // 以宽为基准
            if (ratio >= maxWidth * 1.0f / maxHeight) {
                height = (int) (maxWidth / ratio);
            } else {
                // 以高为基准
                width = (int) (maxHeight * ratio);
            }
            iconParams.width = width;
            iconParams.height = height;
        }
        return iconParams;
    }

    /**
     * 初始化view
     *
     * @param context context
     */
    private void initViews(Context context) {
        // sub title
        subTitleView = new TextView(context);
        // Starts hidden; setSubTitle or setSubTitleVisibility shows it later.
        subTitleView.setVisibility(GONE);
        subTitleView.setTextColor(Color.parseColor("#444444"));
        subTitleView.setTextSize(13);
        subTitleView.setSingleLine();
        subTitleView.setGravity(Gravity.CENTER);
        subTitleView.setEllipsize(TextUtils.TruncateAt.END);
        subTitleView.setClickable(false);
        subTitleView.setText("");

        // title
        titleView = new TextView(context);
        titleView.setId(TITLE_VIEW_ID);
        titleView.setGravity(Gravity.CENTER);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        // Clickable with this view as listener, so taps reach onClick under TITLE_VIEW_ID.
        titleView.setClickable(true);
        titleView.setOnClickListener(this);
        if (titleStyle != -1) {
            titleView.setTextAppearance(context, titleStyle);
        } else {
            titleView.setTextAppearance(context, TITLE_STYLE);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams titleLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BAR_HEIGHT);
        // Anchoring to the button ids keeps the title between the two buttons. When showRight is
        // false, no child carries RIGHT_VIEW_ID, so the LEFT_OF rule finds no anchor and the
        // container reaches the right edge.
        titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, LEFT_VIEW_ID);
        titleLayoutParams.addRule(RelativeLayout.LEFT_OF, RIGHT_VIEW_ID);
        titleLayout.setLayoutParams(titleLayoutParams);

        // The subtitle was just set GONE, so this always picks BAR_HEIGHT here;
        // setSubTitleVisibility switches the title to WRAP_CONTENT later when a subtitle appears.
        int titleHeight = subTitleView.getVisibility() == View.VISIBLE ? ViewGroup.LayoutParams.WRAP_CONTENT : BAR_HEIGHT;
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        titleLayout.addView(titleView, titleParams);
        LayoutParams subTitleParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subTitleParams.addRule(RelativeLayout.BELOW, TITLE_VIEW_ID);
        subTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        titleLayout.addView(subTitleView, subTitleParams);


        // Added before the buttons it refers to; RelativeLayout resolves the id rules at layout
        // time, not when views are added.
        addView(titleLayout);

        // back button
        if (showLeft) {
            RelativeLayout.LayoutParams leftParams = null;
            // An empty or absent leftText selects icon mode and any text selects a text label, so
            // leftIconView stays null in text mode and setLeftIcon then does nothing.
            if (TextUtils.isEmpty(leftText)) { // 图标
                leftIconView = new View(context);
                ViewUtils.setDrawable(leftIconView, leftDrawable);
                // 设置IconView
                FrameLayout frameLayout = new FrameLayout(context);
                FrameLayout.LayoutParams iconParams = createIconParams(leftIconView, leftDrawable);
                iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                frameLayout.addView(leftIconView, iconParams);
                leftView = frameLayout;
                leftParams = new RelativeLayout.LayoutParams(ICON_WIDTH, ICON_HEIGHT);
            } else { // 文字
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(leftText);
                if (leftTextStyle != -1) {
                    textView.setTextAppearance(context, leftTextStyle);
                } else {
                    textView.setTextAppearance(context, BUTTON_STYLE);
                }
                leftView = textView;
                // 高度始终为BAR_HEIGHT, 宽度始终为Wrap Content
                leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, BAR_HEIGHT);
            }
            // Both modes share the id, the click wiring and a 10 dp left margin; the id is what
            // onClick and the title's RIGHT_OF rule look for.
            leftView.setId(LEFT_VIEW_ID);
            leftView.setClickable(true);
            leftView.setOnClickListener(this);
            leftParams.setMargins(DensityUtil.dpToPx(10), 0, 0, 0);
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            leftParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            addView(leftView, leftParams);
        } else {
            // With the left button hidden, an empty, non-clickable FrameLayout of icon size still
            // takes LEFT_VIEW_ID, so the title keeps the same left anchor and position as with a
            // button.
            leftView = new FrameLayout(context);
            RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ICON_WIDTH,
                    ICON_HEIGHT);
            leftView.setId(LEFT_VIEW_ID);
            leftView.setClickable(false);
            leftParams.setMargins(DensityUtil.dpToPx(10), 0, 0, 0);
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            leftParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            addView(leftView, leftParams);
        }

        // right button
        if (showRight) {
            RelativeLayout.LayoutParams rightParams = null;
            // Mirrors the left side with END alignment. rightIconView stays null in text mode, and
            // rightView stays null when showRight is false.
            if (TextUtils.isEmpty(rightText)) { // 图标
                rightIconView = new View(context);
                ViewUtils.setDrawable(rightIconView, rightDrawable);
                // 设置IconView
                FrameLayout frameLayout = new FrameLayout(context);
                FrameLayout.LayoutParams iconParams = createIconParams(rightIconView,
                        rightDrawable);
                iconParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                frameLayout.addView(rightIconView, iconParams);
                rightView = frameLayout;
                rightParams = new RelativeLayout.LayoutParams(ICON_WIDTH, ICON_HEIGHT);
            } else { // 文字
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(rightText);
                if (rightTextStyle != -1) {
                    textView.setTextAppearance(context, rightTextStyle);
                } else {
                    textView.setTextAppearance(context, BUTTON_STYLE);
                }
                rightView = textView;
                // 高度始终为BAR_HEIGHT, 宽度始终为Wrap Content
                rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, BAR_HEIGHT);
            }
            rightView.setId(RIGHT_VIEW_ID);
            rightView.setClickable(true);
            rightView.setOnClickListener(this);
            rightParams.setMargins(0, 0, DensityUtil.dpToPx(10), 0);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            addView(rightView, rightParams);
        }
    }

    @Override
	public void onClick(View v) {
        // Routes by the view's fixed id. Left goes back; title and right call their listener only
        // if one is set, so with no listener the click does nothing.
        switch (v.getId()) {
        case LEFT_VIEW_ID:
            // 默认返回键点击
            goBack();
            break;

        case TITLE_VIEW_ID:
            // 回调标题的监听器
            if (titleClickListener != null) {
                titleClickListener.onClick(v);
            }
            break;

        case RIGHT_VIEW_ID:
            // 回调右边按钮的监听器
            if (rightClickListener != null) {
                rightClickListener.onClick(v);
            }
            break;

        default:
            break;
        }

    }

    /**
     * 设置标题的监听器
     *
     * @param listener
     */
    public void setTitleClickListener(OnTitleClickListener listener) {
        // Only one listener is kept; a new call replaces it, and null turns the callback off.
        titleClickListener = listener;
    }

    /**
     * 设置右边按钮的监听器
     *
     * @param listener
     */
    public void setRightClickListener(OnRightClickListener listener) {
        rightClickListener = listener;
    }

    /**
     * 标题点击事件回调监听器
     *
     */
    public interface OnTitleClickListener {
        public void onClick(View v);
    }

    /**
     * 右边按钮点击事件回调监听器
     *
     */
    public interface OnRightClickListener {
        public void onClick(View v);
    }

    public <T> void setTitle(T title) {
        // An Integer is taken as a string resource id, and any CharSequence, including spanned
        // text, is shown as is; null and other types leave the title unchanged.
        if (title != null) {
            if (title instanceof Integer) {
                titleView.setText(getResources().getString((Integer) title));
            } else if (title instanceof CharSequence) {
                titleView.setText((CharSequence) title);
            }
        }
    }

    /**
     * 设置TitleView居中显示
     */
    @SuppressWarnings("deprecation")
    public void centerTitleView() {
        // Passing 0 as the anchor clears the RIGHT_OF and LEFT_OF rules, so the full-width
        // container spans the whole bar and the title centers on the bar instead of between the
        // buttons; setLayoutParams applies the change.
        View viewContainer = (View) titleView.getParent();
        LayoutParams layoutParams = (LayoutParams) viewContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
        layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        viewContainer.setLayoutParams(layoutParams);
    }

    public <T> void setRightText(T text) {
        // Works only in right text mode: rightView is then the TextView, while in icon mode it is
        // a FrameLayout and the cast throws ClassCastException, and with showRight false it is
        // null.
        if (text != null) {
            if (text instanceof Integer) {
                ((TextView) rightView).setText(getResources().getString((Integer) text));
            } else if (text instanceof CharSequence) {
                ((TextView) rightView).setText((CharSequence) text);
            }
        }
    }

    public View getRightView() {
        // Null when showRight is false, a FrameLayout in icon mode, and a TextView in text mode.
        return rightView;
    }

    public View getRightIconView() {
        // Non-null only when the right button was built in icon mode.
        return rightIconView;
    }

    public <T> void setRightIcon(T icon) {
        // Does nothing unless the right button is in icon mode. A resource id reloads the drawable
        // and recomputes the icon size; a Drawable is applied without resizing, so it uses the box
        // sized for the previous drawable. Any other type fails the Drawable cast.
        if (icon != null && rightIconView != null) {
            if (icon instanceof Integer) {
                rightDrawable = getResources().getDrawable((Integer) icon);
                ViewUtils.setDrawable(rightIconView, rightDrawable);
                FrameLayout.LayoutParams iconParams = createIconParams(rightIconView,
                        rightDrawable);
                iconParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                rightIconView.setLayoutParams(iconParams);
            } else {
                ViewUtils.setDrawable(rightIconView, (Drawable) icon);
            }
        }
    }

    public void setLeftVisible(boolean visible) {
        // Uses INVISIBLE rather than GONE, so the left view keeps its space and the title anchored
        // to its right does not shift.
        if(leftView != null) {
            if(visible) {
                leftView.setVisibility(View.VISIBLE);
            } else {
                leftView.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * 设置TitleBar左侧文字
     *
     * @param text
     *            <Br>
     *            1.Integer<Br>
     *            字符串资源id<Br>
     *            2.CharSequence<Br>
     *            直接显示，包括富文本(SpannableString)
     */
    public <T> void setLeftText(T text) {
        // Needs the left button in text mode; in icon mode, or with showLeft false, leftView is a
        // FrameLayout and the cast fails.
        if (text != null) {
            if (text instanceof Integer) {
                ((TextView) leftView).setText(getResources().getString((Integer) text));
            } else if (text instanceof CharSequence) {
                ((TextView) leftView).setText((CharSequence) text);
            }
        }
    }

    public <T> void setLeftIcon(T icon) {
        // Unlike setRightIcon, a resource id becomes the icon view's background without
        // recomputing its size, so the new image is stretched to the previous icon box.
        if (icon != null && leftIconView != null) {
            if (icon instanceof Integer) {
                leftIconView.setBackgroundResource((Integer) icon);
            } else {
                ViewUtils.setDrawable(leftIconView, (Drawable) icon);
            }
        }
    }

    public <T> void setSubTitle(T text) {
        // Non-null text also shows the subtitle and shrinks the title to its content height; null
        // changes nothing.
        if (text != null) {
            if (text instanceof Integer) {
                subTitleView.setText(getResources().getString((Integer) text));
            } else if (text instanceof CharSequence) {
                subTitleView.setText((CharSequence) text);
            }
            // 设置子标题显示
            setSubTitleVisibility(View.VISIBLE);
        }
    }

    // 默认不显示子标题
    public void setSubTitleVisibility(int visibility) {
        subTitleView.setVisibility(visibility);
        // The title's height follows the subtitle: BAR_HEIGHT when it is GONE so the title fills
        // the bar, and WRAP_CONTENT when it is VISIBLE so both lines fit; INVISIBLE leaves the
        // height as it is.
        ViewGroup.LayoutParams params = titleView.getLayoutParams();
        if (visibility == View.GONE) {
            params.height = BAR_HEIGHT;
        } else if (visibility == View.VISIBLE) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * back activity
     */
    private <T> void goBack() {
        // Calls onBackPressed on the hosting Activity, checking HRBaseActivity first; when the
        // context is not an Activity, the click does nothing.
        Context context = getContext();
        if (context instanceof HRBaseActivity) {
            ((HRBaseActivity) context).onBackPressed();
        } else if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

}
