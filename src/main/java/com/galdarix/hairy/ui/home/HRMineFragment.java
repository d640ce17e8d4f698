/*
 * Builds the personal account screen: it inflates the layout, wires click handling for the tiles,
 * and loads the account summary from the API when a user is logged in. A successful account load
 * fills the asset and profit texts, then, unless a stored flag marks the guide as seen, chains
 * fetches of the accelerator status and the promoter order, which decide whether the accelerator
 * tile and the snack bar appear. Click handlers read the cached accountInfo, acceleratorStatus and
 * promoterOrder fields, so several tiles do nothing until the matching fetch has finished. The
 * snack-bar flow runs real-name verification and then bank card binding, with results coming back
 * through onActivityResult and onSubResult. showGuideOne and showGuideTwo show two chained popups,
 * and dismissing the second stores the flag that moves the follow-up fetches into showGuideOne.
 */
package com.galdarix.hairy.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.LogUtil;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.SimpleJsonHttpResponseHandler;
import com.galdarix.hairy.model.api.event.StatEvent;
import com.galdarix.hairy.model.api.model.AcceleratorResponseModel;
import com.galdarix.hairy.model.api.model.AcceleratorStatusBodyModel;
import com.galdarix.hairy.model.api.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.api.model.GetAccountInfoResponseModel;
import com.galdarix.hairy.model.api.model.ProductsResponseModel;
import com.galdarix.hairy.model.api.model.PromoterAccOrderBodyModel;
import com.galdarix.hairy.model.api.model.PromoterAccPortion2ResponseModel;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.cashier.HRNewAddBankCardFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.fund.HRFundDetailsFragment;
import com.galdarix.hairy.ui.login.LoginHelper;
import com.galdarix.hairy.ui.mine.HRMineAccountDetailsFragment;
import com.galdarix.hairy.ui.mine.HRMineWalletFragment;
import com.galdarix.hairy.ui.mine.HRMsgCenFragment;
import com.galdarix.hairy.ui.mine.HRRealNameVerifyFragment;
import com.galdarix.hairy.ui.accelerator.HRAcceleratorActivity;
import com.galdarix.hairy.ui.mine.accelerator.HRHelpFriendAccelerateDialogFragment;
import com.galdarix.hairy.ui.mine.financgold.HRFinancGoldMainFragment;
import com.galdarix.hairy.ui.setting.HRSettingsFragment;
import com.galdarix.hairy.ui.widget.BadgeView;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.ViewUtils;
import com.galdarix.hairy.util.AcceleratorManager;
import com.galdarix.hairy.util.DensityUtils;
import com.galdarix.hairy.util.FragmentUtils;
import com.galdarix.hairy.util.ImageLoader;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

/**
 * 我 Fragment
 */
public class HRMineFragment extends HRBaseFragment
{
    /**
     * Overlay that shows loading or retry states; its retry listener restarts a foreground account
     * fetch.
     */
    HRFrameLayout4Loading loadingLayout;
    /**
     * Body of the last successful account response, assigned in bindAccountInfo; it stays null
     * until then, so the settings, asset details and wallet tiles ignore clicks before the first
     * load completes.
     */
    GetAccountInfoBodyModel accountInfo;
    /**
     * Last status returned by fetchAccelerator; it is passed in the bundle when the accelerator
     * activity is opened, and it may still be null at that point.
     */
    AcceleratorStatusBodyModel acceleratorStatus;

    private TextView totalAssetsText, yesterdayProfitText, totalProfitText;
    private TextView infoText, infoText1, infoText2;
    TextView infoText3;
    private TextView infoText4;
    /**
     * shareBadge exists only if the "shareOpened" preference was false when initView ran, so code
     * that uses it checks for null.
     */
    private BadgeView shareBadge, msgBadge;
    BadgeView snackBadge;
    private ImageView msgIcon;

    RelativeLayout snackBarLayout;
    RelativeLayout acceleratorLayout;

