package com.galdarix.hairy.react;

/**
 * Native module "NativeUI" of the React Native screens: the JavaScript side asks the host screen to
 * show or hide its loading dialog. The screen in front installs its handler in {@link #iuiNative}.
 */
public class NativeUI {

    /**
     * Handler of the screen that installed itself last; null when none is in front.
     */
    public static IUINative iuiNative;

    public String getName() {
        return "NativeUI";
    }

    /**
     * True shows the loading dialog, false hides it.
     */
    public void loading(boolean show) {
        IUINative handler = iuiNative;
        if (handler != null) {
            handler.loading(show);
        }
    }

    public interface IUINative {
        void loading(boolean show);
    }
}
