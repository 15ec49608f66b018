/*
 * Tests PinCodeActivity, where a check box turns PIN protection on and off and a text field with
 * an OK view saves the code. Every change is read back from the SettingPreference file that the
 * lock screen also reads. setUp builds a fresh activity before each test and finds the check box,
 * the code field and the preferences.
 */
package com.telmelio.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dravinor.gameland.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinCodeActivityTest {

	private PinCodeActivity pin;
	private SharedPreferences prefs;
	private CheckBox protection;
	/**
	 * Hidden until protection is ticked, and shown and hidden together with the OK view.
	 */
	private EditText code;

	@Before
	public void setUp() {
		pin = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
		prefs = pin.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
		protection = (CheckBox) pin.findViewById(R.id.checkBox1);
		code = (EditText) pin.findViewById(R.id.mypin);
	}

	@Test
	public void tickingSavesProtectionAndShowsCodeField() {
		assertEquals(View.GONE, code.getVisibility());
		// performClick toggles the box, and the new state must be written at once.
		protection.performClick();
		assertTrue(prefs.getBoolean("checkbox", false));
		assertEquals(View.VISIBLE, code.getVisibility());
		assertEquals(View.VISIBLE, pin.findViewById(R.id.code).getVisibility());

		protection.performClick();
		// A default of true makes this fail unless false was actually stored.
		assertFalse(prefs.getBoolean("checkbox", true));
		assertEquals(View.GONE, code.getVisibility());
		assertEquals(View.GONE, pin.findViewById(R.id.code).getVisibility());
	}

	@Test
	public void okStoresOnlyAFourDigitCode() {
		protection.performClick();
		// Three digits are one short, so OK must refuse with a toast and store nothing.
		code.setText("123");
		pin.findViewById(R.id.code).performClick();
		assertEquals("Enter 4 Digit Code", ShadowToast.getTextOfLatestToast());
		// A null default shows that no code key was written at all.
		assertNull(prefs.getString("code", null));
		assertFalse(pin.isFinishing());

		// Four digits are accepted, saved as typed, and the screen closes.
		code.setText("4321");
		pin.findViewById(R.id.code).performClick();
		assertEquals("4321", prefs.getString("code", null));
		assertTrue(pin.isFinishing());
	}

	@Test
	public void backIsIgnoredWhileProtectionIsOn() {
		protection.performClick();
		// With protection on, back must not leave the screen.
		pin.onBackPressed();
		assertFalse(pin.isFinishing());

		protection.performClick();
		pin.onBackPressed();
		assertTrue(pin.isFinishing());
	}
}
