/*
 * Checks the Loading splash: its load_anim background animation runs as soon as it is set up, and
 * at the five-second mark, not before, it starts LockSettingActivity and finishes itself.
 */
package com.telmelio.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;

import com.dravinor.gameland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

	@Test
	public void splashAnimatesThenOpensSettingsAfterFiveSeconds() {
		// Time is read before setup so the 4990 ms below is measured from when Loading was
		// created, not from after setup.
		long start = SystemClock.uptimeMillis();
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		assertTrue(((AnimationDrawable) loading.findViewById(R.id.load_anim).getBackground()).isRunning());

		// Idles to 10 ms short of five seconds after start; e.g. if setup took 30 ms this idles
		// 4960 ms, and nothing may be started yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 4990 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(loading).getNextStartedActivity());
		assertFalse(loading.isFinishing());

		// These last 10 ms reach the five-second mark, which must fire the delayed launch and the
		// finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertEquals(LockSettingActivity.class.getName(),
				shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
		assertTrue(loading.isFinishing());
	}
}
