/*
 * Passes each WeChat answer intent to UserSdk.handleIntent and closes in onCreate, so no screen is
 * ever shown.
 */
package com.game.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.game.userSdk.UserSdk;

// WeChat starts this activity with its share answers, and WXPayEntryActivity (an alias of it) with pay answers.
public class WXEntryActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserSdk.handleIntent(getIntent());
		finish();
	}
}
