/*
 * The last guide page runs a three-step entrance: the crab moves in with the boat animation, then
 * the hint layout and finally the OK button appear with a scale-and-fade animation. Each step is
 * started from the onAnimationEnd of the one before. The sequence begins only from onVisible, not
 * from initViews. Pressing OK opens HRMainActivity and finishes the guide activity.
 */
package com.galdarix.hairy.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.R;
import com.galdarix.hairy.utils.ImageLoader;
import com.galdarix.hairy.model.LogUtil;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.ui.widget.ViewUtils;

/**
 * 引导页三
 */
public class HRGuideThreeFragment extends HRGuideBaseFragment implements View.OnClickListener, Animation.AnimationListener {
    private ImageView crabThree;
    private LinearLayout hintLayout;
    private Button okButton;

    private Animation boatAnim;
    /**
     * One instance serves both the hint layout and the button, one after the other.
     */
    private Animation scaleAlphaAnim;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.info("加载引导第三页");
        return inflater.inflate(R.layout.hr_fragment_guide_three, container, false);
    }

    @Override
    public void initViews() {
        boatAnim = AnimationUtils.loadAnimation(HRApplication.getInstance(), R.anim.anim_guide_boat);
        scaleAlphaAnim = AnimationUtils.loadAnimation(HRApplication.getInstance(), R.anim.anim_scale_alpha);
        ViewUtils.setBackground(getRootView(), ImageLoader.loadBitmap(HRApplication.getInstance(), R.drawable.bg_guide3));
        crabThree = (ImageView) findChildView(R.id.iv_guide_crab3);
        hintLayout = (LinearLayout) findChildView(R.id.layout_guide_hint);
        okButton = (Button) findChildView(R.id.bt_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    protected void onVisible() {
        startAnimationStep(0);
    }

    /**
     * Hiding all three views lets the next onVisible replay the sequence from the start.
     */
    @Override
    protected void onInvisible() {
        crabThree.clearAnimation();
        hintLayout.clearAnimation();
        okButton.clearAnimation();

        crabThree.setVisibility(View.INVISIBLE);
        hintLayout.setVisibility(View.INVISIBLE);
        okButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                startActivity(new Intent(getActivity(), HRMainActivity.class));
                // Finishing the host activity removes the guide from the back stack, so pressing
                // Back from the main screen does not return here.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Steps outside 0 to 2 do nothing.
     */
    private void startAnimationStep(int step) {
        switch (step) {
            case 0:// 帕蟹展示，动画
                crabThree.setVisibility(View.VISIBLE);
                boatAnim.setAnimationListener(this);
                crabThree.startAnimation(boatAnim);
                break;
            case 1:// 提示展示
                hintLayout.setVisibility(View.VISIBLE);
                scaleAlphaAnim.setAnimationListener(this);
                hintLayout.startAnimation(scaleAlphaAnim);
                break;
            case 2:// 启动按钮
                okButton.setVisibility(View.VISIBLE);
                scaleAlphaAnim.setAnimationListener(this);
                okButton.startAnimation(scaleAlphaAnim);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * The hint layout's animation is cleared before the button starts the shared scaleAlphaAnim.
     * Without that, the button's end would still match hintLayout and restart step 2 in a loop.
     * When the button's animation ends, no branch matches, which ends the sequence.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (crabThree.getAnimation() != null && crabThree.getAnimation() == animation) {
            crabThree.clearAnimation();
            startAnimationStep(1);
        } else if (hintLayout.getAnimation() != null && hintLayout.getAnimation() == animation) {
            hintLayout.clearAnimation();
            startAnimationStep(2);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
