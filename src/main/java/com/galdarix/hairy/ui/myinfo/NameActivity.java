/*
 * Shows the real-name details of the locally stored user: the name with its first character
 * masked, a fixed 身份证 label, and the ID number formatted by StringUtils.idString. Nothing is
 * filled in when no user is stored. An exception while filling the views is printed, and any view
 * not yet set keeps its layout text.
 */
package com.galdarix.hairy.ui.myinfo;

import android.os.Bundle;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;

public class NameActivity extends BaseActivity {

    TextView tv1, tv2, tv3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_name_activity);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);

        GetAccountInfoBodyModel gm = HRDBManager.shareManager().getUserEntity();

        if (gm != null) {

            try {
                String name = gm.realName;
                // Masking keeps the length: "ABC" becomes "*BC" and a one-character name becomes
                // "*". An empty name skips the loop and is shown as it is.
                if(!StringUtils.isEmpty(name)){

                    int len = name.length();

                    StringBuffer tempName = new StringBuffer();

                    for(int i = 0;i < len;i ++){

                        if(i == 0){

                            tempName.append("*");

                        }else{

                            tempName.append(name.charAt(i));
                        }
                    }

                    name = tempName.toString();
                }
                String id = gm.idNumber;
                tv1.setText(name);
                tv2.setText("身份证");
                // The ID number goes to StringUtils.idString as stored; the real name and the
                // label are set before it.
                tv3.setText(StringUtils.idString(id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
