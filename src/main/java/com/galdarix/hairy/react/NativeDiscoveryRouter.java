package com.galdarix.hairy.react;

/**
 * Native module "NativeDiscoveryRouter" of the "discovery" React screen: opens the investment
 * accelerator. The discovery screen installs its router in {@link #iNativeDiscoveryRouter}.
 */
public class NativeDiscoveryRouter {

    public static INativeDiscoveryRouter iNativeDiscoveryRouter;

    public String getName() {
        return "NativeDiscoveryRouter";
    }

    public void iAcceleration() {
        INativeDiscoveryRouter router = iNativeDiscoveryRouter;
        if (router != null) {
            router.iAcceleration();
        }
    }

    public interface INativeDiscoveryRouter {
        void iAcceleration();
    }
}
