package com.galdarix.hairy.ui.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.MessageBodyModel;
import com.galdarix.hairy.ui.base.ActivityStack;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.ui.mine.adapter.MessageListAdapter;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 *
 */
public class HRMsgCenFragment extends HRBaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	/**
	 * Message center list that refreshes from both ends and loads pages of 20.
	 */
	private PullToRefreshListView msgListView;
	ArrayList<MessageBodyModel> messages = new ArrayList<MessageBodyModel>();
	MessageListAdapter msgAdapter;
	
	/**
	 * Pages are 1-based; a pull-down or checkRefresh resets this to 1.
	 */
	int pageIndex = 1;
	
	HRFrameLayout4Loading loadingLayout;
	
	PullToRefreshBase.Mode refreshMode;
    boolean firstLoad;
    /**
     * Set by updateUnreadCount; the next checkRefresh clears it instead of reloading.
     */
    private boolean hasUnread;
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragment_msg_cen, container, false);
	}

	@Override
	public void initView() {
		loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
		loadingLayout.setOnRetryListener(new MsgCenRetryListener(this));
		msgListView = (PullToRefreshListView) findView(R.id.lv_msg_cen);
		msgListView.setMode(PullToRefreshBase.Mode.BOTH);
		msgListView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
		msgListView.setOnRefreshListener(this);
		
		msgAdapter = new MessageListAdapter(getActivity(), messages);
		msgListView.setAdapter(msgAdapter);
		
		// Makes the first page show the loading background before the list is filled.
		firstLoad = true;
		messages.clear();
		loadMessages();
	}
	
    /**
     * Reloads from page 1 unless unread messages were just seen, in which case it only clears the
     * flag.
     */
    public void checkRefresh() {
        if(hasUnread) {
            hasUnread = false;
        } else {
            refreshMode = PullToRefreshBase.Mode.PULL_FROM_START;
            resetPagination();
            loadMessages();
        }
    }
    
    /**
     * Cancel messages when Activity is not finish
     */
    final void cancelNotification() {
        // Skipped while the activity is missing or finishing, since the system service comes from
        // it.
        if(getActivity() == null || getActivity().isFinishing())
        	return;
        
        NotificationManager nm = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes only the notification posted with id 0.
        nm.cancel(0);
    }
 
    /**
     * Reset Pagination variables
     */
    private void resetPagination() {
    	// Does nothing before initView has created the list view.
    	if(msgListView == null || messages == null) return;
    	
        setRefreshMode(PullToRefreshBase.Mode.BOTH);
        pageIndex = 1;
    }
    
    private void setRefreshMode(PullToRefreshBase.Mode mode) {
        // Mode is set only when it differs from the current one.
        if(msgListView != null && msgListView.getMode() != mode)
            msgListView.setMode(mode);
    }
    
    /**
     * 刷新完成
     */
    final void completeRefresh() {
    	if(msgListView != null && msgListView.isRefreshing())
    		msgListView.onRefreshComplete();
    }

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onListItemClick(parent, view, position, id);
		
		// The refreshable list reports the first message at position 1, hence the -1; item.extra
		// must be non-null.
		MessageBodyModel item = messages.get(position - 1);
		if (item != null && !StringUtils.isEmpty(item.extra.targetUrl)) {
			HRWebFragment.open(getActivity(), item.extra.targetUrl, null);
		}
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshMode = PullToRefreshBase.Mode.PULL_FROM_START;
		resetPagination();
		loadMessages();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshMode = PullToRefreshBase.Mode.PULL_FROM_END;
		// Pull-up keeps pageIndex, so it asks for the current page rather than restarting at 1.
		loadMessages();
	}

	/**
	 * 获取信息列表 消息记录
	 */
	final void loadMessages() {
		if(pageIndex == 1 && firstLoad) {
			loadingLayout.resetLoadingBackground();
		}
		// Every request asks for 20 messages per page.
		ApiClient.getInstance().getMessageList(pageIndex, 20, new MsgListCallback(this, getActivity()));
	}
	
	void updateUnreadCount(List<MessageBodyModel> messages2) {
        for (MessageBodyModel message : messages2) {
            // A message with readStatus 0 counts as unread.
            if(message.readStatus == 0) {
            	HRMainActivity.selectedTab--;
        	    hasUnread = true;
            }
        }
        if(hasUnread) {
        	HRMainActivity activity = ActivityStack.getInstance().findActivity(HRMainActivity.class);
        	if(activity != null) {
        		activity.ignoreTabSelect = false;
        		activity.selectTab(HRMainActivity.selectedTab);
        	}
        }
	}
}
