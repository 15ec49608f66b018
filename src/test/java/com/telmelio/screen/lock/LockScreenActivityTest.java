/*
 * Exercises LockScreenActivity under Robolectric: the clock and date it shows, swipe unlocking
 * with or without sound, the PIN keypad when protection is on, and how call state stops and starts
 * LockScreenServices. Each test writes its inputs before the activity is built: the default
 * preferences' sound flag, and checkbox and code in the SettingPreference file. Robolectric gives
 * each test a fresh application, so preferences written in one test do not reach another.
 */
package com.telmelio.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dravinor.gameland.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

	/**
	 * The test application, whose preferences and telephony service the activity reads.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Runs before each test because the unlock sound's MediaPlayer needs media info to prepare and
	 * play; 200 is its duration in ms and 0 its preparation delay.
	 */
	@Before
	public void setUp() {
		// The host's part: Robolectric has media for the unlock sound only when given its info.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	@Test
	public void withoutPinShowsClockAndSwipeUnlocksWithSound() {
		LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
		ViewPager pager = (ViewPager) lock.findViewById(R.id.pager);
		// Page 1 is where the screen opens; moving to page 0 is the unlock swipe tested below.
		assertEquals(1, pager.getCurrentItem());
		// Expects a 12-hour clock with a leading zero: hours 01 to 12, minutes 00 to 59, e.g.
		// 09:05.
		assertTrue(((TextView) lock.findViewById(R.id.textView1)).getText().toString()
				.matches("(0[1-9]|1[0-2]):[0-5][0-9]"));
		Calendar now = Calendar.getInstance();
		// Builds the expected text from the same arrays: DAY_OF_WEEK runs 1 to 7 from Sunday,
		// hence the -1, and MONTH is already 0-based; e.g. a Monday that is day 5 of the third
		// month gives days[1] + " " + mon[2] + "-5-" and the year.
		String date = context.getResources().getStringArray(R.array.days)[now.get(Calendar.DAY_OF_WEEK) - 1] + " "
				+ context.getResources().getStringArray(R.array.mon)[now.get(Calendar.MONTH)] + "-"
				+ now.get(Calendar.DAY_OF_MONTH) + "-" + now.get(Calendar.YEAR);
		assertEquals(date, ((TextView) lock.findViewById(R.id.textView2)).getText().toString());
		assertNotNull(lock.findViewById(R.id.textView3).getAnimation());

		// Back sent as a full down and up pair must not finish the lock screen.
		lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(lock.isFinishing());

		pager.setCurrentItem(0);
		// mediaPlayer is static on LockScreenActivity, so the test reads it from the class, not
		// the instance.
		assertTrue(LockScreenActivity.mediaPlayer.isPlaying());
		assertTrue(lock.isFinishing());
	}

	@Test
	public void swipeUnlocksSilentlyWhenSoundIsOff() {
		// commit() writes synchronously, so the flag is in place before the activity reads it
		// during setup.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sound", false).commit();
		LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
		((ViewPager) lock.findViewById(R.id.pager)).setCurrentItem(0);
		assertFalse(LockScreenActivity.mediaPlayer.isPlaying());
		assertTrue(lock.isFinishing());
	}

	@Test
	public void withPinSwipeStaysAndKeypadUnlocksWithSavedCode() {
		// Protection on with the saved code 1234, in the same file the activity reads.
		context.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).edit().putBoolean("checkbox", true)
				.putString("code", "1234").commit();
		LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
		((ViewPager) lock.findViewById(R.id.pager)).setCurrentItem(0);
		// Lets anything the swipe posted to the main looper run before checking that the screen
		// stayed open.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(lock.isFinishing());
		assertEquals(View.VISIBLE, lock.findViewById(R.id.rv).getVisibility());

		TextView status = (TextView) lock.findViewById(R.id.statusMessage);
		// Three digits are not yet a full code, so no status may appear.
		press(lock, R.id.button9, R.id.button9, R.id.button9);
		assertEquals("", status.getText().toString());
		press(lock, R.id.button9);
		// The fourth digit completes 9999, which differs from the saved 1234.
		assertEquals("Wrong PIN", status.getText().toString());
		assertEquals(Color.RED, status.getCurrentTextColor());
		assertEquals("8", ((TextView) lock.findViewById(R.id.pinBox3)).getText().toString());

		// One delete after the failed attempt must empty the first box and clear the status, so
		// the next four digits form a new attempt.
		press(lock, R.id.buttonDeleteBack);
		assertEquals("", ((TextView) lock.findViewById(R.id.pinBox0)).getText().toString());
		assertEquals("", status.getText().toString());
		// Finishing must wait for the fourth digit.
		press(lock, R.id.button1, R.id.button2, R.id.button3);
		assertFalse(lock.isFinishing());
		press(lock, R.id.button4);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void keypadUnlocksWith0000WhenNoCodeWasSaved() {
		// Only the checkbox is set and no code is stored, so the keypad must accept 0000.
		context.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).edit().putBoolean("checkbox", true).commit();
		LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
		press(lock, R.id.button0, R.id.button0, R.id.button0, R.id.button0);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void ringingStopsLockServiceAndCallEndStartsItAgain() {
		ActivityController<LockScreenActivity> lock = Robolectric.buildActivity(LockScreenActivity.class).setup();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Drops any service starts recorded during setup, so the next started service checked
		// below is the one caused by the call ending.
		app.clearStartedServices();
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		// The shadow TelephonyManager tells registered listeners of the new state, which is how
		// the activity hears of the call.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(LockScreenServices.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(LockScreenServices.class.getName(), app.getNextStartedService().getComponent().getClassName());

		// A destroyed lock screen listens no more.
		lock.destroy();
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		// Null means destroy removed the listener; before it, ringing did stop the service.
		assertNull(app.getNextStoppedService());
	}

	/**
	 * Clicks each view id in the given order, as a user tapping keys.
	 */
	private static void press(LockScreenActivity lock, int... keys) {
		for (int key : keys) {
			lock.findViewById(key).performClick();
		}
	}
}
