/*
 * Settings screen reached from the splash. It reads the sound, LockScreen and imageUri preferences
 * and links three entries to the PIN screen, the wallpaper screen and the store rating page. Back
 * opens a dialog offering to exit, stay or open the developer's store page. Destroying the screen
 * starts LockScreenServices, so the lock service is running again after settings are left.
 */
package com.telmelio.screen.lock;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.dravinor.gameland.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("deprecation")
public class LockSettingActivity extends PreferenceActivity {

	SharedPreferences preferences;
	boolean sound;
	boolean lockScreen;

	Intent intent;

	Context cn;
	private static int RESULT_LOAD_IMAGE = 1;
	String imageUri;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cn = this;

		// With a custom layout, PreferenceActivity needs ads_in_prefs to hold a ListView with the
		// id android.R.id.list; the banner lookup in InitAdmobBanner also needs this layout set
		// first.
		addPreferencesFromResource(R.xml.preferance);
		setContentView(R.layout.ads_in_prefs);
		InitAdmobBanner();
		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		sound = preferences.getBoolean("sound", true);
		lockScreen = preferences.getBoolean("LockScreen", true);
		imageUri = preferences.getString("imageUri", null);

		// findPreference returns null for a key missing from preferance.xml, and the listener
		// calls below would then throw, so these keys must match the XML.
		Preference changekey = findPreference("changekey");
		Preference rateapp = findPreference("rateapp");
		Preference background = findPreference("background");

		changekey.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				startActivity(new Intent(LockSettingActivity.this, PinCodeActivity.class));
				return false;
			}
		});

		background.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				startActivity(new Intent(LockSettingActivity.this, WalpaerActivity.class));
				return false;
			}
		});

		rateapp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				final String appPackageName = getPackageName();
				// The market: scheme opens the store app; when no activity handles it,
				// ActivityNotFoundException is caught and the web page opens instead.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
				}
				return false;
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Runs on every destroy, not only after the exit dialog; starting a service that is
		// already running only delivers the intent again.
		intent = new Intent(LockSettingActivity.this, LockScreenServices.class);
		startService(intent);
		finish();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		backpressFunction();
	}

	void backpressFunction() {
		try {
			// Any exception while building or showing the dialog is caught and dropped, and Back
			// then does nothing.
			AlertDialog alertDialog = new AlertDialog.Builder(LockSettingActivity.this).create();

			alertDialog.setTitle("Do you want to exit!");
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					// Closes the screen; onDestroy then starts the service.
					finish();
				}
			});
			// The empty handler still closes the dialog, since a dialog button click dismisses it
			// by default.
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "More Apps", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					try {
						// Uses the same store-app-then-web fallback as the rating entry.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://developer?id=EXAMPLE+STUDIO")));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("https://play.google.com/store/apps/developer?id=EXAMPLE+STUDIO")));
					}
				}
			});

			alertDialog.show();

		} catch (Exception e) {
		}

	}

	public void InitAdmobBanner() {
		AdView mAd = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAd.loadAd(adRequest);

	}

}
