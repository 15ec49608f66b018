package com.telmelio.screen.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by LockScreenServices for ACTION_SCREEN_OFF: opens the lock screen in a new task.
 */
public class LockScreenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			Intent lock = new Intent(context, LockScreenActivity.class);
			// A receiver's context is not an activity, so starting one from it needs a new task.
			lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lock);
		}
	}
}
