// Stand-in for Umeng share's WXCallbackActivity (not on Maven Central): the WeChat callback
// screen, a plain Activity here since no WeChat client answers.
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
