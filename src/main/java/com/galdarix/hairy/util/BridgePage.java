/*
 * Turns an in-app link string into a navigation action. handleUrl takes the text before '?' as a
 * command and parses the query into a map. After a short delay it compares the command with the
 * Preferences.Hybrid_* constants and calls one private handler; a command that matches none does
 * nothing. Handlers start activities, post sticky MessageBus events before switching the main tab
 * through Utils.toMain, or wrap the action in HRLoginStateWrapper so that it runs from the onPass
 * callback. The static URLRequest is a separate, lowercasing query parser that handleUrl does not
 * use.
 */
package com.galdarix.hairy.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.framework.util.Preferences;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.bus.MessageBus;
import com.galdarix.hairy.enums.ShareSourceType;
import com.galdarix.hairy.ui.accelerator.HRAcceleratorActivity;
import com.galdarix.hairy.ui.common.HRShareExpandDialog;
import com.galdarix.hairy.ui.common.XieyiActivity;
import com.galdarix.hairy.ui.find.FindDetailActivity;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.ui.myfund.FundDetailActivity;
import com.galdarix.hairy.ui.test.MainActivity;
import com.galdarix.hairy.ui.usertask.HRWakeupTaskActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 方法说明： 按url跳转页面
 */
public class BridgePage {
    /**
     * Set only by the FragmentActivity constructors; every handler except bidList, fundList and
     * discovery may start activities from it or pass it on.
     */
    private FragmentActivity mthis;
    /**
     * Set only by the Context constructor; register and discoveryDetail prefer it over mthis when
     * it is non-null.
     */
    private Context context;
    private int type = 0;

    public BridgePage(Context context) {
        this.context = context;
    }

    public BridgePage(FragmentActivity mthis) {
        this.mthis = mthis;
    }

    public BridgePage(FragmentActivity mthis, int type) {
        this.mthis = mthis;
        this.type = type;
        // Only types 1, 2 and 3 log an event, each with its own id; any other value is stored
        // without one.
        if (type == 1) Utils.toEvent(mthis, "task_001");
        if (type == 2) Utils.toEvent(mthis, "task_002");
        if (type == 3) Utils.toEvent(mthis, "task_003");
    }

    /**
     * Delay in milliseconds for postDelayed in handleUrl, 1 by default; the command always runs
     * from the Handler's queue rather than inside handleUrl itself.
     */
    private long time = 1;

    public void setTime(long time) {
        this.time = time;
    }

    /** Where the jump comes from, e.g. "BANNER". */
    private String source;

    public void setSrouce(String source) {
        this.source = source;
    }

