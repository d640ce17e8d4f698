/*
 * Handles the message detail reply. When the message carries a target URL and the main screen is
 * still running, it opens that URL in a web page titled with the message title.
 */
package com.galdarix.hairy.ui.home;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.MessageBodyModel;
import com.galdarix.hairy.ui.common.HRWebFragment;

/**
 * The message the app was launched for (from a notification): its page opens when it has one.
 */
class MessageDetailCallback extends BaseCallBack<MessageBodyModel> {

    private final HRMainActivity activity;

    MessageDetailCallback(HRMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(MessageBodyModel message) {
        // Any missing link in the message-extra-URL chain, or a main screen that is already
        // closing, ends quietly without opening a page.
        if (message == null || message.extra == null || TextUtils.isEmpty(message.extra.targetUrl)
                || activity.isFinishing()) {
            return;
        }
        HRWebFragment.open(activity, message.extra.targetUrl, message.title);
    }
}
