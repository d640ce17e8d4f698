/*
 * Shows an ID-card scan guide matched to the user's stored real-name status, starts a scan from
 * the next button and sends a successful scan's fields to the backend. onCreate picks the success
 * toast text and the icon, title and hint for that status. onClick then opens either the help
 * terms or YoubeiUtils.toScan. The scan callback records startTime and hands the save reply to
 * IdCardSaveListener, which reads this activity's toast, startTime and stopTime, so toast and
 * startTime are set before any save request is made. Leaving by back clears the GodLogicHolyCrap
 * queue.
 */
package com.galdarix.hairy.ui.common.useInfo;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.galdarix.hairy.support.YoubeiUtils;
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.util.Utils;
import com.solvito.common.AutoTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NewScanGuideActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_check_icon;
    private TextView tv_scan_desc;
    private TextView tv_scan_order;
    private TextView tv_scan_hint;
    private TextView tv_next;
    private TextView tv_scan_webiew;
    private GetAccountInfoBodyModel gm;
    private int realNameStatus;
    /**
     * Start stamp reported by the scan callback; IdCardSaveListener subtracts it from stopTime to
     * get the scan's duration in whole seconds.
     */
    long startTime;
    // toast and stopTime are used by the save listener (IdCardSaveListener)
    HRToast toast;
    long stopTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_scan_guide);
        initView();
        initListener();
    }


    private void initView() {
        img_check_icon = (ImageView) findViewById(R.id.img_check_icon);
        tv_scan_desc = (TextView) findViewById(R.id.tv_scan_desc);
        tv_scan_order = (TextView) findViewById(R.id.tv_scan_order);
        tv_scan_hint = (TextView) findViewById(R.id.tv_scan_hint);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_scan_webiew = (TextView) findViewById(R.id.tv_scan_webiew);

        View dialogView = LayoutInflater.from(this).inflate(
                R.layout.hr_success_dialog_layout, null);
        // When the flow's out element is NewReaclNameCheckActivity or this screen, the toast says
        // the real-name information was submitted; otherwise it says the ID card was scanned.
        if (GodLogicHolyCrap.getInstance().getOutElement().getName()
                .equals(NewReaclNameCheckActivity.class.getName()) ||
                GodLogicHolyCrap.getInstance().getOutElement().getName()
                        .equals(NewScanGuideActivity.class.getName())) {
            toast = Utils.CreateHRToast(this, dialogView, "实名信息提交成功", false);
        } else {
            toast = Utils.CreateHRToast(this, dialogView, "扫描身份证成功", false);
        }

        // Statuses 1 and 5 ask for a scan with the masked name shown, while 3 and 9 show a failed
        // review. Any other value leaves the layout's own icon and texts.
        gm = HRDBManager.shareManager().getUserEntity();
        realNameStatus = gm.realNameStatus;
        if (realNameStatus == 1) {
            img_check_icon.setImageResource(R.drawable.icon_smsfz);
            tv_scan_desc.setText("扫描身份证");
            tv_scan_order.setVisibility(View.VISIBLE);
            String name = gm.realName;
            // Masks only the first character, so a three-letter name ABC becomes *BC; an empty
            // name skips the masking.
            if (!StringUtils.isEmpty(name)) {
                int len = name.length();
                StringBuffer tempName = new StringBuffer();
                for (int i = 0; i < len; i++) {
                    if (i == 0) {
                        tempName.append("*");
                    } else {
                        tempName.append(name.charAt(i));
                    }
                }
                name = tempName.toString();
            }
            // Puts the masked name in orange between grey prompt texts asking the user to scan
            // that person's valid ID card.
            Spanned s = Html.fromHtml("<font color='#abacaf' size='14'>" + "请扫描" + "</font>"
                    + "<font color='#ff6633' size='14'>" + name + "</font>" + "<font color='#abacaf' size='14'>" + "的" + "有效身份证" + "</font>");
            tv_scan_hint.setText(s);

        } else if (realNameStatus == 3) {
            img_check_icon.setImageResource(R.drawable.icon_smwcg);
            tv_scan_desc.setText("身份证审核未通过");
            tv_scan_order.setVisibility(View.GONE);
            tv_scan_hint.setText("可能因为您的证件信息有误");
        } else if (realNameStatus == 9) {
            img_check_icon.setImageResource(R.drawable.icon_smwcg);
            tv_scan_desc.setText("身份证审核未通过");
            tv_scan_order.setVisibility(View.GONE);
            tv_scan_hint.setText("可能因为您的证件信息有误");
        } else if (realNameStatus == 5) {
            img_check_icon.setImageResource(R.drawable.icon_smwcg);
            tv_scan_desc.setText("身份证已过期");
            tv_scan_order.setVisibility(View.VISIBLE);
            // Reloads the user entity into a local that shadows the field; the masking and hint
            // below repeat the status 1 branch.
            GetAccountInfoBodyModel gm = HRDBManager.shareManager().getUserEntity();
            String name = gm.realName;
            if (!StringUtils.isEmpty(name)) {
                int len = name.length();
                StringBuffer tempName = new StringBuffer();
                for (int i = 0; i < len; i++) {
                    if (i == 0) {
                        tempName.append("*");
                    } else {
                        tempName.append(name.charAt(i));
                    }
                }
                name = tempName.toString();
            }
            Spanned s = Html.fromHtml("<font color='#abacaf' size='14'>" + "请扫描" + "</font>"
                    + "<font color='#ff6633' size='14'>" + name + "</font>" + "<font color='#abacaf' size='14'>" + "的" + "有效身份证" + "</font>");
            tv_scan_hint.setText(s);
        }
    }

    private void initListener() {
        tv_next.setOnClickListener(this);
        tv_scan_webiew.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // Same out-element test as in initView; it only picks which event name and log tag are
            // sent before the scan starts.
            if (GodLogicHolyCrap.getInstance().getOutElement().getName()
                    .equals(NewReaclNameCheckActivity.class.getName())
                    || GodLogicHolyCrap.getInstance().getOutElement().getName()
                    .equals(NewScanGuideActivity.class.getName())) {
                Utils.toEvent(mthis,"photocopy_003");
                AutoTrackUtil.getInstance().sendLog(mthis,"shenghe_001","","xtz");
            } else {
                Utils.toEvent(mthis,"photocopy_002");
                AutoTrackUtil.getInstance().sendLog(mthis,"shenghe_001","","wd");
            }

            YoubeiUtils.toScan(mthis, new YoubeiUtils.ScanResult() {
                @Override
                public void onResult(String result, long startStamp) {
                    // Stored before parsing, so the duration can be computed in IdCardSaveListener
                    // when the save reply comes back.
                    startTime = startStamp;
                    try {
                        JSONObject json = new JSONObject(result);
                        String ret_code = json.optString("ret_code");
                        // Only ret_code 000000 leads to a save request; 900001 does nothing, and
                        // any other code shows a retry tip.
                        if ("000000".equals(ret_code)) {
                            String name = json.optString("id_name"); //姓名
                            String gender = json.optString("flag_sex"); //性别
                            json.optString("state_id");
                            String number = json.optString("id_no"); //身份证号
                            String valid_date = json.optString("start_card"); //有效期限
                            String issuing = json.optString("branch_issued"); //签发机关
                            String address = json.optString("addr_card");    //地址
                            String date_birthday = json.optString("date_birthday");  //出生日期
                            String url_frontcard = json.optString("url_frontcard");  //正面照
                            String url_backcard = json.optString("url_backcard");  //反面照

                            Utils.toEvent(mthis,"yoube_001");
                            // Shows the system loading indicator while saving; the reply goes to a
                            // new IdCardSaveListener bound to this activity.
                            HRApi.saveIdcardScanInfo(mthis, number, name, gender, valid_date, issuing, url_frontcard,
                                    url_backcard, date_birthday, address, HarNet.LoadingType.SYSTEMLOADING, new
                                            IdCardSaveListener(NewScanGuideActivity.this));
                        }else if("900001".equals(ret_code)){

                        }else{
                            Util.showTip(mthis, "扫描结果有误,请重试", Toast.LENGTH_SHORT);
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only logged; the user sees no tip.
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Only tv_next and tv_scan_webiew have this listener, so this branch handles
            // tv_scan_webiew: it opens the help terms.
            Utils.toEvent(mthis,"photocopy_001");
            Utils.toXieyi(mthis, "REACT_NATIVE_HELP_TERMS_ID");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the GodLogicHolyCrap queue after the normal back handling, whereas a successful
        // save calls runGod instead.
        GodLogicHolyCrap.getInstance().clearQueue();
    }
}
