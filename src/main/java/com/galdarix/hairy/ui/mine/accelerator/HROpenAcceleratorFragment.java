/*
 * Introduces the yield accelerator. It loads the current activity's info and shows the maximum
 * amount, the maximum and per-friend rates, and the step a friend must complete. With the
 * "isFirst" argument the bottom button first opens the accelerator through the API; otherwise the
 * button reads "got it" and goes straight on. Both paths open HRAcceleratorMainFragment with the
 * loaded activity id and stored status, and record the id in AcceleratorManager. Whatever that
 * fragment returns, this one then finishes with RESULT_OK.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.AccelerateActionInforBodyModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.util.AcceleratorManager;
import com.galdarix.hairy.util.StringUtils;

public class HROpenAcceleratorFragment extends HRBaseFragment {

    private TextView tiptopProfitView;
    private TextView singleProfitView;
    private TextView maxPriceView;
    private TextView friendHelpView;
    HRFrameLayout4Loading loadingLayout;
    LinearLayout buttonLayout;
    /**
     * Set only when loadData succeeds. If the button is pressed before that, 0 is passed on and
     * stored.
     */
    int activityId;
    private boolean isFirst;
    private String activityStatus;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives false, which selects the "got it" mode. The status string is not
            // read here and is only passed on to the main fragment.
            isFirst = bundle.getBoolean("isFirst");
            activityStatus = bundle.getString("accelerateActivityStatus");
        }
        return inflater.inflate(R.layout.hr_fragment_accelerator_open, container, false);
    }

    @Override
    public void initViews() {
        loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
        // A retry from the loading layout's error state repeats the info request.
        loadingLayout.setOnRetryListener(new HRFrameLayout4Loading.OnRetryListener() {
            @Override
            public void onRetry(View v) {
                loadData();
            }
        });
        tiptopProfitView = (TextView) findView(R.id.tvTiptopProfit);
        singleProfitView = (TextView) findView(R.id.tvSingleProfit);
        maxPriceView = (TextView) findView(R.id.tvMaxAccelePrice);
        friendHelpView = (TextView) findView(R.id.tvFriendHelpFlow);
        TextView okView = (TextView) findView(R.id.tvOk);
        buttonLayout = (LinearLayout) findView(R.id.layout_button);
        buttonLayout.setOnClickListener(this);
        findView(R.id.tvRule).setOnClickListener(this);
        // Outside first-open mode the label becomes "我知道了" ("got it") and the button's compound
        // icons are removed.
        if (!isFirst) {
            okView.setText("我知道了");
            okView.setCompoundDrawables(null, null, null, null);
        }
        loadData();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.layout_button:
                if (isFirst) {
                    openAccelerator();
                } else {
                    openMainFragment();
                }
                break;
            case R.id.tvRule:
                // Opens the accelerated-yield terms page built from the configured web base URL.
                HRWebFragment.open(getActivity(), AppConfig.webBaseUrl + "/helper/AcceleratedYieldTerm", null);
                break;
        }
    }

    private void showAccelerateInfo(AccelerateActionInforBodyModel bodyModel) {
        maxPriceView.setText("最高可加速" + bodyModel.maxAmount + "元投资");
        // Rates arrive as fractions. For example, a maxAcceleration of 0.08 shows as "up to 8.0%
        // accelerated yield!", and the next line shows the per-person rate the same way.
        tiptopProfitView.setText("最高" + StringUtils.formatNumber(bodyModel.maxAcceleration*100, "###,###,###,##0.0") + "%的加速收益!");
        singleProfitView.setText("一人" + StringUtils.formatNumber(bodyModel.acceleration*100, "###,###,###,##0.0") + "%!");
        // Chooses the text of step 2, the action a friend must complete: 1 register, 2 register
        // and verify real name, 3 register and bind a card, 4 register and invest. Any other value
        // keeps the layout's default text.
        switch (bodyModel.actionType) {
            case 1:
                friendHelpView.setText("2.注册");
                break;
            case 2:
                friendHelpView.setText("2.注册并实名");
                break;
            case 3:
                friendHelpView.setText("2.注册并绑卡");
                break;
            case 4:
                friendHelpView.setText("2.注册并投资");
                break;
            default:
                break;
        }
    }

    final void loadData() {
        // Resets the loading background before the request. getLoadingView hands the same layout
        // to BaseCallBack.
        loadingLayout.resetLoadingBackground();
        ApiClient.getInstance().getAccelerateActionInfo(new BaseCallBack<AccelerateActionInforBodyModel>(getActivity()) {

            @Override
            protected HRFrameLayout4Loading getLoadingView() {
                return loadingLayout;
            }

            @Override
            protected void onSuccess(AccelerateActionInforBodyModel bodyModel) {
                // The id is stored before rendering so that openMainFragment can pass it on later.
                activityId = bodyModel.activityId;
                showAccelerateInfo(bodyModel);
            }
        });
    }

    private void openAccelerator() {
        final LoadingDialog loadingDialog = LoadingDialog.showLoading(getActivity());
        // The main screen opens only on success. On failure the user stays on this screen.
        ApiClient.getInstance().openAccelerator(new BaseCallBack<Object>(getActivity(), loadingDialog) {
            @Override
            protected void onSuccess(Object obj) {
                openMainFragment();
            }
        });
    }

    public void openMainFragment() {
        HRBaseFragment fragment = new HRAcceleratorMainFragment();
        fragment.putArgument("accelerateActivityStatus", activityStatus);
        fragment.putArgument("currentActivityId", activityId);
        // Request code 10024 must match the check in onFragmentResult.
        startFragmentForResult(fragment, 10024);
        AcceleratorManager.getInstance().setCurrentActivityId(activityId);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The result code is not checked, so any return from the main fragment, even a cancel,
        // finishes this one with RESULT_OK.
        if (requestCode == 10024) {
            finishWithResult(Activity.RESULT_OK);
        }
    }
}
