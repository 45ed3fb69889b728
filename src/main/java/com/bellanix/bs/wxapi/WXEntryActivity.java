/*
 * Activity that extends Umeng's WeChat callback activity without adding behavior.
 */
package com.bellanix.bs.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
