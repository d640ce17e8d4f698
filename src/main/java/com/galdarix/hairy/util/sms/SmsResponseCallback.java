/*
 * Receives text content delivered by SmsHandler from String messages.
 */
package com.galdarix.hairy.util.sms;

public interface SmsResponseCallback 
{
	void onCallbackSmsContent(String content);
}
