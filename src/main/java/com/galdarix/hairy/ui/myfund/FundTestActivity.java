/*
 * Takes an id and a "fen" value from two text fields. When both are non-blank after trimming, it
 * opens HRFunBackActivity with them as the "id" and "fen" extras. If either is blank, the click
 * does nothing.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.galdarix.hairy.R;

public class FundTestActivity extends BaseActivity {
	EditText editText;
	EditText editTextFen;
	Button btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.fundtest);
		editText = (EditText) this.findViewById(R.id.id);
		editTextFen = (EditText) this.findViewById(R.id.etFen);
		btn = (Button) this.findViewById(R.id.btn);
		
		
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String id = editText.getText().toString().trim();
				if(StringUtils.isEmpty(id)){
					return ;
				}
				String fen = editTextFen.getText().toString().trim();
				if(StringUtils.isEmpty(fen)){
					return;
				}
				
				Intent intent = new Intent(mthis, HRFunBackActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("fen", fen);
				startActivity(intent);
				
				// Finishing right after starting the next screen takes this one off the back
				// stack, so back does not return here.
				finish();
			}
		});
	}
}
