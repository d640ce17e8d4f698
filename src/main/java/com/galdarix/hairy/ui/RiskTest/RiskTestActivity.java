package com.galdarix.hairy.ui.RiskTest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.risktest.RiskSubmitResponseModel;
import com.galdarix.hairy.model.risktest.RiskTestBodyModel;
import com.galdarix.hairy.model.risktest.RiskTestResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 风险测评: shows the questions one page at a time (RiskProblemFragment); picking an answer moves
 * on, and after the last question the answers are submitted and the grade comes back in the reply's
 * message. Extra "againRisk": the user is testing again; otherwise Back offers to skip the test
 * (HRSkipDialog), which leaves the conservative grade.
 */
public class RiskTestActivity extends BaseActivity {

	/** HRSkipDialog's result code for "skip the test". */
	private static final int RESULT_SKIP = 103;

	private boolean againRisk;
	private FrameLayout container;
	private List<RiskTestBodyModel> questions = new ArrayList<RiskTestBodyModel>();
	/** questionId -> id of the picked answer, in the order answered. */
	private final Map<String, Integer> answers = new LinkedHashMap<String, Integer>();
	private int current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		againRisk = getIntent().getBooleanExtra("againRisk", false);
		container = new FrameLayout(this);
		container.setId(View.generateViewId());
		setContentView(container);
		queryQuestions();
	}

	private void queryQuestions() {
		HRApi.queryRiskTest(mthis, null, HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
			@Override
			public void onGetFinish(String result) {
				RiskTestResponseModel model = JsonUtil.fromJson(result, new TypeReference<RiskTestResponseModel>() {
				});
				if (model == null || model.status != 0 || model.body == null || model.body.isEmpty()) {
					Util.showTip(mthis, model == null ? "获取数据失败,请重试!" : model.message);
					return;
				}
				questions = model.body;
				answers.clear();
				showQuestion(0);
			}

			@Override
			public void onGetBinError(String msg) {
				Util.showTip(mthis, "获取数据失败,请重试!");
			}

			@Override
			public void onGet(int percent) {
			}
		});
	}

	private void showQuestion(int index) {
		current = index;
		getSupportFragmentManager().beginTransaction()
				.replace(container.getId(), RiskProblemFragment.newInstance(questions.get(index)))
				.commitAllowingStateLoss();
	}

	/**
	 * An answer was picked on the page of question requestCode.
	 */
	@Override
	public void onFragmentResult(int requestCode, int resultCode, int answerId) {
		answers.put(String.valueOf(requestCode), answerId);
		if (current + 1 < questions.size()) {
			showQuestion(current + 1);
		} else {
			submit();
		}
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		if (resultCode == RESULT_SKIP) {
			finish();
		}
	}

	private void submit() {
		List<Integer> picked = new ArrayList<Integer>(answers.values());
		HRApi.submitRiskAnswer(mthis, picked, null, HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
			@Override
			public void onGetFinish(String result) {
				RiskSubmitResponseModel model = JsonUtil.fromJson(result, new TypeReference<RiskSubmitResponseModel>() {
				});
				if (model == null) {
					Util.showTip(mthis, "提交失败,请重试!");
					return;
				}
				Util.showTip(mthis, model.message);
				if (model.status == 0) {
					// The new grade is part of the account info: reload it before leaving.
					Utils.checkUserInfo(mthis, null, 0);
					setResult(RESULT_OK);
					finish();
				}
			}

			@Override
			public void onGetBinError(String msg) {
				Util.showTip(mthis, "提交失败,请重试!");
			}

			@Override
			public void onGet(int percent) {
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (!againRisk && !questions.isEmpty()) {
			new HRSkipDialog().showAllowingStateLoss(this);
		} else {
			super.onBackPressed();
		}
	}
}
