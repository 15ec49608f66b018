/*
 * Checks LockScreenServices over its lifetime: once created it leaves the keyguard disabled and a
 * screen-off broadcast opens LockScreenActivity as a new task; once destroyed the same broadcast
 * starts nothing. Broadcasts are delivered through the main looper, so each send is followed by
 * idling it.
 */
package com.telmelio.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServicesTest {

	@Test
	public void disablesKeyguardAndOpensLockScreenOnScreenOffUntilDestroyed() {
		Application app = RuntimeEnvironment.getApplication();
		ServiceController<LockScreenServices> service = Robolectric.buildService(LockScreenServices.class).create();
		KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		// The assertion below expects the keyguard lock obtained here to report disabled once the
		// service has been created.
		ShadowKeyguardManager.ShadowKeyguardLock lock = Shadow.extract(keyguard.newKeyguardLock("test"));
		assertFalse(lock.isEnabled());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// The broadcast reaches the registered receiver only when the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
		// Masking isolates the NEW_TASK bit, so other flags may be set too; it is needed to start
		// an activity from a context that is not an activity.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		// Destroying must unregister the receiver; otherwise the second broadcast would open
		// another lock screen.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
