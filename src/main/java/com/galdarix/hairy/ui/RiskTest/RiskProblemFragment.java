/*
 * Shows one risk-test question and its answers as a single-choice list. newInstance stores the
 * question model under "body". doOnCreateView reads it back, fills the header and inflates the
 * layout. initView then attaches an adapter over the answers. When an answer is tapped, the
 * adapter clears every checked flag and marks that one. It redraws, and half a second later it
 * reports the question id and chosen answer id to the host activity.
 */
package com.galdarix.hairy.ui.RiskTest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.widget.NoScrollListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.risktest.RiskTestAnswerModel;
import com.galdarix.hairy.model.risktest.RiskTestBodyModel;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseFragment;

import java.util.List;

public class RiskProblemFragment extends HRBaseFragment {
    private RiskTestBodyModel mRiskTestBodyModel;
    private View mView;
    private LayoutInflater mInflater;
    private TextView mTvName;
    private TextView mTvNum;
    private NoScrollListView mListView;
    private String mId;
    private FragmentResultCallback fragmentResultCallback;

    public static RiskProblemFragment newInstance(RiskTestBodyModel riskTestBodyModel) {
        RiskProblemFragment riskProblemFragment = new RiskProblemFragment();
        // The key "body" must match the key read back in doOnCreateView.
        riskProblemFragment.addValues("body", riskTestBodyModel);
        riskProblemFragment.commitAddValues();
        return riskProblemFragment;
    }
    @Override
    protected void lazyLoad() {

    }
    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRiskTestBodyModel = (RiskTestBodyModel) getArguments().get("body");
        // Kept as a string, but later passed to Integer.parseInt, so questionId must be numeric.
        mId = mRiskTestBodyModel.questionId;
        mView = inflater.inflate(R.layout.hr_fragment_risk_problem_layout, container, false);

        mTvName = (TextView) mView.findViewById(R.id.tv_name);
        mTvNum = (TextView) mView.findViewById(R.id.tv_num);
        mListView = (NoScrollListView) mView.findViewById(R.id.listView);
        // The total of six questions is fixed here, not taken from the data.
        mTvNum.setText(mRiskTestBodyModel.questionId + "/6");
        mTvName.setText(mRiskTestBodyModel.questionId + "." + mRiskTestBodyModel.questionTitle);
        return mView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter's getView uses this inflater, so it is set before the adapter is attached
        // below.
        mInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        // The host activity must implement FragmentResultCallback or this cast throws.
        fragmentResultCallback = (FragmentResultCallback) getActivity();
        RiskAdapter adapter = new RiskAdapter(mRiskTestBodyModel.answers);
        mListView.setDividerHeight(0);
        mListView.setAdapter(adapter);
    }

    /**
     * Adapter over the question's answers. It changes the models' checked flags in place, so the
     * selection lives in the model list.
     */
    public class RiskAdapter extends BaseAdapter {
        private List<RiskTestAnswerModel> data;

        public RiskAdapter(List<RiskTestAnswerModel> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.list_item_risk_layout, parent, false);

                viewHolder.mRel = (RelativeLayout) convertView.findViewById(R.id.rel);
                viewHolder.mTv = (TextView) convertView.findViewById(R.id.tv);
                viewHolder.mImg = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.mTv.setText(data.get(position).answerDescription);
            // Converting to a string matches only a value that prints as "true". For example,
            // false or a null Boolean both hide the check mark.
            if (TextUtils.equals(data.get(position).checked + "", "true")) {
                viewHolder.mImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mImg.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a recycled row always reports its current
            // position.
            viewHolder.mRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every answer first means at most one answer is checked at a time.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).checked = false;
                    }
                    data.get(position).checked = true;
                    notifyDataSetChanged();
                    // 选中状态先刷新显示，稍后再回调所选答案
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Args are the question id, 0 and the chosen answer's id. The 500 ms
                            // delay lets the new check mark show before the host moves on.
                            fragmentResultCallback.onFragmentResult(Integer.parseInt(mId), 0, data.get(position).antherId);
                        }
                    }, 500);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            private RelativeLayout mRel;
            private TextView mTv;
            private ImageView mImg;
        }
    }
}
