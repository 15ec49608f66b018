/*
 * Checks all nine WalpaerActivity background buttons end to end: a click on the button at index i
 * stores i + 1 as selecttheme, shows a toast and finishes, and a lock screen built afterwards
 * shows the matching drawable. A fresh pair of activities is built for each button because each
 * click finishes its screen.
 */
package com.telmelio.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import com.dravinor.gameland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalpaerActivityTest {

	@Test
	public void eachButtonStoresItsBackgroundAndTheLockScreenShowsIt() {
		// Buttons and drawables are paired by index, so both arrays must stay in the same order.
		int[] buttons = { R.id.bg1, R.id.bg2, R.id.bg3, R.id.bg4, R.id.bg5, R.id.bg6, R.id.bg7, R.id.bg8, R.id.bg9 };
		int[] backgrounds = { R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5,
				R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9 };
		for (int i = 0; i < buttons.length; i++) {
			WalpaerActivity walpaer = Robolectric.buildActivity(WalpaerActivity.class).setup().get();
			walpaer.findViewById(buttons[i]).performClick();
			// Themes are numbered from 1, e.g. index 0 (bg1) stores 1; the 0 here is only the
			// default returned when nothing was stored.
			assertEquals(i + 1, walpaer.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).getInt("selecttheme", 0));
			assertEquals("Background Selected", ShadowToast.getTextOfLatestToast());
			assertTrue(walpaer.isFinishing());

			LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
			ImageView background = (ImageView) lock.findViewById(R.id.imgBackground);
			// getCreatedFromResId gives the resource the image's drawable was loaded from.
			assertEquals(backgrounds[i], shadowOf(background.getDrawable()).getCreatedFromResId());
		}
	}
}
