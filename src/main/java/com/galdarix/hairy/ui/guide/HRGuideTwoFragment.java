/*
 * The second guide page plays a chain of seven entrance steps through startAnimationStep. The crab
 * slides in from the top, the hint text scales in, then the fish tank, house, car and child each
 * slide in, and the up arrows animate last. onAnimationEnd identifies which view finished and
 * starts the step after it. The chain starts only from onVisible; onInvisible cancels every
 * animation and hides every view, so the next showing begins from an empty scene.
 */
package com.galdarix.hairy.ui.guide;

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
import com.galdarix.hairy.ui.widget.ViewUtils;

/**
 * 引导页二
 */
public class HRGuideTwoFragment extends HRGuideBaseFragment implements Animation.AnimationListener {
    private ImageView crabTwo;
    private TextView hintText;
    private ImageView fishTank;
    private ImageView house;
    private ImageView car;
    private ImageView child;
    private ImageView arrowsUp;

    private Animation arrowsAnim;
    /**
     * A single instance is shared, one view at a time, by the crab, fish tank, house, car and
     * child.
     */
    private Animation slideInAnim;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.info("加载引导第二页");
        return inflater.inflate(R.layout.hr_fragment_guide_two, container, false);
    }

    @Override
    public void initViews() {
        slideInAnim = AnimationUtils.loadAnimation(HRApplication.getInstance(), R.anim.slide_in_from_top);
        // Loaded once here and reused each time the page is shown.
        arrowsAnim = AnimationUtils.loadAnimation(HRApplication.getInstance(), R.anim.anim_guide_bottom_arrows);
        ViewUtils.setBackground(getRootView(), ImageLoader.loadBitmap(HRApplication.getInstance(), R.drawable.bg_guide2));
        crabTwo = (ImageView) findChildView(R.id.iv_guide_crab2);
        hintText = (TextView) findChildView(R.id.tv_guide_hint);
        fishTank = (ImageView) findChildView(R.id.iv_fish_tank);
        house = (ImageView) findChildView(R.id.iv_house);
        car = (ImageView) findChildView(R.id.iv_car);
        child = (ImageView) findChildView(R.id.iv_child);
        arrowsUp = (ImageView) findChildView(R.id.iv_guide_arrows_up);
    }

    /**
     * The only entry point to the chain; initViews prepares the views without starting it.
     */
    @Override
    protected void onVisible() {
        startAnimationStep(0);
    }

    @Override
    protected void onInvisible() {
        crabTwo.clearAnimation();
        hintText.clearAnimation();
        fishTank.clearAnimation();
        house.clearAnimation();
        car.clearAnimation();
        child.clearAnimation();
        arrowsUp.clearAnimation();

        crabTwo.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.INVISIBLE);
        fishTank.setVisibility(View.INVISIBLE);
        house.setVisibility(View.INVISIBLE);
        car.setVisibility(View.INVISIBLE);
        child.setVisibility(View.INVISIBLE);
        arrowsUp.setVisibility(View.INVISIBLE);
    }

    /**
     * Steps 2 to 5 restart the same slideInAnim on a new view; steps outside 0 to 6 do nothing.
     */
    private void startAnimationStep(int step) {
        switch (step) {
            case 0:// 帕蟹展示，动画
                crabTwo.setVisibility(View.VISIBLE);
                slideInAnim.setAnimationListener(this);
                crabTwo.startAnimation(slideInAnim);
                break;
            case 1:// 提示展示，缩放动画
                Animation scaleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_scale);
                hintText.setVisibility(View.VISIBLE);
                scaleAnim.setAnimationListener(this);
                hintText.startAnimation(scaleAnim);
                break;
            case 2:
                fishTank.setVisibility(View.VISIBLE);
                slideInAnim.setAnimationListener(this);
                fishTank.startAnimation(slideInAnim);
                break;
            case 3:
                house.setVisibility(View.VISIBLE);
                slideInAnim.setAnimationListener(this);
                house.startAnimation(slideInAnim);
                break;
            case 4:
                car.setVisibility(View.VISIBLE);
                slideInAnim.setAnimationListener(this);
                car.startAnimation(slideInAnim);
                break;
            case 5:
                child.setVisibility(View.VISIBLE);
                slideInAnim.setAnimationListener(this);
                child.startAnimation(slideInAnim);
                break;
            case 6:// 底部箭头展示
                arrowsUp.setVisibility(View.VISIBLE);
                arrowsAnim.setAnimationListener(this);
                arrowsUp.startAnimation(arrowsAnim);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing each view before its successor starts is what lets the shared slideInAnim match
        // only the view now running it; if crabTwo kept it, the fish tank's end would hit this
        // first branch and loop back to step 1. Trace: the crab ends and is cleared, and the hint
        // scales in. The hint ends and the fish tank takes slideInAnim. When it ends, the crab and
        // hint checks see null, and step 3 starts.
        if (crabTwo.getAnimation() != null && crabTwo.getAnimation() == animation) {
            crabTwo.clearAnimation();
            startAnimationStep(1);
        } else if (hintText.getAnimation() != null && hintText.getAnimation() == animation) {
            hintText.clearAnimation();
            startAnimationStep(2);
        } else if (fishTank.getAnimation() != null && fishTank.getAnimation() == animation) {
            fishTank.clearAnimation();
            startAnimationStep(3);
        } else if (house.getAnimation() != null && house.getAnimation() == animation) {
            house.clearAnimation();
            startAnimationStep(4);
        } else if (car.getAnimation() != null && car.getAnimation() == animation) {
            car.clearAnimation();
            startAnimationStep(5);
        } else if (child.getAnimation() != null && child.getAnimation() == animation) {
            child.clearAnimation();
            // The child's end starts the arrows; the arrows' own end matches no branch, so the
            // chain stops there.
            startAnimationStep(6);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
