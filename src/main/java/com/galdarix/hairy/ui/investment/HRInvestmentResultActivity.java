/*
 * Shows the outcome of an investment, identified by a voucher number from the launching intent,
 * and offers follow-up navigation plus a promotional banner or scratch card. onCreate binds the
 * views and calls initDatas, which queries the result and fills the labels. A result that is still
 * processing is queried again every two seconds until a retry limit is reached. Once a final
 * state, or the processing state after the limit, is shown, initBanner fetches a promotion keyed
 * by the numeric bid record id. For scratch cards, the widget callbacks call scratchTecket with
 * the record id that the banner response stored, and clicks route to the detail screen, the tab
 * screen, a phone call or the banner target.
 */
package com.galdarix.hairy.ui.investment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.GuaGuaka;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.TabCommonActivity;
import com.galdarix.hairy.model.bannner.BannerResponseModel;
import com.galdarix.hairy.model.finance.InvestResultModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.util.BridgePage;
import com.galdarix.hairy.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.codehaus.jackson.type.TypeReference;

public class HRInvestmentResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Record id from the latest banner response, or null when that response had no body;
     * scratchTecket sends it, so initBanner must have stored it before the card is scratched.
     */
    Long recordId;
    TextView mTvState;
    TextView mTvDes;
    TextView mTvProject;
    TextView mTvValue;
    TextView mTvTime;
    private TextView mTvPhone;
    Button mBtnLook;
    Button mBtnInvest;
    ImageView mImgIcon;
    private HRTitleView mTitleView;

    /**
     * Voucher number from the launching intent; every result query is keyed on it, and it stays
     * null if the intent carried no extras.
     */
    private String mVoucherNo;
    /**
     * Link for the image banner, set only when the banner response has both a non-empty image and
     * a non-empty target; a banner click passes whatever is here, possibly null, to BridgePage.
     */
    String mTargetUrl;

    HRFrameLayout4Loading mLayout4Loading;
    /**
     * String record id, first taken from the intent and then replaced by each successful result
     * response; it decides whether the Look button appears and is handed to the detail screen.
     */
    String mBidRecordId;
    ImageView mImgBanner;
    /**
     * Alias of this activity that is passed to the API helpers and utilities, including from
     * inside the anonymous listeners.
     */
    Activity mActivity = this;
    /**
     * Counts responses with the processing status; it is never reset, so after the limit is
     * reached, a refresh shows the processing state on the very first such response.
     */
    int mResquestNum = 0;
    LinearLayout llt_guaguaka;
    GuaGuaka widget_guaguaka;
    /**
     * Numeric form of the record id from the last result response, 0 when that id is empty;
     * initBanner sends it, and the result callback sets it before calling initBanner.
     */
    int bidRecordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_investment_result_layout);
        // Without extras, both ids stay null and initDatas is still called with a null voucher
        // number.
        if (getIntent().getExtras() != null) {
            mVoucherNo = getIntent().getExtras().getString("voucherNo");
            mBidRecordId = getIntent().getExtras().getString("bidRecordId");
        }
        initView();
        // Page loading is used for the first query so the full-page loader shows; polling retries
        // use NOLOADING instead.
        initDatas(HarNet.LoadingType.PAGELOADING);

    }

    private void initView() {
        mTvState = (TextView) findViewById(R.id.investment_result_state);
        mTvDes = (TextView) findViewById(R.id.investment_result_des);
        mTvProject = (TextView) findViewById(R.id.investment_result_project);
        mTvValue = (TextView) findViewById(R.id.investment_result_value);
        mTvTime = (TextView) findViewById(R.id.investment_result_time);
        mTvPhone = (TextView) findViewById(R.id.investment_result_phone);
        mBtnLook = (Button) findViewById(R.id.investment_result_btn_look);
        mBtnInvest = (Button) findViewById(R.id.investment_result_btn_invest);
        mImgIcon = (ImageView) findViewById(R.id.investment_result_img);
        mTitleView = (HRTitleView) findViewById(R.id.title_view);
        mImgBanner = (ImageView) findViewById(R.id.banner);
        mLayout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
        llt_guaguaka = (LinearLayout) findViewById(R.id.llt_guaguaka);
        widget_guaguaka = (GuaGuaka) findViewById(R.id.widget_guaguaka);
        mBtnLook.setOnClickListener(this);
        mBtnInvest.setOnClickListener(this);
        mTvPhone.setOnClickListener(this);
        mImgBanner.setOnClickListener(this);
        // The loading layout's refresh action reruns the query with page loading, keeping the same
        // voucher number and the same retry counter.
        mLayout4Loading.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatas(HarNet.LoadingType.PAGELOADING);
            }
        });
        mTitleView.setRightBtnText("完成");
        // The right title button logs an event, opens the investment manager screen with this
        // class name under "where", and finishes this screen so it does not stay on the back
        // stack.
        mTitleView.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {
            @Override
            public void onRBtnClick(View v) {
                Utils.toEvent(mthis, "purchase_011");
                Intent mIntent = new Intent(HRInvestmentResultActivity.this, HRInvestmentManagerActivity.class);
                mIntent.putExtra("where", HRInvestmentResultActivity.class.getName());
                startActivity(mIntent);
                finish();
            }
        });
    }

    /**
     * Queries the investment result for mVoucherNo and renders it; investStatus 1 means success, 2
     * failure and 3 processing, and any other value fills the text fields but leaves the icon,
     * state label and buttons as they were.
     */
    private void initDatas(HarNet.LoadingType mLoadingType) {
        HRApi.queryInvestResult(mActivity, mVoucherNo, mLayout4Loading, mLoadingType,
                new OnGetBinListener() {
                    @Override
                    public void onGetFinish(String t) {

                        // A null model means the response could not be parsed into
                        // InvestResultModel; that case falls through to the generic empty view at
                        // the end.
                        InvestResultModel mModel = JsonUtil.fromJson(t,
                                new TypeReference<InvestResultModel>() {
                                });
                        if (mModel != null) {
                            // A status other than 0, or a status of 0 with no body, shows the
                            // server message in the empty view instead of the result.
                            if (mModel.status == 0) {
                                if (mModel.body != null) {
                                    mBidRecordId = mModel.body.bidRecordId;
                                    mTvDes.setText(mModel.body.statusDesc);
                                    mTvProject.setText(mModel.body.investTitle);
                                    mTvValue.setText(mModel.body.investAmount + "元");
                                    mTvTime.setText(mModel.body.transTime);
                                    // An empty id becomes 0; a non-empty id must be a decimal int
                                    // string for parseInt to accept it.
                                    bidRecordId = TextUtils.isEmpty(mModel.body.bidRecordId) ? 0 : Integer.parseInt(mModel.body.bidRecordId);
                                    if (mModel.body.investStatus == 1) {
                                        // 投资成功
                                        mImgIcon.setImageResource(R.drawable.icon_tz_success);
                                        mTvState.setText("投资成功");
                                        mBtnInvest.setVisibility(View.VISIBLE);
                                        // The Look button is shown only for a positive record id,
                                        // because it opens the detail screen by that id.
                                        if (StringUtils.StringsToNumber(mBidRecordId) > 0) {
                                            mBtnLook.setVisibility(View.VISIBLE);
                                        } else {
                                            mBtnLook.setVisibility(View.GONE);
                                        }
                                        // 加载广告Banner
                                        initBanner();


                                    } else if (mModel.body.investStatus == 2) {
                                        // 投资失败
                                        mImgIcon.setImageResource(R.drawable.icon_tz_fail);
                                        mTvState.setText("投资失败");
                                        mBtnInvest.setVisibility(View.VISIBLE);
                                        mBtnLook.setVisibility(View.GONE);
                                        // 加载广告Banner
                                        initBanner();
                                    } else if (mModel.body.investStatus == 3) {
                                        // 投资处理中
                                        mResquestNum++;
                                        // Worked trace: the first three processing responses raise
                                        // the count to 1, 2 and 3, and each schedules another
                                        // query 2000 ms later; the fourth raises it to 4, stops
                                        // polling and shows the processing state, so the user
                                        // waits at least six seconds plus request time.
                                        if (mResquestNum > 3) {
                                            mImgIcon.setImageResource(R.drawable.icon_tz_ing);
                                            mTvState.setText("投资处理中");
                                            mBtnInvest.setVisibility(View.VISIBLE);
                                            mBtnLook.setVisibility(View.GONE);
                                            // 加载广告Banner
                                            initBanner();
                                        } else {
                                            // This Handler binds to the current thread's Looper;
                                            // the runnable reruns initDatas without a loader, and
                                            // its response comes back through this same callback.
                                            Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                public void run() {
                                                    // 两秒后重新查询投资结果
                                                    initDatas(HarNet.LoadingType.NOLOADING);
                                                }
                                            }, 2000);
                                        }
                                    }
                                } else {
                                    // Status 0 without a body counts as having no data, and the
                                    // server message is shown with the empty-product picture.
                                    mLayout4Loading.doShowNoData(
                                            Util.initPic(mActivity,
                                                    R.drawable.empty_icon_product),
                                            mModel.message);
                                }

                            } else {
                                mLayout4Loading.doShowNoData(Util.initPic(mActivity,
                                                R.drawable.empty_icon_product),
                                        mModel.message);
                            }

                        } else {
                            mLayout4Loading.doShowNoData(Util.initPic(mActivity,
                                            R.drawable.empty_icon_product),
                                    "这里啥都没有");
                        }

                    }

                    @Override
                    public void onGetBinError(String error) {

                    }

                    @Override
                    public void onGet(int result) {

                    }
                });
    }

    /**
     * Loads the promotion for this screen using the category code "TZCG" and the numeric
     * bidRecordId. Category 1 shows an image banner and category 2 a scratch card; any other
     * category, or a failed status, leaves both views as they were.
     */
    final void initBanner() {
        HRApi.queryByCategory(mActivity, mLayout4Loading, "TZCG", bidRecordId,
                HarNet.LoadingType.NOLOADING, new OnGetBinListener() {
                    @Override
                    public void onGetFinish(String t) {
                        BannerResponseModel bannerModel = JsonUtil.fromJson(t,
                                new TypeReference<BannerResponseModel>() {
                                });
                        if (bannerModel != null && bannerModel.status == 0) {
                            // recordId is updated before the category check, so scratchTecket
                            // always uses the record from the latest successful banner response.
                            recordId = bannerModel.body != null ? bannerModel.body.recordId : null;
                            if (bannerModel.body != null && 1 == bannerModel.body.category) {
                                mImgBanner.setVisibility(View.VISIBLE);
                                llt_guaguaka.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(bannerModel.body.image)) {
                                    // The options show a placeholder while loading and on failure,
                                    // cache in memory and on disk, and decode as RGB_565, which
                                    // uses half the per-pixel memory of ARGB_8888.
                                    DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
                                            .showImageOnLoading(R.drawable.rong_loading_f)
                                            .showImageOnFail(R.drawable.rong_loading_f)
                                            .cacheInMemory(true).cacheOnDisk(true)
                                            .bitmapConfig(Bitmap.Config.RGB_565).build();
                                    ImageLoader.getInstance().displayImage(bannerModel.body.image,
                                            mImgBanner, mOptions);
                                    // The target is stored only inside the non-empty-image branch,
                                    // so a response with a target but no image leaves mTargetUrl
                                    // unchanged.
                                    if (!TextUtils.isEmpty(bannerModel.body.target)) {
                                        mTargetUrl = bannerModel.body.target;
                                        Util.showTip(mthis, "1");
                                    }
                                }
                            } else if (bannerModel.body != null && 2 == bannerModel.body.category) {
                                mImgBanner.setVisibility(View.GONE);
                                llt_guaguaka.setVisibility(View.VISIBLE);
                                // Subcategories 1 to 3 start the card with the amount and activate
                                // the prize on completion or on tap. Subcategory 4 shows the
                                // content and activates only on completion, and 0 starts the card
                                // with no text. Any other value shows the card area without
                                // initializing the widget.
                                if (bannerModel.body != null
                                        && (1 == bannerModel.body.subCategory
                                        || 2 == bannerModel.body.subCategory || 3 == bannerModel.body.subCategory)) {
                                    widget_guaguaka.init(bannerModel.body.subCategory, "" + bannerModel.body.amount);
                                    widget_guaguaka.setListener(new GuaGuaka.CompleteListener() {
                                        public void complete() {
                                            scratchTecket();
                                        }
                                    }, new GuaGuaka.ClickListener() {
                                        public void click() {
                                            scratchTecket();
                                        }
                                    });
                                } else if (bannerModel.body != null && 4 == bannerModel.body.subCategory) {
                                    widget_guaguaka.init(bannerModel.body.subCategory, "" + bannerModel.body.content);
                                    widget_guaguaka.setListener(new GuaGuaka.CompleteListener() {

                                        public void complete() {
                                            scratchTecket();
                                        }
                                    }, null);
                                } else if (bannerModel.body != null && bannerModel.body.subCategory == 0) {
                                    widget_guaguaka.init(bannerModel.body.subCategory, null);
                                    widget_guaguaka.setListener(new GuaGuaka.CompleteListener() {

                                        public void complete() {
                                            scratchTecket();
                                        }
                                    }, null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onGetBinError(String error) {
                        // Banner request errors only show the error text as a tip, and the
                        // rendered result stays on screen.
                        Util.showTip(mthis, error);
                    }

                    @Override
                    public void onGet(int result) {

                    }
                });
    }

    /**
     * Asks the server to activate the scratched prize using recordId from the last banner
     * response. A success shows nothing, while a non-zero status, an unparsable response or a
     * request error all show the same tip asking the user to contact support.
     */
    private void scratchTecket() {
        HRApi.scratchTicket(mActivity, mLayout4Loading, recordId, HarNet.LoadingType.NOLOADING,
                new OnGetBinListener() {
                    @Override
                    public void onGetFinish(String t) {
                        BannerResponseModel bannerModel = JsonUtil.fromJson(t,
                                new TypeReference<BannerResponseModel>() {
                                });
                        if (bannerModel != null && bannerModel.status == 0) {
                            //刮刮卡奖品激活成功
                        } else {
                            Util.showTip(mthis, "奖品激活失败，请联系客服");
                        }
                    }

                    @Override
                    public void onGetBinError(String error) {
                        Util.showTip(mthis, "奖品激活失败，请联系客服");
                    }

                    @Override
                    public void onGet(int result) {

                    }
                });
    }

    /**
     * Dispatches clicks by view id for the four views registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.investment_result_btn_look:
                Utils.toEvent(mthis, "purchase_012");
                Intent mIntent = new Intent(this, HRInvestmentDetailActivity.class);
                // Passes the string id; the button is visible only after a success response with a
                // positive id, so this is that response's value.
                mIntent.putExtra("bidRecordId", mBidRecordId);
                startActivity(mIntent);
                break;
            case R.id.investment_result_btn_invest:
                Utils.toEvent(mthis, "purchase_013");
                // Opens the tab host at index 1 and finishes this screen.
                Intent mIntent1 = new Intent(this, TabCommonActivity.class);
                mIntent1.putExtra("index", 1);
                startActivity(mIntent1);
                finish();
                break;
            case R.id.investment_result_phone:
                try {
                    // Dials whatever text the phone label holds; ACTION_CALL places the call
                    // directly, and any exception from startActivity is printed and swallowed so
                    // the screen stays open.
                    String mph = mTvPhone.getText().toString();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mph));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.banner:
                Utils.toEvent(mthis, "purchase_017");
                BridgePage brdgePage = new BridgePage(mthis);
                // mTargetUrl may still be null here if the banner response carried no image or no
                // target.
                brdgePage.handleUrl(mTargetUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back key event logs an event and returns true, which consumes it so back does
        // not close this screen; auto-repeat events from a held key go to the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Utils.toEvent(mthis, "purchase_014");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
