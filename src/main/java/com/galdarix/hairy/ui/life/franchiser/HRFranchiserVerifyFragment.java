/*
 * Collects a franchiser number and an ID number, requires an agreement checkbox to be ticked, then
 * submits both values for verification. initView finds the views and registers this fragment as
 * the click and check listener; it also adds one FranchiserInputWatcher to both text fields.
 * Clicks arrive in onViewClick. Confirming shows a loading dialog and passes it, along with this
 * fragment, to FranchiserVerifyCallback.
 */
package com.galdarix.hairy.ui.life.franchiser;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.CustomCheckBox;

public class HRFranchiserVerifyFragment extends HRBaseFragment implements CompoundButton.OnCheckedChangeListener {

    EditText franchiserNumberEdit;

    EditText idNumberEdit;

    CustomCheckBox agreeCheckBox;

    Button confirmButton;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_fragment_365_verify, container, false);
    }

    @Override
    public void initView() {
        franchiserNumberEdit = (EditText) findView(R.id.et_franchiser_number);
        idNumberEdit = (EditText) findView(R.id.et_id_number);
        agreeCheckBox = (CustomCheckBox) findView(R.id.checkBox);
        confirmButton = (Button) findView(R.id.bt_ok);
        // Clicks are routed through onViewClick in the base fragment.
        confirmButton.setOnClickListener(this);
        franchiserNumberEdit.addTextChangedListener(inputWatcher);
        idNumberEdit.addTextChangedListener(inputWatcher);
        findView(R.id.tv_agreement).setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Field initializers run during construction, before initView, so the watcher already exists
     * when initView attaches it to the text fields.
     */
    private TextWatcher inputWatcher = new FranchiserInputWatcher(this);

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        int viewId = view.getId();
        if (viewId == R.id.tv_agreement) {
            // Opens the terms page under AppConfig.WEB_URL with a null title.
            HRWebFragment.open(getActivity(), AppConfig.WEB_URL + "/help/terms/dshk", null);
        } else if (viewId == R.id.bt_ok) {
            // The text is not checked here. The enabled state of the confirm button is the only
            // gate on submission.
            String franchisernumber = franchiserNumberEdit.getText().toString();
            String idCardNumber = idNumberEdit.getText().toString();
            // The dialog is handed to the callback together with this fragment.
            LoadingDialog loadingDialog = LoadingDialog.show(getActivity());
            ApiClient.getInstance().verifyFranchiser(franchisernumber, idCardNumber,
                    new FranchiserVerifyCallback(this, getActivity(), loadingDialog));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Enables confirm only if both fields are non-empty and the box is checked. For example,
        // filled fields with the box unticked leave the button disabled. This method runs only on
        // checkbox changes.
        if (!TextUtils.isEmpty(franchiserNumberEdit.getText()) && !TextUtils.isEmpty(idNumberEdit.getText()) &&
                isChecked) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }
}
