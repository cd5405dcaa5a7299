/*
 * Forwards each lifecycle, result, permission, configuration and back-press callback of the game's
 * activity to the same-named static UserSdk method with the same arguments. Every override calls
 * super first, so the engine base class has handled the event before UserSdk sees it.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.game.userSdk.UserSdk;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// attachBaseContext comes before onCreate, so UserSdk has the base context before any
		// other call from this activity.
		UserSdk.attachBaseContext(base);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// savedInstanceState is null on a first launch and is passed on unchanged.
		UserSdk.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		UserSdk.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UserSdk.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		UserSdk.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		UserSdk.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets UserSdk see the results of activities started for a result from this activity.
		UserSdk.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		UserSdk.onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		UserSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Hands on intents that reach the already running activity, which onCreate does not see.
		UserSdk.onNewIntent(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		UserSdk.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UserSdk.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		UserSdk.onBackPressed();
	}
}
