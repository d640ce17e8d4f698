/*
 * Starts the login-state check with request code 101, the code FindActivity.onActivityResult
 * handles by reloading the page.
 */
package com.galdarix.hairy.ui.home;

class FindActivityCommonRouterLoginTask implements java.lang.Runnable
{
    final FindActivityCommonRouter router;

    FindActivityCommonRouterLoginTask(FindActivityCommonRouter router)
    {
        this.router = router;
        return;
    }

    public void run()
    {
        com.galdarix.hairy.ui.login.HRLoginStateWrapper.getInstance().doAfterPassLoginStateDatasToRefreshUI(this.router.activity.mthis, new FindActivityCommonRouterLoginCallback(this), 101);
        return;
    }
}