    /**
     * Returns at once when url is empty or Util.doubleClick(1000) returns true, so nothing is
     * scheduled.
     */
    public void handleUrl(final String url) {
        if (Util.doubleClick(1000) || StringUtils.isEmpty(url)) return;
        // new Handler() binds to the calling thread's Looper, so handleUrl must be called from a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String command = "";
                Map<String, String> param = new HashMap<String, String>();
                // Only the first '?' separates command from query: for "cmd?a=1?b=2" the query is
                // "a=1" and the part after the second '?' is dropped.
                String[] temp = url.split("\\?");
                // A url starting with '?' gives an empty temp[0], so command stays "" and no
                // branch matches.
                if (!StringUtils.isEmpty(temp[0])) {
                    command = temp[0];
                }
                if (temp.length > 1) {
                    String[] params = temp[1].split("&");
                    String[] values;
                    for (String param1 : params) {
                        values = param1.split("=");
                        // Only exact key=value pairs are kept: for "a=1&b&c=2=3" the map gets a→1,
                        // while b (one part) and c (three parts) are skipped; "d=" also splits to
                        // one part and is skipped. Values are not URL-decoded, and a repeated key
                        // keeps its last value.
                        if (values.length == 2) param.put(values[0], values[1]);
                    }
                }

                // A query key that is missing reaches its handler as null through Map.get and is
                // passed on unchanged.
                if (Preferences.Hybrid_Agreement.equals(command)) {
                    agreement(param.get("title"), param.get("link"));
                } else if (Preferences.Hybrid_Coupon.equals(command)) {
                    coupon();
                } else if (Preferences.Hybrid_Wakeup.equals(command)) {
                    wakeup();
                } else if (Preferences.Hybrid_Share.equals(command)) {
                    share();
                } else if (Preferences.Hybrid_Accelerator.equals(command)) {
                    accelerator();
                } else if (Preferences.Hybrid_BidList.equals(command)) {
                    bidList();
                } else if (Preferences.Hybrid_BidDetail.equals(command)) {
                    bidDetail(param.get("bidId"));
                } else if (Preferences.Hybrid_FundList.equals(command)) {
                    fundList();
                } else if (Preferences.Hybrid_FundDetail.equals(command)) {
                    fundDetail(param.get("productCode"));
                } else if (Preferences.Hybrid_Register.equals(command)) {
                    register();
                } else if (Preferences.Hybrid_Realname.equals(command)) {
                    realname();
                } else if (Preferences.Hybrid_Bindbankcard.equals(command)) {
                    bindbankcard();
                } else if (Preferences.Hybrid_Discovery.equals(command)) {
                    discovery();
                } else if (Preferences.Hybrid_DiscoveryDetail.equals(command)) {
                    discoveryDetail(param.get("recommendId"));
                } else if (Preferences.Hybrid_RecordDetail.equals(command)) {
                    investmentDetail(param.get("investmentId"));
                }
            }
        }, time);
    }

    private void agreement(String title, String url) {
        Intent intent = new Intent(mthis, XieyiActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("id", "REACT_NATIVE_LINK");
        mthis.startActivity(intent);
    }

    private void coupon() {
        Intent intent = new Intent(mthis, FindDetailActivity.class);
        intent.putExtra("content", Preferences.WAPAPI + "/coupon");
        intent.putExtra("title", "领券中心");
        mthis.startActivity(intent);
    }

    private void wakeup() {
        // The activity starts from onPass, after HRLoginStateWrapper lets the check pass; the type
        // argument is ignored.
        HRLoginStateWrapper.checkLoginState(mthis, new HRLoginStateWrapper.PassCallback() {

            @Override
            public void onPass(int type) {
                mthis.startActivity(new Intent(mthis, HRWakeupTaskActivity.class));
            }
        });
    }

    private void share() {
        HRLoginStateWrapper.checkLoginState(mthis, new HRLoginStateWrapper.PassCallback() {

            @Override
            public void onPass(int type) {
                // A new dialog is built for each call, given ShareSourceType.SHARE_RECOMMEND's
                // code, committed, and only then shown.
                HRShareExpandDialog hrShareExpandDialog = new HRShareExpandDialog();
                hrShareExpandDialog.addValues("type", ShareSourceType.SHARE_RECOMMEND.getCode());
                hrShareExpandDialog.commitAddValues();
                hrShareExpandDialog.showAllowingStateLoss(mthis);
            }
        });
    }

    private void accelerator() {
        HRLoginStateWrapper.checkLoginState(mthis, new HRLoginStateWrapper.PassCallback() {

            @Override
            public void onPass(int type) {
                mthis.startActivity(new Intent(mthis, HRAcceleratorActivity.class));
            }
        });
    }

    private void bidList() {
        // bidList and fundList differ only in the finance value, 1 or 2. The event is posted
        // sticky before Utils.toMain(1, false) switches screens, so a subscriber that registers
        // after the switch still receives it.
        MessageBus messageBus = new MessageBus();
        messageBus.setFinance(1);
        EventBus.getDefault().postSticky(messageBus);
        Utils.toMain(1, false);
    }

    private void bidDetail(String bidId) {
        // The bid detail opens MainActivity with bidId and an empty title; a missing bidId arrives
        // as null.
        Intent intent = new Intent(mthis, MainActivity.class);
        intent.putExtra("bidId", bidId);
        intent.putExtra("title", "");
        mthis.startActivity(intent);
    }

    private void fundList() {
        MessageBus messageBus = new MessageBus();
        messageBus.setFinance(2);
        EventBus.getDefault().postSticky(messageBus);
        Utils.toMain(1, false);
    }

    private void fundDetail(String fundcode) {
        Intent intent = new Intent(mthis, FundDetailActivity.class);
        intent.putExtra("fundCode", fundcode);
        mthis.startActivity(intent);
    }

    private void register() {
        // A non-empty stored or temporary token from getUserAuth counts as logged in, so only a
        // short tip is shown, using context when it is set and mthis otherwise.
        String auth = HRPreferencesHelper.getInstance().getUserAuth();
        if (!StringUtils.isEmpty(auth)) {
            Util.showTip(context == null ? mthis : context, "您已经登录了", Toast.LENGTH_SHORT);
        } else {
            // onPass is empty here, as it is in realname, bindbankcard and investmentDetail: these
            // commands only trigger the wrapper's check, and nothing runs after it passes.
            HRLoginStateWrapper.checkRegisterState(mthis, new HRLoginStateWrapper.PassCallback() {

                @Override
                public void onPass(int type) {

                }
            });
        }
    }

    private void realname() {
        HRLoginStateWrapper.checkLoginState(mthis, new HRLoginStateWrapper.PassCallback() {

            @Override
            public void onPass(int type) {

            }
        });
    }

    private void bindbankcard() {
        HRLoginStateWrapper.checkLoginState(mthis, new HRLoginStateWrapper.PassCallback() {

            @Override
            public void onPass(int type) {

            }
        });
    }

    private void discovery() {
        // Switches the main screen to index 2 without posting an event first.
        Utils.toMain(2, false);
    }

    private void discoveryDetail(String discoveryid) {
        // Uses context when the instance was built from one and mthis otherwise, both for the
        // Intent and for startActivity.
        Intent intent = new Intent(context != null ? context : mthis, FindDetailActivity.class);
        // The id and the current auth are concatenated into the query without encoding. For
        // example, id 42 and auth t give WAPAPI + "/discovery/detail?id=42&auth=t", and a missing
        // id becomes the text null.
        intent.putExtra("content", Preferences.WAPAPI + "/discovery/detail?id=" + discoveryid + "&auth=" + HRPreferencesHelper.getInstance().getUserAuth());
        intent.putExtra("title", "发现详情");
        if (context != null) {
            context.startActivity(intent);
        } else {
            mthis.startActivity(intent);
        }
    }

    private void investmentDetail(String id) {
        HRLoginStateWrapper.checkLoginState(mthis, new HRLoginStateWrapper.PassCallback() {

            @Override
            public void onPass(int type) {

            }
        });
    }

    /**
     * 去掉url中的路径，留下请求参数部分
     *
     * @param strURL url地址
     * @return url请求参数部分
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;
        // The whole url is lowercased before splitting, so keys and values come back lowercased:
        // "index.jsp?Action=del" yields "action=del". The result is null when there is no '?',
        // when nothing follows it, or when the trimmed url is one character or shorter.
        strURL = strURL.trim().toLowerCase();
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }
        return strAllParam;
    }

    /**
     * 解析出url参数中的键值对 如 "index.jsp?Action=del&id=123"，解析出Action:del,id:123存入map中
     *
     * @param URL url地址
     * @return url请求参数部分
     */
    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String[] arrSplit = null;
        String strUrlParam = TruncateUrlPage(URL);
        // A null from TruncateUrlPage means there is no query, so the map comes back empty.
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // A pair with more than two parts keeps only the first two, so "a=1=2" maps a to 1.
            // "flag" and "flag=" both map flag to the empty string, and empty segments such as
            // those between "&&" are skipped.
            arrSplitEqual = strSplit.split("[=]");
            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                if (!"".equals(arrSplitEqual[0])) {
                    //只有参数没有值，值记为空
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

}