    /**
     * Static, so it applies to every instance of this fragment; when true, showGuideOne returns
     * before building or showing the first popup.
     */
    public static boolean guideSuppressed;
    /**
     * Created lazily on the first call that gets past the early exits of showGuideOne and then
     * reused on later calls.
     */
    PopupWindow guidePopupOne;
    PopupWindow guidePopupTwo;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        // Inflated without attaching to parent; the root view is returned to the base class.
        return inflater.inflate(R.layout.hr_fragment_mine, parent, false);
    }

    @Override
    public void initView()
    {
        // Header background is loaded through ImageLoader and not set directly in the layout.
        ViewUtils.setBackground(findView(R.id.layoutHeader), ImageLoader.loadDrawable(getActivity(), R.drawable.bg_investment_details_bar));
        msgIcon = (ImageView) findView(R.id.iv_msg_cen);
        findView(R.id.iv_setting).setOnClickListener(this);
        findView(R.id.badge_view).setOnClickListener(this);
        findView(R.id.iv_mine).setOnClickListener(this);
        findView(R.id.layoutTTJ).setOnClickListener(this);
        findView(R.id.layoutInvestment).setOnClickListener(this);
        findView(R.id.layoutBalance).setOnClickListener(this);
        findView(R.id.layoutLicaiji).setOnClickListener(this);
        findView(R.id.layoutShare).setOnClickListener(this);
        snackBarLayout = (RelativeLayout) findView(R.id.layoutSnackBar);
        snackBarLayout.setOnClickListener(this);
        acceleratorLayout = (RelativeLayout) findView(R.id.layoutAccelerator);
        acceleratorLayout.setOnClickListener(this);
        loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
        // Retry starts a foreground fetch, which resets the loading background, and then switches
        // the overlay back to its loading state.
        loadingLayout.setOnRetryListener(new HRFrameLayout4Loading.HROnRetryListener()
        {
            @Override
            public void onRetry()
            {
                fetchAccountInfo(false);
                loadingLayout.setLoading();
            }
        });
        totalAssetsText = (TextView) findView(R.id.tv_total_assets);
        yesterdayProfitText = (TextView) findView(R.id.tv_yesterday_profit_values);
        totalProfitText = (TextView) findView(R.id.tv_total_profit_values);
        infoText = (TextView) findView(R.id.tvInfo);
        infoText1 = (TextView) findView(R.id.tvInfo1);
        infoText2 = (TextView) findView(R.id.tvInfo2);
        infoText3 = (TextView) findView(R.id.tvInfo3);
        infoText4 = (TextView) findView(R.id.tvInfo4);

        // The message badge is always created, so setUnreadCount can update it after initView has
        // run.
        msgBadge = new BadgeView(getActivity());
        msgBadge.setTargetView(msgIcon);
        msgBadge.setBadgeMargin(0, 2, 0, 0);
        // The share badge shows only until the share tile has been tapped once; that tap persists
        // "shareOpened" in AcceleratorManager.
        if (!AcceleratorManager.getInstance().getBoolean("shareOpened", false))
        {
            shareBadge = new BadgeView(getActivity());
            shareBadge.setTargetView(findView(R.id.ivShare));
            shareBadge.setBadgeSize(5.0F);
            // The view that now holds the badge, reached through getParent, is given the ivShare
            // id.
            View parent = (View) shareBadge.getParent();
            parent.setId(R.id.ivShare);
        }
        setUnreadCount(HRMainActivity.selectedTab);
        // Foreground load: the loading view shows while the request runs, and the retry state
        // appears if it fails.
        fetchAccountInfo(false);
    }

    /**
     * Updates the message badge, raising negative counts to zero (for example -3 shows as 0), and
     * asks an open message center to check whether it needs to refresh.
     */
    public void setUnreadCount(int count)
    {
        if (msgBadge != null)
        {
            msgBadge.setBadgeCount(count < 0 ? 0 : count);
        }
        // The message center is found only if it was added with its class name as its tag; when it
        // is absent, nothing further happens.
        HRMsgCenFragment msgCenFragment = (HRMsgCenFragment) getFragmentManager().findFragmentByTag(HRMsgCenFragment.class.getName());
        if (msgCenFragment != null)
        {
            msgCenFragment.checkRefresh();
        }
    }

    @Override
    public void onViewClick(View v)
    {
        super.onViewClick(v);
        int id = v.getId();

        if (id == R.id.iv_setting) //设置
        {
            // Settings opens only once accountInfo has loaded, and it receives that model as an
            // argument.
            if (accountInfo != null)
            {
                HRSettingsFragment fragment = new HRSettingsFragment();
                fragment.putArgument("account_info", accountInfo);
                fragment.applyArguments();
                FragmentUtils.addFragment(getFragmentManager(), fragment);
            }
        } else if (id == R.id.badge_view) //消息
        {
            HRMsgCenFragment fragment = new HRMsgCenFragment();
            FragmentUtils.addFragment(getFragmentManager(), fragment);
        } else if (id == R.id.layoutSnackBar)
        {
            // If the promoter order's steps text contains "1" (for example "1,2,3"), real-name
            // verification is started with request code 10002, and onActivityResult handles its
            // result; otherwise the product list is fetched inside the login check.
            if (promoterOrder != null && !TextUtils.isEmpty(promoterOrder.steps) && promoterOrder.steps.contains("1"))
            {
                HRCommonActivity.startForResult(this, 10002, HRRealNameVerifyFragment.class, null);
            } else
            {
                LoginHelper.checkLogin(getActivity(), new LoginHelper.LoginExecute()
                {
                    @Override
                    public void justExecute()
                    {
                        fetchAvailableProducts();
                    }
                });
            }
        } else if (id == R.id.iv_mine) //我的资产
        {
            if (accountInfo != null)
            {
                HRMineAccountDetailsFragment fragment = new HRMineAccountDetailsFragment();
                fragment.putArgument("account_info", accountInfo);
                fragment.applyArguments();
                FragmentUtils.addFragment(getFragmentManager(), fragment);
            }
        } else if (id == R.id.layoutTTJ) //天天基金
        {
            // Fund details open only when the account has a fund asset; without one, the tap falls
            // back to the same product fetch the snack bar uses.
            if (accountInfo != null && accountInfo.fundAsset != null) //天天基金无资产不能跳转
            {
                HRFundDetailsFragment fragment = new HRFundDetailsFragment();
                FragmentUtils.addFragment(getFragmentManager(), fragment);
            } else
            {
                LoginHelper.checkLogin(getActivity(), new LoginHelper.LoginExecute()
                {
                    @Override
                    public void justExecute()
                    {
                        fetchAvailableProducts();
                    }
                });
            }
        } else if (id == R.id.layoutInvestment) //快乐投资
        {
            // Each action here is handed to LoginHelper.checkLogin as a LoginExecute callback
            // instead of being run directly.
            LoginHelper.checkLogin(getActivity(), new LoginHelper.LoginExecute()
            {
                @Override
                public void justExecute()
                {
                    startActivityForResult(HRMainActivity.class, HRCODE.REQUEST_CODE_MINE_OPENACCOUNT);
                }
            });
        } else if (id == R.id.layoutBalance) //快捷支付余额
        {
            if (accountInfo != null)
            {
                HRMineWalletFragment cw = new HRMineWalletFragment();
                // The wallet receives only the pay account value from the cached account model,
                // not the whole model.
                cw.putArgument("payAmount", accountInfo.payAccount);
                cw.applyArguments();
                FragmentUtils.addFragment(getFragmentManager(), cw);
            }
        } else if (id == R.id.layoutAccelerator) //加速器
        {
            LoginHelper.checkLogin(getActivity(), new LoginHelper.LoginExecute()
            {
                @Override
                public void justExecute()
                {
                    Bundle args = new Bundle();
                    // acceleratorStatus can be null if fetchAccelerator has not succeeded yet; it
                    // is placed in the bundle as it is.
                    args.putSerializable(HRCODE.BUNDLE_FRIEND_ACCELERATOR, acceleratorStatus);
                    startActivityForResult(HRAcceleratorActivity.class, HRCODE.REQUEST_CODE_MINE_ACCELERATOR, args);
                }
            });
        } else if (id == R.id.layoutLicaiji) //理财计
        {
            LoginHelper.checkLogin(getActivity(), new LoginHelper.LoginExecute()
            {
                @Override
                public void justExecute()
                {
                    HRCommonActivity.startForResult(HRMineFragment.this, HRCODE.REQUEST_CODE_MINE_QHB, HRFinancGoldMainFragment.class, null);
                }
            });
        } else if (id == R.id.layoutShare) //分享好友
        {
            ToastUtils.show(StatEvent.t0009);
            // The first tap on the share tile stores "shareOpened" and hides the badge; on later
            // launches initView does not create the badge at all.
            if (!AcceleratorManager.getInstance().getBoolean("shareOpened", false))
            {
                AcceleratorManager.getInstance().putBoolean("shareOpened", true);
                if (shareBadge != null)
                {
                    shareBadge.setVisibility(View.GONE);
                }
            }
            if (accountInfo != null && !StringUtils.isEmpty(accountInfo.bindPhone))
            {
                StringUtils.isEmpty(accountInfo.bindPhone);
            }
            LoginHelper.checkLogin(getActivity(), new LoginHelper.LoginExecute()
            {
                @Override
                public void justExecute()
                {
                    HRCommonActivity.startForResult(HRMineFragment.this, HRCODE.REQUEST_CODE_MINE_SHARE, HRSharePageFragment.class, null);
                }
            });
        }
    }

    @Override
    public void onSubResult(int requestCode, int resultCode, Intent data)
    {
        super.onSubResult(requestCode, resultCode, data);
        // Result of 10024 refreshes the accelerator status whatever the result code; 10023
        // refreshes it only on RESULT_OK.
        if (requestCode == 10024)
        {
            fetchAccelerator();
        } else if (requestCode == 10023)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                fetchAccelerator();
            }
        } else if (requestCode == 10004)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // When binding succeeds while the order status is "4", the account is reloaded in
                // the background without the loading overlay, and the snack bar is hidden.
                if (this.promoterOrder != null && !TextUtils.isEmpty(this.promoterOrder.status) && this.promoterOrder.status.equals("4"))
                {
                    fetchAccountInfo(true);
                    if (snackBarLayout != null && snackBarLayout.getVisibility() != View.GONE)
                    {
                        snackBarLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only acts while the promoter order status is "4" and the real-name verification started
        // with 10002 returned RESULT_OK; any other result is ignored.
        if (promoterOrder != null && !TextUtils.isEmpty(promoterOrder.status) && promoterOrder.status.equals("4"))
        {
            if (requestCode == 10002 && resultCode == Activity.RESULT_OK)
            {
                TextView tvSnackBar = (TextView) findView(R.id.tvSnackBar);
                // The snack bar text changes from the three-step prompt set in fetchPromoterOrder
                // to a one-step prompt.
                tvSnackBar.setText("还有1步,可获得加速特权,马上绑卡");
                if (promoterOrder != null && !TextUtils.isEmpty(promoterOrder.steps))
                {
                    // Rebuilds the steps list without any entry that contains "1": "1,2,3" splits
                    // into "1","2","3", the first is dropped, and the result is "2,3," with a
                    // trailing comma, so the snack bar no longer starts verification again.
                    String[] step = promoterOrder.steps.split(",");
                    StringBuilder stepBuilder = new StringBuilder();
                    for (String item : step)
                    {
                        if (!TextUtils.isEmpty(item))
                        {
                            if (!item.contains("1"))
                                stepBuilder.append(item).append(",");
                        }
                    }
                    promoterOrder.steps = stepBuilder.toString();
                }
                // The cached real name is the default; if the result intent exists, its "name"
                // extra replaces it, and that becomes null when the extra is missing.
                String realName = accountInfo.realName;
                if (data != null)
                {
                    realName = data.getStringExtra("name");
                }
                HRNewAddBankCardFragment cw = new HRNewAddBankCardFragment();
                cw.putArgument("realName", realName);
                // The bank card screen is started with 10004 so that onSubResult can react, and
                // the promoter order is fetched again to refresh the snack bar state.
                HRMineFragment.this.startFragmentForResult(cw, 10004);
                fetchPromoterOrder();
            }
        }
    }

    /**
     * Does nothing when no user is logged in. When backgroundUpdate is true, the loading view,
     * background reset and retry state are all skipped, so only the data and texts change.
     */
    public void fetchAccountInfo(final boolean backgroundUpdate)
    {
        if (AccountDb.getInstance().isLoggedIn())
        {
            if (!backgroundUpdate)
            {
                loadingLayout.resetLoadingBackground();
            }
            final Context self = getActivity();
            // The anonymous TypeToken subclass records the generic response type so that the
            // handler can parse into GetAccountInfoResponseModel.
            ApiClient.getInstance().getAccountInfo(new SimpleJsonHttpResponseHandler<GetAccountInfoResponseModel>(new TypeToken<GetAccountInfoResponseModel>()
            {
            }, self)
            {
                @Override
                public void onStartRequest()
                {
                    if (!backgroundUpdate)
                    {
                        showLoadingView();
                    }
                }

                @Override
                public void onSuccess(GetAccountInfoResponseModel result)
                {
                    // setRealName writes the new name onto the previously held accountInfo, and
                    // bindAccountInfo then replaces that object with result.body.
                    setRealName(result.body.realName);
                    bindAccountInfo(result);
                    hideLoadingView();
                    // While the guide has not been marked as seen, the accelerator and promoter
                    // fetches run here; once it is marked, showGuideOne runs them instead.
                    if (!AcceleratorManager.getInstance().getBoolean(HRMineFragment.class.getName(), false))
                    {
                        fetchAccelerator();
                        // The promoter order is skipped once the help-friend dialog flag is stored
                        // as true.
                        if (!AcceleratorManager.getInstance().getBoolean(HRHelpFriendAccelerateDialogFragment.class.getName(), false))
                        {
                            fetchPromoterOrder();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMessage, GetAccountInfoResponseModel errorResponse)
                {
                    // A foreground failure swaps the loading view for the retry state; a
                    // background failure changes nothing on screen.
                    super.onFailure(statusCode, errorMessage, errorResponse);
                    if (!backgroundUpdate)
                    {
                        hideLoadingView();
                        loadingLayout.setRetry();
                    }
                }

                @Override
                public void onFinish()
                {
                    // Runs after success or failure, so for a foreground load hideLoadingView can
                    // be called twice, which the loading view has to tolerate.
                    super.onFinish();
                    if (!backgroundUpdate)
                    {
                        hideLoadingView();
                    }
                }
            });
        }
    }

    public void setRealName(String realName)
    {
        if (null != accountInfo)
        {
            accountInfo.realName = realName;
        }
    }


    /**
     * Returns early when the fragment is no longer added, because the response can arrive after
     * the views are gone.
     */
    private void bindAccountInfo(GetAccountInfoResponseModel result)
    {
        if (!isAdded())
            return;

        accountInfo = result.body;
        GetAccountInfoBodyModel detail = result.body;
        totalAssetsText.setText(detail.totalAsset);

        // Yesterday and total profit add the fund and finance parts: fund "1.20" plus finance
        // "0.30" gives 1.5, which formatMoney turns into the displayed text. A missing asset
        // contributes 0.
        double cProfit = 0, confirmProfit = 0;
        if (detail.fundAsset != null)
        {
            cProfit += StringUtils.parseDouble(detail.fundAsset.yesterdayBenifit);
            confirmProfit += StringUtils.parseDouble(detail.fundAsset.totalBenifit);
        }

        if (detail.financeAsset != null)
        {
            cProfit += StringUtils.parseDouble(detail.financeAsset.yesterdayBenifit);
            confirmProfit += StringUtils.parseDouble(detail.financeAsset.totalBenifit);
        }

        yesterdayProfitText.setText(StringUtils.formatMoney(cProfit));
        totalProfitText.setText(StringUtils.formatMoney(confirmProfit));
        // Without a fund asset, the share text falls back to "0.00".
        infoText.setText(detail.fundAsset != null ? detail.fundAsset.fundShare : "0.00");
        String str = "0.00";


        // With a finance asset, infoText1 shows its total and infoText4 shows lcjBalance, or
        // "0.00" when that is empty. Without one, the unit label is hidden, infoText1 gets fixed
        // text, and infoText4 keeps "0.00".
        if (detail.financeAsset != null)
        {
            String total = detail.financeAsset.total;
            infoText1.setText(total);
            if (StringUtils.isEmpty(detail.financeAsset.lcjBalance))
            {
                str = "0.00";
            } else
            {
                str = detail.financeAsset.lcjBalance;
            }
        } else
        {
            findView(R.id.tvUnit1).setVisibility(View.GONE);
            infoText1.setText("快乐赚钱");
        }
        infoText2.setText(detail.payAccount);
        infoText4.setText(str);
    }

    /**
     * 获取加速器状态
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    final void fetchAccelerator()
    {
        // Uses a raw handler type, so the parsed result arrives as Object and is checked with
        // instanceof before use.
        ApiClient.getInstance().getAcceleratorStatus(new SimpleJsonHttpResponseHandler(new TypeToken<AcceleratorResponseModel>()
        {
        }, getActivity())
        {
            @Override
            public void onSuccess(final Object obj)
            {
                if (obj instanceof AcceleratorResponseModel)
                {
                    AcceleratorResponseModel model = (AcceleratorResponseModel) obj;
                    // The status sits two levels deep in the response; a null status returns early
                    // and leaves the tile's visibility as it was.
                    AcceleratorStatusBodyModel swapAcceleratorData = model.data.data;
                    acceleratorStatus = swapAcceleratorData;
                    if (acceleratorStatus == null)
                    {
                        return;
                    }
                    String day = acceleratorStatus.diBalance;
                    // The tile is shown only when getAcceleratorType of diBalance returns 14 and
                    // authCardFlag equals 3; any other combination hides it.
                    if (14 == HRAcceleratorManager.getAcceleratorType(day) && 3 == acceleratorStatus.authCardFlag)
                    {
                        acceleratorLayout.setVisibility(View.VISIBLE);
                        TextView tvDay = (TextView) findView(R.id.tvDay);
                        TextView tvName = (TextView) findView(R.id.tvName);
                        // A non-empty diBalance sets fixed day and name texts, and the diBalance
                        // value itself is never displayed.
                        if (!StringUtils.isEmpty(day))
                        {
                            tvDay.setText("1日");
                            tvName.setText("支付手续费");
                        }

                        ImageView iv = (ImageView) findView(R.id.img_accelerator);
                        ImageLoader imageLoader = ImageLoader.getInstance(getActivity());
                        // The tile image is loaded from the authCardTelegraphic URL in the status.
                        imageLoader.displayImage(Uri.parse(acceleratorStatus.authCardTelegraphic), iv);
                    } else
                    {
                        acceleratorLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取加速商品列表
     */
    final void fetchAvailableProducts()
    {
        // No request is sent once the fragment is detached, since the dialog needs an activity.
        if (getActivity() != null)
        {
            final Activity self = getActivity();
            // The dialog is not cancelable; it is shown when the request starts and dismissed in
            // onFinish, after success or failure.
            final LoadingDialog loadingDialog = LoadingDialog.create(self);
            loadingDialog.setCancelable(false);
            // Product types are passed as one comma-separated string.
            ApiClient.getInstance().getProducts("1,2,3,4,6,7", new SimpleJsonHttpResponseHandler(new TypeToken<ProductsResponseModel>()
            {
            }, self)
            {
                @Override
                public void onStartRequest()
                {
                    loadingDialog.show();
                }

                @Override
                public void onSuccess(final Object obj)
                {
                    if (obj instanceof ProductsResponseModel)
                    {
                        ProductsResponseModel model = (ProductsResponseModel) obj;
                        if (model == null || model.body == null)
                        {
                            return;
                        }
                        // An empty product list shows the error_check_accelerator toast; a null
                        // body returns without any message.
                        if (model.body.size() == 0)
                        {
                            ToastUtils.show(R.string.error_check_accelerator);
                            return;
                        }
                    }
                }

                @Override
                public void onFinish()
                {
                    loadingDialog.dismiss();
                }
            });
        }
    }


    /**
     * Set by fetchPromoterOrder and read by the snack bar click and both result handlers, where
     * status "4" enables the verification and binding steps.
     */
    PromoterAccOrderBodyModel promoterOrder;

    /**
     * 查询推广账户订单
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    final void fetchPromoterOrder()
    {
        ApiClient.getInstance().getPromoterOrder(new SimpleJsonHttpResponseHandler(new TypeToken<PromoterAccPortion2ResponseModel>()
        {
        }, getActivity())
        {
            @Override
            public void onSuccess(final Object obj)
            {
                if (obj instanceof PromoterAccPortion2ResponseModel)
                {
                    PromoterAccPortion2ResponseModel model = (PromoterAccPortion2ResponseModel) obj;
                    PromoterAccOrderBodyModel date = model.body;
                    // Status "4" shows the snack bar with the three-step prompt; "2" or "3" hides
                    // it, as does a null order or an empty status. Any other status leaves its
                    // visibility unchanged.
                    promoterOrder = date;
                    if (promoterOrder != null && !TextUtils.isEmpty(promoterOrder.status))
                    {
                        if (promoterOrder.status.equals("4"))
                        {
                            snackBarLayout.setVisibility(View.VISIBLE);
                            TextView tv = (TextView) findView(R.id.tvSnackBar);
                            tv.setText("还有3步,可获得加速特权,马上绑卡");

                        } else if (promoterOrder.status.equals("2") || promoterOrder.status.equals("3"))
                        {
                            snackBarLayout.setVisibility(View.GONE);
                        }
                    } else
                    {
                        snackBarLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 显示第一张图
     */
    @SuppressLint("InflateParams")
    public void showGuideOne()
    {
        // When the guide is already marked as seen or there is no activity, this runs the fetches
        // that fetchAccountInfo skipped before the flag was set, and returns without showing
        // anything.
        if (AcceleratorManager.getInstance().getBoolean(HRMineFragment.class.getName(), false)
                || getActivity() == null)
        {
            fetchAccelerator();
            if (!AcceleratorManager.getInstance().getBoolean(HRHelpFriendAccelerateDialogFragment.class.getName(), false))
            {
                fetchPromoterOrder();
            }
            return;
        }
        if (guideSuppressed)
            return;
        // A popup that is already showing is not shown a second time.
        if (guidePopupOne == null)
        {
            // Inflated with a null root because the popup supplies the layout parameters; the true
            // flag makes the popup focusable.
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.hr_layout_mine_guide_help_one, null);
            guidePopupOne = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else
        {
            if (guidePopupOne == null || guidePopupOne.isShowing())
            {
                return;
            }
        }

        guidePopupOne.setTouchable(true);
        guidePopupOne.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning false leaves touch handling to the popup itself.
                return false;
            }
        });
        guidePopupOne.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Dismissing the first guide opens the second, so the two always appear in
                // sequence.
                showGuideTwo();
            }
        });
        // A background drawable is set so that the PopupWindow can be dismissed by touches outside
        // it.
        guidePopupOne.setBackgroundDrawable(new BitmapDrawable());
        try
        {
            // A -50 dp offset, converted to pixels, lifts the popup so that it overlaps the bottom
            // of the title bar.
            int yoff = DensityUtils.dip2px(getActivity(), -50.0F);
            guidePopupOne.showAsDropDown(findView(R.id.layout_title), 0, yoff);
        } catch (Exception ex)
        {
            // 显示时Activity可能已经不可见
            LogUtil.e("is your activity running?", ex);
        }
    }

    /**
     * 显示第二张图
     */
    @SuppressLint("InflateParams")
    final void showGuideTwo()
    {
        // Without an activity and without an existing popup, nothing is created and the method
        // returns; an existing popup that is showing also returns.
        if (guidePopupTwo == null && getActivity() != null)
        {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.hr_layout_mine_guide_help_two, null);
            guidePopupTwo = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else
        {
            if (guidePopupTwo == null || guidePopupTwo.isShowing())
            {
                return;
            }
        }

        if (guidePopupTwo != null)
        {

            guidePopupTwo.setTouchable(true);
            guidePopupTwo.setTouchInterceptor(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    return false;
                }
            });
            guidePopupTwo.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    // Marks the guide as seen, so later account loads skip the chained fetches and
                    // showGuideOne performs them instead.
                    AcceleratorManager.getInstance().putBoolean(HRMineFragment.class.getName(), true);
                }
            });
            guidePopupTwo.setBackgroundDrawable(new BitmapDrawable());
            try
            {
                // Uses the same -50 dp offset as the first guide so that the two images line up.
                int yoff = DensityUtils.dip2px(getActivity(), -50.0F);
                guidePopupTwo.showAsDropDown(findView(R.id.layout_title), 0, yoff);
            } catch (Exception ex)
            {
                // 显示时Activity可能已经不可见
                LogUtil.e("is your activity running?", ex);
            }
        }
    }
}
