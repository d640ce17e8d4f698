/*
 * Receives calls from the script side and runs each one on the activity's main thread as a small
 * task object. Each task reads the activity back through its router field.
 */
package com.galdarix.hairy.ui.home;

import com.facebook.react.bridge.Promise;
import com.galdarix.hairy.react.NativeCommonRouter;
import com.galdarix.hairy.util.SerializableMap;

class FindActivityCommonRouter implements NativeCommonRouter.INativeCommonRouter {
    FindActivity activity;

    FindActivityCommonRouter(FindActivity activity)
    {
        this.activity = activity;
        return;
    }

    public void toAgreement(String type)
    {
        this.activity.runOnUiThread(new FindActivityCommonRouterAgreementTask(this, type));
        return;
    }

    public void toBack()
    {
        this.activity.runOnUiThread(new FindActivityCommonRouterBackTask(this));
        return;
    }

    public void toLogin(com.facebook.react.bridge.Promise promise)
    {
        // The promise is stored before the task is posted, so the login callback can find it; a
        // second call before the login ends replaces the first promise.
        this.activity.promise1 = promise;
        this.activity.runOnUiThread(new FindActivityCommonRouterLoginTask(this));
        return;
    }

    public void toPage(String module, com.galdarix.hairy.util.SerializableMap data, String path)
    {
        // Passes the module, data and path through unchanged to the page task.
        this.activity.runOnUiThread(new FindActivityCommonRouterPageTask(this, module, data, path));
        return;
    }
}
