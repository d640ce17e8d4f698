/*
 * Collects a real name and ID number, checks them with the backend and then opens the ID-card
 * scan, as one step of the GodLogicHolyCrap flow. btNext is enabled only while both fields are
 * non-empty. Its first use sends the check through NewReaclNameCheckActivity$2, which sets
 * scanFlag, locks the fields and starts the scan, so later taps reopen the scan through
 * NewReaclNameCheckActivity$3. A saved scan shows toast (read through access$500), moves the flow
 * on and closes the screen; back clears the queue.
 */
package com.galdarix.hairy.ui.common.useInfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.galdarix.hairy.support.YoubeiUtils;
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.util.Utils;

public class NewReaclNameCheckActivity extends BaseActivity
  implements View.OnClickListener
{
  private String account;
  private Button btNext;
  EditText etIDNumber;
  EditText etRealName;
  private boolean isVisibleSkip;
  boolean scanFlag;
  private HRToast toast;
  private String token;
  private TextWatcher textWatcher = new TextWatcher()
  {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
      // The same watcher is attached to both fields, so editing either one re-checks both.
      if ((!StringUtils.isEmpty(NewReaclNameCheckActivity.this.etRealName.getText().toString())) && (!StringUtils.isEmpty(NewReaclNameCheckActivity.this.etIDNumber.getText().toString())))
      {
        NewReaclNameCheckActivity.this.btNext.setEnabled(true);
        return;
      }
      NewReaclNameCheckActivity.this.btNext.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
  };

  static HRToast access$500(NewReaclNameCheckActivity activity)
  {
    return activity.toast;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hr_activity_real_name);
    initView();
  }

  private void initView()
  {
    HRTitleView titleView = (HRTitleView)findViewById(R.id.title_view);
    TextView hintView = (TextView)findViewById(R.id.tvHint);
    this.etRealName = ((EditText)findViewById(R.id.etName));
    this.etIDNumber = ((EditText)findViewById(R.id.etIdNumber));
    this.btNext = ((Button)findViewById(R.id.btnOk));
    View dialogView = LayoutInflater.from(this).inflate(R.layout.hr_success_dialog_layout, null);
    this.toast = Utils.CreateHRToast(this, dialogView, "扫描身份证成功", false);
    this.etRealName.addTextChangedListener(this.textWatcher);
    this.etIDNumber.addTextChangedListener(this.textWatcher);
    this.btNext.setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    if (v == this.btNext)
    {
      if (!this.scanFlag)
        toRealName();
      else
        toshiming();
    }
  }

  private void toRealName()
  {
    // The values are read untrimmed and captured by the listener, so the name and ID it stores are
    // exactly what was sent.
    String realName = this.etRealName.getText().toString();
    String idNumber = this.etIDNumber.getText().toString();
    HRApi.realName(this, realName, idNumber, "S", null, new NewReaclNameCheckActivity$2(this, realName, idNumber));
  }

  final void toshiming()
  {
    YoubeiUtils.toScan(this.mthis, new NewReaclNameCheckActivity$3(this));
  }

  @Override
  public void onBackPressed()
  {
    // The queue is cleared after the default back handling, which finishes the activity.
    super.onBackPressed();
    GodLogicHolyCrap.getInstance().clearQueue();
  }
}
