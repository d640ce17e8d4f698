/*
 * Forwards String message payloads to the callback given at construction.
 */
package com.galdarix.hairy.util.sms;

import android.os.Handler;
import android.os.Message;

public class SmsHandler extends Handler{

	public SmsHandler(SmsResponseCallback callback)
	{
		mCallback = callback;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		// Messages whose obj is not a String are ignored.
		if(msg.obj instanceof String)
		{
			mCallback.onCallbackSmsContent((String) msg.obj);
		}
	}
	
	private SmsResponseCallback mCallback;
}
