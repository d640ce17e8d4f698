/*
 * The first guide page plays a chained entrance sequence through startAnimationStep, where each
 * finished animation starts the next step from onAnimationEnd. The crab slides in, the hint text
 * scales in, and then the bubble frame animation runs under a BubbleAnimationCallback that is
 * given this fragment. Of the later steps, only the end of the house animation leads on, to the
 * arrows; the car and bamboo ends just clear their animation. The sequence starts from initViews
 * and again from each onVisible, and onInvisible stops every animation and hides every view, so
 * the next showing replays from an empty scene.
 */
package com.galdarix.hairy.ui.guide;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.R;
import com.galdarix.hairy.utils.ImageLoader;
import com.galdarix.hairy.model.LogUtil;
import com.galdarix.hairy.ui.widget.FrameAnimatorHelper;
import com.galdarix.hairy.ui.widget.ViewUtils;

/**
 * 引导页一
 */
public class HRGuideOneFragment extends HRGuideBaseFragment implements Animation.AnimationListener {
    private ImageView bubble;
    private FrameAnimatorHelper bubbleAnimator;
    private ImageView crabOne;
    private TextView hintText;
    private ImageView car;
    private ImageView bamboo;
    private ImageView house;
    private ImageView arrowsUp;

    /**
     * Loaded once and reused on every showing, unlike the scale animations, which are loaded fresh
     * for each step.
     */
    private Animation bottomArrowsAnim;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.info("加载引导第一页");
        return inflater.inflate(R.layout.hr_fragment_guide_one, container, false);
    }

    @Override
    public void initViews() {
        bottomArrowsAnim = AnimationUtils.loadAnimation(HRApplication.getInstance(), R.anim.anim_guide_bottom_arrows);
        ViewUtils.setBackground(getRootView(), ImageLoader.loadBitmap(HRApplication.getInstance(), R.drawable.bg_guide1));
        bubble = (ImageView) findChildView(R.id.iv_bubble);
        crabOne = (ImageView) findChildView(R.id.iv_guide_crab1);
        hintText = (TextView) findChildView(R.id.tv_guide_hint);
        car = (ImageView) findChildView(R.id.iv_car);
        bamboo = (ImageView) findChildView(R.id.iv_bamboo);
        house = (ImageView) findChildView(R.id.iv_house);
        arrowsUp = (ImageView) findChildView(R.id.iv_guide_arrows_up);
        // Relies on the bubble ImageView's drawable being an AnimationDrawable set in the layout;
        // any other drawable makes this cast throw.
        bubbleAnimator = new FrameAnimatorHelper((AnimationDrawable) bubble.getDrawable());
        startAnimationStep(0);
    }

    @Override
    protected void onVisible() {
        startAnimationStep(0);
    }

    @Override
    protected void onInvisible() {
        crabOne.clearAnimation();
        hintText.clearAnimation();
        bubble.clearAnimation();
        // The callback is detached before stopping, so the helper no longer references this
        // fragment once the page is hidden.
        bubbleAnimator.setAnimationCallback(null);
        bubbleAnimator.stop();
        car.clearAnimation();
        bamboo.clearAnimation();
        house.clearAnimation();
        arrowsUp.clearAnimation();

        // Hiding every view gives the next startAnimationStep(0) the same blank starting scene as
        // the first showing.
        crabOne.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.INVISIBLE);
        bubble.setVisibility(View.INVISIBLE);
        car.setVisibility(View.INVISIBLE);
        bamboo.setVisibility(View.INVISIBLE);
        house.setVisibility(View.INVISIBLE);
        arrowsUp.setVisibility(View.INVISIBLE);
    }

    /**
     * Package-visible and final, unlike the private step methods of the other pages, so code in
     * this package, such as the bubble callback, can call it; a step number outside 0 to 6 does
     * nothing.
     */
    final void startAnimationStep(int step) {
        switch (step) {
            case 0:// 帕蟹展示，动画
                crabOne.setVisibility(View.VISIBLE);
                Animation topAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_top);
                topAnim.setAnimationListener(this);
                crabOne.startAnimation(topAnim);
                break;
            case 1:// 提示展示，缩放动画
                // Each scale step loads its own Animation instance, so onAnimationEnd can tell the
                // hint, car, bamboo and house apart by reference.
                Animation scaleAnim = AnimationUtils.loadAnimation(HRApplication.getInstance(), R.anim.anim_scale);
                hintText.setVisibility(View.VISIBLE);
                scaleAnim.setAnimationListener(this);
                hintText.startAnimation(scaleAnim);
                break;
            case 2:// 汽泡
                bubble.setVisibility(View.VISIBLE);
                bubbleAnimator.setAnimationCallback(new BubbleAnimationCallback(this));
                bubbleAnimator.start();
                break;
            case 3:// 车子展示，缩放动画
                Animation scaleAnim2 = AnimationUtils.loadAnimation(HRApplication.getInstance(), R.anim.anim_scale);
                car.setVisibility(View.VISIBLE);
                scaleAnim2.setAnimationListener(this);
                car.startAnimation(scaleAnim2);
                break;
            case 4:// 竹子展示，缩放动画
                Animation scaleAnim3 = AnimationUtils.loadAnimation(HRApplication.getInstance(), R.anim.anim_scale);
                bamboo.setVisibility(View.VISIBLE);
                scaleAnim3.setAnimationListener(this);
                bamboo.startAnimation(scaleAnim3);
                break;
            case 5:// 房子展示，缩放动画
                Animation scaleAnim4 = AnimationUtils.loadAnimation(HRApplication.getInstance(), R.anim.anim_scale);
                house.setVisibility(View.VISIBLE);
                scaleAnim4.setAnimationListener(this);
                house.startAnimation(scaleAnim4);
                break;
            case 6:// 底部箭头展示
                arrowsUp.setVisibility(View.VISIBLE);
                bottomArrowsAnim.setAnimationListener(this);
                arrowsUp.startAnimation(bottomArrowsAnim);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view that finished is found by comparing its current animation with the ended
        // instance. Clearing that view before the next step starts keeps it from matching again
        // later.
        if (crabOne.getAnimation() != null && crabOne.getAnimation() == animation) {
            crabOne.clearAnimation();
            startAnimationStep(1);
        } else if (hintText.getAnimation() != null && hintText.getAnimation() == animation) {
            hintText.clearAnimation();
            startAnimationStep(2);
        } else if (car.getAnimation() != null && car.getAnimation() == animation) {
            car.clearAnimation();
        } else if (bamboo.getAnimation() != null && bamboo.getAnimation() == animation) {
            bamboo.clearAnimation();
        } else if (house.getAnimation() != null && house.getAnimation() == animation) {
            house.clearAnimation();
            startAnimationStep(6);
        }
        // Runs for every ended animation, including the arrows, which match none of the branches
        // above.
        animation.cancel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
