package com.framework.util;

/**
 * Counts a TimeDownModel down by one second each second; run it on its own thread.
 */
public class TimeDown implements Runnable {

    private final TimeDownModel model;

    public TimeDown(TimeDownModel model) {
        this.model = model;
    }

    /** The model being counted down. */
    public TimeDownModel getTime() {
        return model;
    }

    @Override
    public void run() {
        while (model.getRemaining() > 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            model.tick();
        }
    }
}
