package com.galdarix.hairy.ui.common;

import android.app.Activity;
import android.content.Intent;

class BackRunnable implements Runnable {

    RouterCallback router;

    BackRunnable(RouterCallback router) {
        this.router = router;
    }


    public void run() {
        // Only under this package does it return RESULT_OK with an empty "result"
        // extra before finishing.
        if (router.activity.getPackageName().equals("com.galdarix.hairyfm")) {
            Intent intent = new Intent();
            intent.putExtra("result", "");
            router.activity.setResult(Activity.RESULT_OK, intent);
        }
        router.activity.finish();
    }
}
