package com.galdarix.hairy.ui.common;

/**
 * One second of the code button's countdown on HRVerificationCodeFragment: the button shows the
 * seconds left; at 0 it may be tapped again and the countdown starts over from 60 next time.
 */
class CountdownTicker implements Runnable {

    private static final int COUNTDOWN_SECONDS = 60;

    private final HRVerificationCodeFragment fragment;

    CountdownTicker(HRVerificationCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || fragment.takeCodeButton == null) {
            return;
        }
        fragment.countdown--;
        if (fragment.countdown > 0) {
            fragment.takeCodeButton.setText(fragment.countdown + "秒");
            fragment.handler.postDelayed(this, 1000L);
        } else {
            fragment.countdown = COUNTDOWN_SECONDS;
            fragment.takeCodeButton.setEnabled(true);
            fragment.takeCodeButton.setText("重新获取");
        }
    }
}
