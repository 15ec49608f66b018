/*
 * Background service that turns off the system keyguard and registers LockScreenReceiver for
 * screen-off broadcasts while it runs. onDestroy unregisters the receiver, and the service cannot
 * be bound.
 */
package com.telmelio.screen.lock;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class LockScreenServices extends Service {

	LockScreenReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

		// This deprecation can be ignored
		KeyguardManager.KeyguardLock lock = km.newKeyguardLock("IN");

		lock.disableKeyguard();

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);

		filter.setPriority(999);

		receiver = new LockScreenReceiver();
		registerReceiver(receiver, filter);

		super.onCreate();
	}

	@Override
	public void onDestroy() {

		// The receiver field is set only in onCreate, which always runs before onDestroy.
		unregisterReceiver(receiver);

		super.onDestroy();
	}

}
