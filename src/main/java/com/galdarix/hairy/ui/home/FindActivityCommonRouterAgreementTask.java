/*
 * Opens the agreement page for the type the script asked for, on the main thread, using the
 * activity as context.
 */
package com.galdarix.hairy.ui.home;

import com.galdarix.hairy.util.Utils;

class FindActivityCommonRouterAgreementTask implements java.lang.Runnable
{
    final String type;
    final FindActivityCommonRouter router;

    FindActivityCommonRouterAgreementTask(FindActivityCommonRouter router, String type)
    {
        this.router = router;
        this.type = type;
        return;
    }

    public void run()
    {
        Utils.toAgreement(this.router.activity.mthis, this.type);
        return;
    }
}
