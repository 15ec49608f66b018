/*
 * Tests the LockSettingActivity preference list and its exit dialog under Robolectric. setUp
 * builds the activity, makes unresolvable intents throw as on a device, and installs viewers for
 * http and https so link clicks succeed. A test installs a market viewer to make the rate and
 * more-apps links switch to their market form. Helpers click rows by key, press back and return
 * the latest dialog, click dialog buttons and then idle the looper, and read the next started
 * activity.
 */
package com.telmelio.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LockSettingActivityTest {

	/**
	 * Kept so a test can destroy the activity and check what it starts during teardown.
	 */
	private ActivityController<LockSettingActivity> controller;
	private LockSettingActivity settings;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(LockSettingActivity.class).setup();
		settings = controller.get();
		// Like a device, an intent that nothing handles throws ActivityNotFoundException.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		handleLinks("http");
		handleLinks("https");
	}

	@Test
	public void listsItemsAndOpensPinAndBackgroundScreens() {
		ListAdapter items = settings.getListView().getAdapter();
		String[] titles = { "Change PIN", "Background", "Sound", "Rate app" };
		// The count is checked first, so an extra or missing row fails before titles are compared.
		assertEquals(titles.length, items.getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((Preference) items.getItem(i)).getTitle());
		}

		// Rows are found by preference key, not by list position, so reordering the list does not
		// break these calls.
		click("changekey");
		assertEquals(PinCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
		click("background");
		assertEquals(WalpaerActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void soundTogglesTheDefaultPreference() {
		click("sound");
		// Opposite defaults make each check fail if the key was never written: the first click
		// stores false, the second true.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("sound", true));
		click("sound");
		assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("sound", false));
	}

	@Test
	public void rateAppOpensWebPageWithoutMarketAndMarketPageWithIt() {
		// Only http and https have viewers so far, so the activity must fall back to the web link.
		click("rateapp");
		assertEquals("http://play.google.com/store/apps/details?id=com.dravinor.gameland", nextStarted().getDataString());
		// With a market viewer installed, the next click resolves to the market form.
		handleLinks("market");
		click("rateapp");
		assertEquals("market://details?id=com.dravinor.gameland", nextStarted().getDataString());
	}

	@Test
	public void backAsksToExitAndYesClosesAndStartsLockService() {
		AlertDialog dialog = pressBack();
		assertEquals("Do you want to exit!", shadowOf(dialog).getTitle());
		// The neutral button is the more-apps link tested below.
		assertEquals("More Apps", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());

		// Negative only dismisses the dialog; the activity stays open.
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(settings.isFinishing());

		click(pressBack(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(settings.isFinishing());
		// The started service is read after destroy, so a start made during teardown is counted as
		// well.
		controller.destroy();
		assertEquals(LockScreenServices.class.getName(),
				shadowOf(settings).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void moreAppsOpensDeveloperWebPageWithoutMarketAndMarketPageWithIt() {
		click(pressBack(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("https://play.google.com/store/apps/developer?id=EXAMPLE+STUDIO", nextStarted().getDataString());
		handleLinks("market");
		click(pressBack(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("market://developer?id=EXAMPLE+STUDIO", nextStarted().getDataString());
		// Following the more-apps link must leave the settings screen open.
		assertFalse(settings.isFinishing());
	}

	/**
	 * Clicks every row whose preference key equals key; a key with no row clicks nothing and fails
	 * only later, in the asserts.
	 */
	private void click(String key) {
		ListAdapter items = settings.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if (key.equals(((Preference) items.getItem(i)).getKey())) {
				shadowOf(settings.getListView()).performItemClick(i);
			}
		}
	}

	private AlertDialog pressBack() {
		// Calls onBackPressed directly and casts the most recent dialog Robolectric recorded, so
		// back must show an AlertDialog.
		settings.onBackPressed();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Button handlers may post work, so the looper is idled before the caller checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent nextStarted() {
		// Each call takes one recorded start off the queue, so repeated calls return successive
		// starts and then null.
		return shadowOf(settings).getNextStartedActivity();
	}

	/** Installs a viewer for links of this scheme, as a browser or app store would. */
	private static void handleLinks(String scheme) {
		// The viewer's package is "viewer." plus the scheme, so each scheme gets its own
		// component; addActivityIfNotPresent adds it only once.
		ComponentName viewer = new ComponentName("viewer." + scheme, "Viewer");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(viewer);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		// Intents passed to startActivity resolve only against filters that carry
		// CATEGORY_DEFAULT.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		packages.addIntentFilterForActivity(viewer, filter);
	}
}
