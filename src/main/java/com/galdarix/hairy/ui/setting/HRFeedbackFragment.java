/*
 * Shows a text box for user feedback, opens the soft keyboard on it, and sends its text through
 * ApiClient when submitFeedback runs. An InputWatcher built with this fragment listens to the text
 * box from initViews on.
 */
package com.galdarix.hairy.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.util.KeyboardUtils;
import com.galdarix.hairy.util.ToastUtils;

/**
 * 意见反馈
 */
public class HRFeedbackFragment extends HRBaseFragment
{

    private EditText feedbackInput;// 意见反馈内容输入框
    TextView offerCountView;
    private TextWatcher textWatcher = new InputWatcher(this);

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.hr_fragment_feedback, container, false);
    }

    @Override
    public void initViews()
    {
        HRTitleView titleView = (HRTitleView) findView(R.id.title_view);
        titleView.setTitle(R.string.feedback);
        titleView.setTitleClickListener(new TitleBackListener(this));
        feedbackInput = (EditText) findView(R.id.edit_text);
        offerCountView = (TextView) findView(R.id.tv_offer_count);
        feedbackInput.addTextChangedListener(textWatcher);
        // Focus goes to the input first, so the soft keyboard shown next is bound to it.
        feedbackInput.requestFocus();
        KeyboardUtils.prepareSoftInput(getActivity());
        KeyboardUtils.showSoftInput(feedbackInput, 120, null);
    }

    @Override
    public void initListeners(View parent)
    {
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, View view, int position, long id)
    {

    }

    /**
     * Only zero-length text is refused; text made only of spaces is still sent.
     */
    final void submitFeedback()
    {
        String feedback = feedbackInput.getText().toString();
        if (TextUtils.isEmpty(feedback))
        {
            ToastUtils.show("请输入您的建议和意见", Toast.LENGTH_SHORT);
        } else
        {
            LoadingDialog progress = LoadingDialog.create(getActivity());
            // The loading dialog is passed to FeedbackCallback along with this fragment and its
            // activity, so the handling of the reply rests with that callback.
            ApiClient.getInstance().submitFeedback(feedback, new FeedbackCallback(this, getActivity(), progress));
        }
    }
}
