/*
 * Inherits all behavior from WXCallbackActivity unchanged and adds no members.
 */
package com.galdarix.hairy.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
