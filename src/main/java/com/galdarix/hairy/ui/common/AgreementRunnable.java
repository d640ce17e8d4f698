/*
 * Runs on the UI thread to open the agreement of the stored type through mthis.toWebView.
 */
package com.galdarix.hairy.ui.common;

class AgreementRunnable implements Runnable {

    RouterCallback router;
    String type;

    AgreementRunnable(RouterCallback router, String type) {
        this.router = router;
        this.type = type;
    }


    public void run() {
        router.activity.mthis.toWebView(type );
    }
}
