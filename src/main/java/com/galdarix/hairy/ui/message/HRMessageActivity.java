/*
 * Shows a paged list of server messages, marks them read, and opens the screen each message's
 * extra data points to. onCreate binds the views, sets up the adapter and runs the first fetch;
 * the pull, retry and title-button listeners then call getMessages, setMessageAsRead or
 * setAllMessageAsRead. All of these share pageIndex, totalCount, isPullDown and messageList.
 * getMessages either appends the fetched page or, when isPullDown is set, replaces the list.
 * MsgsAdapter reads messageList directly, so each change to the list is followed by
 * notifyDataSetChanged.
 */
package com.galdarix.hairy.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.model.ExtraBean;
import com.galdarix.hairy.model.MessageModel;
import com.galdarix.hairy.model.MessageResult;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.find.FindDetailActivity;
import com.galdarix.hairy.ui.investment.HRInvestmentDetailActivity;
import com.galdarix.hairy.ui.test.MainActivity;
import com.galdarix.hairy.util.BridgePage;
import com.galdarix.hairy.util.HRDefines;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class HRMessageActivity extends BaseActivity {
    private HRTitleView titleView;
    PullToRefreshListView list_msgs;
    HRFrameLayout4Loading layout4Loading;

    /**
     * Page number sent to the server, starting at 1; pull-down, the mark-read callbacks and a
     * pull-up past the last page all set it back to 1.
     */
    int pageIndex = 1;

    private int pageSize = 20;
    /**
     * Total used to decide whether pull-up asks for the next page; it is only updated by fetches
     * made with isResetPosition true, or set to 0 when the first load comes back empty.
     */
    int totalCount = 0;

    /**
     * When true, the next successful non-empty response clears messageList before adding rows; it
     * is reset to false after every response.
     */
    boolean isPullDown = false;
    /**
     * Backs both the adapter rows and the click handler's lookup, so indexes in the two always
     * match.
     */
    List<MessageResult> messageList = new ArrayList<MessageResult>();

    MsgsAdapter msgsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hr_activity_message_layout);

        // initView must run first because initDatas sets the adapter on list_msgs and starts the
        // first fetch with the full-page loading view.
        initView();
        initDatas();
        initListener();
    }

    private void initView() {
        titleView = (HRTitleView) findViewById(R.id.title_view);
        titleView.setRightBtnText("忽略未读");

        list_msgs = (PullToRefreshListView) findViewById(R.id.msg_list);
        // BOTH turns on the pull-down and pull-up callbacks registered in initListener.
        list_msgs.setMode(PullToRefreshBase.Mode.BOTH);
        layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_view);
    }

    private void initDatas() {
        msgsAdapter = new MsgsAdapter();
        list_msgs.setAdapter(msgsAdapter);

        getMessages(true);
    }


    private void initListener() {
        list_msgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of messageList indexes, so position 1 maps to index
                // 0; the bounds check ignores the extra leading row and any position past the
                // data.
                int pos = position - 1;
                if (messageList != null && pos >= 0 && pos < messageList.size()) {
                    MessageResult msg = messageList.get(pos);
                    ExtraBean extraBean = msg.extra;
                    if (extraBean != null && !TextUtils.isEmpty(extraBean.action)) {
                        // The read request is sent before navigating; if it succeeds, its callback
                        // clears and reloads the list from page 1.
                        setMessageAsRead(msg.messageId);

                        Intent intent = null;
                        if (extraBean.action.equalsIgnoreCase("openUrl")) {
                            try {
                                if (extraBean.targetUrl.substring(0, 7).contains("http")) {
                                    intent = new Intent(HRMessageActivity.this, FindDetailActivity.class);
                                    intent.putExtra("content", extraBean.targetUrl);
                                    intent.putExtra("title", msg.title);
                                } else if (extraBean.targetUrl.substring(0, 8).contains("lezhuan")) {
                                    // This branch leaves intent null: BridgePage handles the URL
                                    // itself, so startActivityForResult is skipped.
                                    BridgePage page = new BridgePage(mthis);
                                    page.handleUrl(extraBean.targetUrl);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (extraBean.action.equalsIgnoreCase("openBid")) {
                            // openBid passes the bid id and title to MainActivity;
                            // openInvestDetail passes only bidRecordId.
                            intent = new Intent(HRMessageActivity.this, MainActivity.class);
                            intent.putExtra("bidId", extraBean.bidId);
                            intent.putExtra("title", msg.title);
                        } else if (extraBean.action.equalsIgnoreCase("openInvestDetail")) {
                            intent = new Intent(HRMessageActivity.this, HRInvestmentDetailActivity.class);
                            intent.putExtra("bidRecordId", extraBean.bidRecordId);
                        } else if (extraBean.action.equalsIgnoreCase("openRecovery")) {//跳转到发现详情
                            BridgePage page = new BridgePage(mthis);
                            // The recovery id is placed in a discoveryDetail route string and
                            // handed to BridgePage, which again leaves intent null.
                            page.handleUrl("discoveryDetail?discoveryId=" + extraBean.recoveryId);
                        }

                        if (intent != null) {
                            // Only the http, openBid and openInvestDetail branches reach here with
                            // a non-null intent.
                            startActivityForResult(intent, HRDefines.request_message_activity_code);
                        }
                    }
                }
            }
        });

        list_msgs.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isPullDown = true;

                // Pull-down reloads page 1 without the page overlay and keeps the stored
                // totalCount, since isResetPosition is false.
                pageIndex = 1;
                getMessages(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // This compares the rows covered by the loaded pages with totalCount, which holds a
                // message total or the 1000 fallback. Past the last page the next pull-up restarts
                // from page 1 and replaces the list.
                if (pageIndex * pageSize < totalCount) {
                    // With pageSize 20 and totalCount 45: after page 2, 40 < 45, so page 3 is
                    // requested; after page 3, 60 >= 45, so the next pull-up restarts at page 1.
                    pageIndex++;
                } else {
                    pageIndex = 1;
                    isPullDown = true;
                }

                getMessages(false);
            }
        });

        layout4Loading.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry keeps the current pageIndex, shows the page loading view and refreshes
                // totalCount.
                getMessages(true);
            }
        });

        // 忽略未读消息
        titleView.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {
            @Override
            public void onRBtnClick(View v) {
                setAllMessageAsRead();
            }
        });
    }

    /**
     * 获取消息列表
     *
     * @param isResetPosition 是否显示页面加载，并更新消息总数
     */
    final void getMessages(final boolean isResetPosition) {
        // isResetPosition true shows the full-page loader and takes totalCount from the response;
        // false loads silently and keeps the old total.
        HarNet.LoadingType loadType = HarNet.LoadingType.PAGELOADING;
        if (!isResetPosition) {
            loadType = HarNet.LoadingType.NOLOADING;
        }

        HRApi.queryMessage(mthis, pageIndex, pageSize, layout4Loading, loadType, new OnGetBinListener() {
            @Override
            public void onGet(int now) {

            }

            @Override
            public void onGetFinish(String bt) {
                // The refresh indicator is stopped first, so it ends even when parsing fails or
                // the status is an error.
                list_msgs.onRefreshComplete();

                MessageModel msgModel = JsonUtil.fromJson(bt, new TypeReference<MessageModel>() {
                });
                if (msgModel != null) {
                    if (msgModel.status == 0) {
                        // An empty page leaves existing rows as they are. If rows already exist,
                        // only an end-of-data tip is shown. If none exist, the empty state is
                        // shown and totalCount becomes 0, so a later pull-up restarts at page 1.
                        if (msgModel.body == null || msgModel.body.resultList == null || msgModel.body.resultList.size() <= 0) {
                            isPullDown = false;

                            if (messageList.size() > 0) {
                                Util.showTip(mthis, "没有更多的数据", Toast.LENGTH_SHORT);
                            } else {
                                Util.showTip(mthis, "对不起，还没有发送过消息", Toast.LENGTH_SHORT);
                                layout4Loading.doShowNoData(Util.initPic(mthis, R.drawable.empty_icon_news), "还没什么消息");
                                totalCount = messageList.size();
                            }
                        } else {
                            // Clearing here, just before adding, keeps old rows visible until
                            // replacement data has actually arrived.
                            if (isPullDown) {
                                messageList.clear();
                                messageList.removeAll(messageList);
                            }

                            if (isResetPosition) {
                                totalCount = msgModel.body.totalCount;
                                // A zero or negative total is replaced by 1000, so pull-up keeps
                                // requesting pages until 50 pages of 20 have been counted.
                                if (totalCount <= 0) {
                                    totalCount = 1000;
                                }
                            }

                            messageList.addAll(msgModel.body.resultList);
                            msgsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-zero status shows the server's message and leaves the list and
                        // pageIndex unchanged.
                        Util.showTip(mthis, msgModel.message, Toast.LENGTH_SHORT);
                    }
                } else {
                    // A response that cannot be parsed is treated like an empty mailbox, showing
                    // the no-data view even if rows are still listed.
                    Util.showTip(mthis, "对不起，还没有发送过消息", Toast.LENGTH_SHORT);
                    layout4Loading.doShowNoData(Util.initPic(mthis, R.drawable.empty_icon_news), "还没什么消息");
                }

                isPullDown = false;
            }

            @Override
            public void onGetBinError(String error) {
                // On a network error the list is kept, but a pageIndex already advanced by pull-up
                // is not moved back.
                isPullDown = false;
                list_msgs.onRefreshComplete();
            }
        });

    }

    //将一条消息设置为已读
    private void setMessageAsRead(String messageId) {
        // No loading view is passed, so this request runs quietly while the target screen opens.
        HRApi.setMessageRead(mthis, messageId, new OnGetBinListener() {
            @Override
            public void onGet(int now) {

            }

            @Override
            public void onGetFinish(String bt) {
                BaseResponseModel repnit = JsonUtil.fromJson(bt, new TypeReference<BaseResponseModel>() {
                });
                if (repnit != null && repnit.status == 0) {
                    // On success the whole list is cleared and page 1 is fetched again with the
                    // loader, so the row's read colours and icon come from fresh server data.
                    // Failures and non-zero statuses change nothing.
                    messageList.clear();
                    messageList.removeAll(messageList);
                    msgsAdapter.notifyDataSetChanged();

                    pageIndex = 1;
                    getMessages(true);
                }
            }

            @Override
            public void onGetBinError(String error) {

            }
        });
    }

    private void setAllMessageAsRead() {
        // SYSTEMLOADING is used here instead of the page loader that getMessages uses.
        HRApi.setAllMessageRead(mthis, layout4Loading, HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
            @Override
            public void onGet(int now) {

            }

            @Override
            public void onGetFinish(String bt) {
                BaseResponseModel repnit = JsonUtil.fromJson(bt, new TypeReference<BaseResponseModel>() {
                });
                if (repnit != null) {
                    if (repnit.status == 0) {
                        Util.showTip(mthis, "成功忽略了所有未读的消息", Toast.LENGTH_SHORT);

                        // Success reloads from page 1, just as setMessageAsRead does. A non-zero
                        // status shows the server message, a parse failure shows a failure tip,
                        // and a network error shows nothing.
                        messageList.clear();
                        messageList.removeAll(messageList);
                        msgsAdapter.notifyDataSetChanged();

                        pageIndex = 1;

                        getMessages(true);
                    } else {
                        Util.showTip(mthis, repnit.message, Toast.LENGTH_SHORT);
                    }
                } else {
                    Util.showTip(mthis, "忽略了所有未读的消息失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onGetBinError(String error) {

            }
        });
    }

    /**
     * Holds the row's child views, found once when the row is inflated and kept in the view's tag
     * so recycled rows skip findViewById.
     */
    private class ViewHolder {
        ImageView img_messageType;
        TextView tv_msgTypeTitle;
        TextView tv_receiveMsgDate;
        TextView tv_msgBrief;
        View dividerView;

        public ViewHolder(View v) {
            img_messageType = (ImageView) v.findViewById(R.id.msg_type_img);
            tv_msgTypeTitle = (TextView) v.findViewById(R.id.msg_type_title_tv);
            tv_receiveMsgDate = (TextView) v.findViewById(R.id.receive_msg_date_tv);
            tv_msgBrief = (TextView) v.findViewById(R.id.msg_brief_tv);
            dividerView = v.findViewById(R.id.divide_view);
        }
    }

    /**
     * Reads messageList directly with no copy of its own, so callers must call
     * notifyDataSetChanged after each change to the list.
     */
    class MsgsAdapter extends BaseAdapter {
        private MsgsAdapter() {
        }

        @Override
        public int getCount() {
            return messageList.size();
        }

        @Override
        public Object getItem(int i) {
            return messageList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position is used as the id, so ids are not stable across reloads.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                // Inflating with a null parent means the root layout parameters in the item layout
                // are not applied against the list.
                view = LayoutInflater.from(HRMessageActivity.this).inflate(R.layout.hr_layout_message_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            MessageResult msg = messageList.get(i);
            ExtraBean extraBean = msg.extra;

            // Both colours are set in each branch so a recycled row never keeps the previous
            // message's colours. readStatus 0 gives a black title and mid-gray brief; any other
            // value greys both.
            if (msg.readStatus == 0) {
                holder.tv_msgTypeTitle.setTextColor(ContextCompat.getColor(mthis, R.color.black));
                holder.tv_msgBrief.setTextColor(ContextCompat.getColor(mthis, R.color.hr_gray_middle));
            } else {
                holder.tv_msgTypeTitle.setTextColor(ContextCompat.getColor(mthis, R.color.hr_gray_light));
                holder.tv_msgBrief.setTextColor(ContextCompat.getColor(mthis, R.color.hr_gray_light));
            }

            holder.tv_msgTypeTitle.setText(msg.title);
            holder.tv_msgBrief.setText(msg.content);
            holder.tv_receiveMsgDate.setText(msg.sendTime);

            if (extraBean != null) {
                holder.img_messageType.setVisibility(View.VISIBLE);

                // Types 1 to 4 each choose their own icon, and any other type uses the type 1
                // icon. Each pair uses the plain drawable for readStatus 0 and the "_per" variant
                // otherwise.
                if (extraBean.type == 1) {//通知
                    if (msg.readStatus == 0) {
                        holder.img_messageType.setImageResource(R.drawable.news_icon_notice);
                    } else {
                        holder.img_messageType.setImageResource(R.drawable.news_icon_notice_per);
                    }
                } else if (extraBean.type == 2) {//活动
                    if (msg.readStatus == 0) {
                        holder.img_messageType.setImageResource(R.drawable.news_icon_act);
                    } else {
                        holder.img_messageType.setImageResource(R.drawable.news_icon_act_per);
                    }
                } else if (extraBean.type == 3) {//推荐
                    if (msg.readStatus == 0) {
                        holder.img_messageType.setImageResource(R.drawable.news_icon_recommend);
                    } else {
                        holder.img_messageType.setImageResource(R.drawable.news_icon_recommend_per);
                    }
                } else if (extraBean.type == 4) {//还款
                    if (msg.readStatus == 0) {
                        holder.img_messageType.setImageResource(R.drawable.news_icon_repayment);
                    } else {
                        holder.img_messageType.setImageResource(R.drawable.news_icon_repayment_per);
                    }
                } else {
                    if (msg.readStatus == 0) {
                        holder.img_messageType.setImageResource(R.drawable.news_icon_notice);
                    } else {
                        holder.img_messageType.setImageResource(R.drawable.news_icon_notice_per);
                    }
                }
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so text stays aligned with
                // rows that have icons.
                holder.img_messageType.setVisibility(View.INVISIBLE);
            }

            return view;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
