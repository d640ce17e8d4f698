/*
 * Decides where to send the user on the main thread, using the package that opened this app.
 */
package com.galdarix.hairy.ui.home;

import com.galdarix.hairy.util.Utils;

class FindActivityDiscoveryRouterTask implements java.lang.Runnable
{
    final FindActivityDiscoveryRouter router;

    FindActivityDiscoveryRouterTask(FindActivityDiscoveryRouter router)
    {
        this.router = router;
        return;
    }

    public void run()
    {
        // If this app was opened by any package other than the one named here, that package's app
        // page is opened; if it was, the login page opens instead.
        if (!com.framework.util.Util.getReferrerPackage(this.router.activity.mthis).equals("com.hairy.pmpp")) {
            Utils.toAppPage(this.router.activity.mthis, "com.hairy.pmpp");
        } else {
            Utils.toLoginPage(this.router.activity.mthis);
        }
        return;
    }
}
