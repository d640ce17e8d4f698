package com.framework.util;

/**
 * Reports a TimeDownModel once a second as days, hours, minutes and seconds, then its end; run it
 * on its own thread (the callbacks come on that thread).
 */
public class TimeDownDisplay implements Runnable {

    /** Hears the time left (hours, minutes and seconds two digits) and the end. */
    public interface TimeCallBack {
        void timeBack(String day, String hour, String min, String second);

        void timeFinish();
    }

    private final TimeDownModel model;
    private final TimeCallBack callBack;

    public TimeDownDisplay(TimeDownModel model, TimeCallBack callBack) {
        this.model = model;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        while (true) {
            long left = model.getRemaining();
            if (left <= 0) {
                callBack.timeFinish();
                return;
            }
            callBack.timeBack(String.valueOf(left / 86400), twoDigits(left % 86400 / 3600),
                    twoDigits(left % 3600 / 60), twoDigits(left % 60));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
