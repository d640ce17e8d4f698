/*
 * Runnable that starts a non-boot message check through MessageCheckAlarm, using its PushManager's
 * stored context.
 */
package com.qiyukf.unicorn.push;

final class CheckRunnable implements Runnable {

    final PushManager manager;

    CheckRunnable(PushManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        MessageCheckAlarm.requestCheck(this.manager.context, false);
    }
}
