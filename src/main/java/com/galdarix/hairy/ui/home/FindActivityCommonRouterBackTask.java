/*
 * A back request from the script exits the whole app instead of closing only this page.
 */
package com.galdarix.hairy.ui.home;

class FindActivityCommonRouterBackTask implements java.lang.Runnable
{
    final FindActivityCommonRouter router;

    FindActivityCommonRouterBackTask(FindActivityCommonRouter router)
    {
        this.router = router;
        return;
    }

    public void run()
    {
        com.framework.util.Util.exitApp(this.router.activity.mthis);
        return;
    }
}
