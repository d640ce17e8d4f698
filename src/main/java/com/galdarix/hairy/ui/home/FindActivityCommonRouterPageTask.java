/*
 * Opens the page named by the script, passing module, data and path to Utils.toPage with the
 * activity as context.
 */
package com.galdarix.hairy.ui.home;

import com.galdarix.hairy.util.SerializableMap;
import com.galdarix.hairy.util.Utils;

class FindActivityCommonRouterPageTask implements java.lang.Runnable
{
    final SerializableMap data;
    final String module;
    final String path;
    final FindActivityCommonRouter router;

    FindActivityCommonRouterPageTask(FindActivityCommonRouter router, String module, SerializableMap data, String path)
    {
        this.router = router;
        this.module = module;
        this.data = data;
        this.path = path;
        return;
    }

    public void run()
    {
        Utils.toPage(this.router.activity.mthis, this.module, this.data, this.path);
        return;
    }
}
