/*
 * Debug screen that switches which server the app talks to. The saved "env" preference, default 1,
 * preselects one of three radio buttons. Picking a radio button or tapping btnSelf calls
 * switchEnv, which clears the login state, stores the new choice in UrlUtil and the preferences,
 * and returns to the main screen.
 */
package com.galdarix.hairy.ui.system;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.framework.baseactivity.BaseActivity;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.UrlUtil;
import com.galdarix.hairy.util.Utils;

public class EnvActivity extends BaseActivity {
    //变量定义
    RadioGroup radioGroup;
    Button btnSelf;
    Button btn;
    Button btn_recommend;
    EditText et;
    RadioButton rd;
    RadioButton rd1;
    RadioButton rd2;;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //初始化
        //加载xml
        setContentView(R.layout.env);
        super.onCreate(savedInstanceState);
        radioGroup = (RadioGroup) findViewById(R.id.radio);
        btnSelf = (Button) findViewById(R.id.btnSelf);
        btnSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choice 3 uses the address typed in et, which switchEnv reads at the moment of
                // the tap.
                switchEnv(3);
            }
        });
        btn = (Button) findViewById(R.id.btn);
        et = (EditText) findViewById(R.id.et);
        btn_recommend = (Button) findViewById(R.id.btn_recommend);
        rd = (RadioButton) findViewById(R.id.rd);
        rd1 = (RadioButton) findViewById(R.id.rd1);
        rd2 = (RadioButton) findViewById(R.id.rd2);;
        //查询环境选中
        int env = HRPreferencesHelper.getInstance().getInt("env", 1);
        if (env==0) {
            rd.setChecked(true);
        } else if (env == 1) {
            rd1.setChecked(true);
        } else if(env == 2){
            rd2.setChecked(true);
        }

        //radioButton改变监听
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rd or rd1 maps to 2, which is rd2.
                switchEnv(checkedId == rd.getId() ? 0 : checkedId == rd1.getId() ? 1 : 2);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btn_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Switches the server: 0 test, 1 production, 2 pre-production, 3 the address typed in. The
     * login and the stored user belong to the old server and are dropped; back to the home tab.
     */
    private void switchEnv(int id) {
        HRPreferencesHelper.getInstance().putBoolean("issafe", false);
        HRPreferencesHelper.getInstance().putBoolean("isnew", true);
        HRPreferencesHelper.getInstance().removeUserAuth(true);
        HRPreferencesHelper.getInstance().remove("realname");
        HRDBManager.shareManager().deleteUserEntity();
        HRDBManager.shareManager().deleteAccountStatus();
        UrlUtil.changeDebug = id;
        if (id == 3) {
            // The typed text is stored exactly as entered.
            UrlUtil.defineUrl = et.getText().toString();
        }
        // Saved so the next opening of this screen preselects the same radio button.
        HRPreferencesHelper.getInstance().putInt("env", id);
        Utils.toMain(0, false);
        finish();
    }

}
