/* Stand-in for the Umeng share SDK (com.umeng.socialize): the WeChat callback activity (plain: WeChat never calls it here). */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
