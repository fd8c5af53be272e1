/*
 * Stand-in for the unserved Umeng share SDK (com.umeng.socialize): the activity WeChat calls
 * back into. No WeChat app is here to call it, so it has nothing to handle and closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
