/*
 * Shares pageIndex, firstLoad and the messages list with HRMsgCenFragment. Each successful reply
 * updates them, refreshes the adapter and cancels the notification. firstLoad also decides whether
 * BaseCallBack gets the full-page loading layout. onFinish completes the pull-to-refresh after the
 * base class's handling.
 */
package com.galdarix.hairy.ui.mine;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.MessageBodyModel;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;

import java.util.List;

/**
 * One page of messages: added to the list (replacing it for the first page); unread ones lower
 * the badge, and the message notification is cleared.
 */
class MsgListCallback extends BaseCallBack<List<MessageBodyModel>> {

    private final HRMsgCenFragment fragment;

    MsgListCallback(HRMsgCenFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected HRFrameLayout4Loading getLoadingView() {
        // The loading layout is offered only for a first load; later pages and refreshes get null,
        // so only the first load involves it.
        return fragment.isAdded() && fragment.firstLoad ? fragment.loadingLayout : null;
    }

    @Override
    protected void onSuccess(List<MessageBodyModel> messages) {
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.pageIndex == 1) {
            fragment.messages.clear();
        }
        if (messages != null) {
            fragment.messages.addAll(messages);
            // Only the newly received page is passed on, not the accumulated list.
            fragment.updateUnreadCount(messages);
        }
        fragment.pageIndex++;
        fragment.firstLoad = false;
        fragment.msgAdapter.notifyDataSetChanged();
        // The notification is cancelled on every successful load, even one that returns no
        // messages.
        fragment.cancelNotification();
        // Unlike the card list, no empty icon is set here, only the tip.
        if (fragment.messages.isEmpty()) {
            fragment.loadingLayout.resetNetworkBackground();
            fragment.loadingLayout.setEmptyTip("暂无消息");
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        fragment.completeRefresh();
    }
}
