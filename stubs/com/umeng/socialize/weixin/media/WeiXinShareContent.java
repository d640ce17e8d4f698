/*
 * Stand-in for the Umeng share SDK's WeChat friends content (4.x), which is not served.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
