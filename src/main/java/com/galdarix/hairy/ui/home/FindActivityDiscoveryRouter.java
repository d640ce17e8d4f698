/*
 * Receives the discovery hook from the script and posts its work to the activity's main thread.
 */
package com.galdarix.hairy.ui.home;

import com.galdarix.hairy.react.NativeDiscoveryRouter;

class FindActivityDiscoveryRouter implements NativeDiscoveryRouter.INativeDiscoveryRouter {
    FindActivity activity;

    FindActivityDiscoveryRouter(FindActivity activity)
    {
        this.activity = activity;
        return;
    }

    public void iAcceleration()
    {
        this.activity.runOnUiThread(new FindActivityDiscoveryRouterTask(this));
        return;
    }
}
