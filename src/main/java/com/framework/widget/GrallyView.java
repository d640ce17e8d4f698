/*
 * Puts a ViewPager of banner images into this frame with a row of dots laid over its bottom
 * centre. The caller's banners are copied into a list the view owns, and the inner adapter makes
 * one ImageView page per entry of that list. Each page change repaints the dots, and the dots are
 * rebuilt whenever the data changes. While auto-scroll is on, a runnable on a main-thread Handler
 * moves one page and posts itself again. The height follows the width by a fixed ratio unless the
 * parent fixes it.
 */
package com.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdarix.hairy.model.BannerbodyModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner gallery: pages of banner images that turn by themselves every few seconds, with a
 * dot per banner. A tapped page reports its ImageView, tagged with the banner's position. Views
 * are built in code; images load through Universal Image Loader.
 */
public class GrallyView extends FrameLayout {

    /** Called when a banner is tapped; the view's tag is the banner's Integer position. */
    public interface OnItemClickEvent {
        /**
         * Receives the tapped ImageView itself, not a model object; the banner is found through
         * getTag().
         */
        void setOnItemClickEvent(View v);
    }

    /**
     * In milliseconds, used both for the first turn after starting and for each turn after that.
     */
    private static final long AUTO_SCROLL_INTERVAL = 4000;
    /** Height over width of a banner. */
    private static final float ASPECT = 310f / 750f;

    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * Cleared and refilled in place, so the adapter and the dots always read this same list.
     */
    private final List<BannerbodyModel> banners = new ArrayList<BannerbodyModel>();
    private final BannerAdapter adapter = new BannerAdapter();
    /**
     * Bound to the main looper, so nextPage always moves the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickEvent onItemClickEvent;
    private boolean autoScroll;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (autoScroll && banners.size() > 1) {
                // Wraps to the first page after the last: with 3 banners, page 2 gives (2 + 1) % 3
                // = 0. There is no repost once autoScroll is false or fewer than two banners
                // remain, which ends the chain.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % banners.size(), true);
                handler.postDelayed(this, AUTO_SCROLL_INTERVAL);
            }
        }
    };

    public GrallyView(Context context) {
        this(context, null);
    }

    public GrallyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The count is 0 until setAdapter or changeData fills banners.
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        // Added after the pager, so the dots are drawn on top of the images.
        LayoutParams dotsLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsLp.bottomMargin = dp(8);
        addView(dots, dotsLp);
    }

    public void setOnItemClickEvent(OnItemClickEvent onItemClickEvent) {
        this.onItemClickEvent = onItemClickEvent;
    }

    /** Shows these banners from the first. */
    public void setAdapter(List<BannerbodyModel> list) {
        changeData(list);
        // Jumps without animation, whatever page was showing before.
        pager.setCurrentItem(0, false);
    }

    /** Replaces the banners, keeping the page when it still exists. */
    public void changeData(List<BannerbodyModel> list) {
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        // Because getItemPosition answers POSITION_NONE, every existing page is dropped and made
        // again from the new list.
        adapter.notifyDataSetChanged();
        buildDots();
        // buildDots leaves the new dots without a background, so they are painted here for the
        // page the pager now reports.
        updateDots(pager.getCurrentItem());
        if (autoScroll) {
            // Restarting means the next turn comes a full interval after the change.
            setStartAutoScroll();
        }
    }

    public void setStartAutoScroll() {
        autoScroll = true;
        // Removing first keeps a single chain alive; repeated calls would otherwise stack chains
        // and turn pages faster.
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, AUTO_SCROLL_INTERVAL);
    }

    public void setStopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoScroll stays true here, so turning only starts again after setStartAutoScroll or
        // changeData.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a width of 1080 px gives round(1080 × 310 / 750) = 446 px of height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width * ASPECT), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void buildDots() {
        dots.removeAllViews();
        // With zero or one banner no dots exist, and updateDots then does nothing.
        if (banners.size() < 2) {
            return;
        }
        for (int i = 0; i < banners.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
    }

    private void updateDots(int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // Unselected dots are white at half alpha. A new drawable is made for each dot on
            // every call.
            d.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int dp) {
        // At density 3, dp(6) is 18 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after changeData.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The position is an index into the current banners list and is read back by the click
            // listener.
            image.setTag(Integer.valueOf(position));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickEvent != null) {
                        onItemClickEvent.setOnItemClickEvent(v);
                    }
                }
            });
            String url = banners.get(position).imageUrl;
            // Without a URL or an initialised loader the page stays an empty ImageView.
            if (url != null && ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(url, image);
            }
            container.addView(image, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView returned by instantiateItem, which is why isViewFromObject
            // compares by identity.
            container.removeView((View) object);
        }
    }
}
