package com.galdarix.hairy.react;

import com.facebook.react.bridge.Promise;
import com.galdarix.hairy.util.SerializableMap;

/**
 * Native module "NativeCommonRouter": navigation requests of the React Native screens (back, another
 * React page, an agreement page, the login page). The screen in front installs its router in
 * {@link #iNativeCommonRouter}.
 */
public class NativeCommonRouter {

    /**
     * Router of the screen that resumed last; null when none is in front.
     */
    public static INativeCommonRouter iNativeCommonRouter;

    public String getName() {
        return "NativeCommonRouter";
    }

    public void toBack() {
        INativeCommonRouter router = iNativeCommonRouter;
        if (router != null) {
            router.toBack();
        }
    }

    public void toPage(String module, SerializableMap data, String path) {
        INativeCommonRouter router = iNativeCommonRouter;
        if (router != null) {
            router.toPage(module, data, path);
        }
    }

    public void toAgreement(String type) {
        INativeCommonRouter router = iNativeCommonRouter;
        if (router != null) {
            router.toAgreement(type);
        }
    }

    /**
     * The promise is settled by the screen once the login finishes; with no screen in front it is
     * rejected at once.
     */
    public void toLogin(Promise promise) {
        INativeCommonRouter router = iNativeCommonRouter;
        if (router != null) {
            router.toLogin(promise);
        } else if (promise != null) {
            promise.reject("no router");
        }
    }

    public interface INativeCommonRouter {
        void toBack();

        void toPage(String module, SerializableMap data, String path);

        void toAgreement(String type);

        void toLogin(Promise promise);
    }
}
