/*
 * Shows the user's task list under a fixed banner and reloads it on every resume through
 * HRApi.queryTaskList, passing the parsed body to UserTaskAdapter. Only the first load after
 * creation shows page loading, and the loading view's retry click also reloads with loading.
 * Status 0 with no tasks shows the empty layout, a non-zero status shows the server message as a
 * tip, and an unparseable reply shows the loading view's no-data state.
 */
package com.galdarix.hairy.ui.usertask;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.usertask.UserTaskResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.util.ScreenUtils;

import org.codehaus.jackson.type.TypeReference;

/**
 * 用户任务
 */

public class HRUserTaskActivity extends BaseActivity {

    private PullToRefreshListView listView;

    UserTaskAdapter mAdapter;

    HRFrameLayout4Loading layout4Loading;

    /**
     * True until the first onResume, so only the first load after creation uses page loading and
     * later resumes reload silently.
     */
    private boolean mIsFrist = true;

    LinearLayout lin_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_usertask_layout);
        initView();
    }

    private void initView() {
        lin_empty  = (LinearLayout) findViewById(R.id.lin_task_empty);
        listView = (PullToRefreshListView) findViewById(R.id.listView);

        layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_view);

        layout4Loading.setRefreashClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                initData(true);
            }
        });

        // Pull-to-refresh is off, so reloads come only from onResume or the retry click.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new UserTaskAdapter(mthis);
        listView.setAdapter(mAdapter);

        ImageView imageView = new ImageView(mthis);
        imageView.setImageResource(R.drawable.rw_banner);
        // 168 dp is converted to pixels for the screen density. AbsListView.LayoutParams is used
        // because the image becomes a list header.
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mthis, 168)));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        listView.getRefreshableView().addHeaderView(imageView);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData(mIsFrist);
        mIsFrist = false;
    }

    /**
     * True requests the page loading indicator; false sends the request without one.
     */
    public void initData(boolean isshowLoading) {

        HarNet.LoadingType mloadingType = HarNet.LoadingType.NOLOADING;

        if (isshowLoading) {
            mloadingType = HarNet.LoadingType.PAGELOADING;
        }

        HRApi.queryTaskList(mthis, layout4Loading, mloadingType, new OnGetBinListener() {
            @Override
            public void onGetBinError(String errorMessage) {

            }

            @Override
            public void onGet(int pc) {

            }

            @Override
            public void onGetFinish(String result) {
                UserTaskResponseModel model = JsonUtil.fromJson(result, new TypeReference<UserTaskResponseModel>() {
                });
                if (model != null) {
                    if (model.status == 0) {
                        // An empty result swaps in a fresh empty adapter, so rows from an earlier
                        // load do not stay visible beneath the empty layout.
                        if(model.body == null || model.body.size() <= 0){
                            mAdapter = new UserTaskAdapter(mthis);
                            listView.setAdapter(mAdapter);
                            lin_empty.setVisibility(View.VISIBLE);
                        }else{
                            lin_empty.setVisibility(View.GONE);
                            mAdapter.setDatas(model.body);
                        }
                    } else {
                        // The empty layout is hidden on error, so only the tip explains the
                        // failure.
                        lin_empty.setVisibility(View.GONE);
                        Util.showTip(mthis, model.message, Toast.LENGTH_LONG);
                    }
                } else {
                    // Reached when JsonUtil returns null for the reply.
                    layout4Loading.doShowNoData(Util.initPic(mthis, R.drawable.empty_icon_product), "这里啥都没有");
                }
            }
        });

    }

}
