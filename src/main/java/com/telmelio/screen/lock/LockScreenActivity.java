/*
 * Runs the custom lock screen: a ViewPager opened on page 1, over a background chosen from saved
 * settings, with a banner ad. Selecting another page closes the activity, and plays an unlock
 * sound if sound is on, but only while the "checkbox" flag written by PinCodeActivity is false.
 * Each resume starts LockScreenServices. A call-state listener stops that service while the phone
 * rings and starts it again when calls go idle. onDestroy unregisters the listener.
 */
package com.telmelio.screen.lock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dravinor.gameland.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("unused")
public class LockScreenActivity extends SherlockFragmentActivity {

	ActionBar actionBar;
	/**
	 * Static and so shared by every instance; onCreate releases any earlier player before creating
	 * a new one, so a re-created lock screen holds only one player.
	 */
	static MediaPlayer mediaPlayer;
	private ViewPager viewPager;
	/**
	 * Static like prefs so the page-change listener reads the values onCreate last loaded.
	 */
	static boolean sound;
	SharedPreferences preferences;
	static SharedPreferences prefs;
	Intent intent;
	@SuppressWarnings("deprecation")
	ImageView backGround;
	PhoneListner listner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		InitAdmobBanner();

		backGround = (ImageView) findViewById(R.id.imgBackground);
		// Two stores are read: "SettingPreference" holds the PIN flag and theme number, while the
		// default preferences hold the sound switch.
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		sound = preferences.getBoolean("sound", true);
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(LockScreenActivity.this, R.raw.unlock_sound);

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
		// Starting on page 1 means a swipe to page 0 or to page 2 both fire onPageSelected.
		viewPager.setCurrentItem(1);
		// Swiping away from the middle page unlocks, unless a PIN is required
		ViewPager.OnPageChangeListener simpleonpagechangelistener = new ViewPager.SimpleOnPageChangeListener() {

			public void onPageSelected(int position) {
				// With the flag false, any page change unlocks. With it true, a swipe does nothing
				// here.
				if (prefs.getBoolean("checkbox", false) == false) {

					if (sound) {
						mediaPlayer.start();
					}
					finish();
				}
			}
		};
		viewPager.setOnPageChangeListener(simpleonpagechangelistener);

		// Theme values 1 to 9 map to bg1 to bg9, so a stored 4 shows bg4, and a missing key counts
		// as 1. Any other value leaves the layout's own image.
		if (prefs.getInt("selecttheme", 1) == 1) {
			backGround.setImageResource(R.drawable.bg1);
		} else if (prefs.getInt("selecttheme", 1) == 2) {
			backGround.setImageResource(R.drawable.bg2);

		} else if (prefs.getInt("selecttheme", 1) == 3) {
			backGround.setImageResource(R.drawable.bg3);

		} else if (prefs.getInt("selecttheme", 1) == 4) {
			backGround.setImageResource(R.drawable.bg4);

		} else if (prefs.getInt("selecttheme", 1) == 5) {
			backGround.setImageResource(R.drawable.bg5);

		} else if (prefs.getInt("selecttheme", 1) == 6) {
			backGround.setImageResource(R.drawable.bg6);

		} else if (prefs.getInt("selecttheme", 1) == 7) {
			backGround.setImageResource(R.drawable.bg7);

		} else if (prefs.getInt("selecttheme", 1) == 8) {
			backGround.setImageResource(R.drawable.bg8);

		} else if (prefs.getInt("selecttheme", 1) == 9) {
			backGround.setImageResource(R.drawable.bg9);

		}

		listner = new PhoneListner();
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(listner, PhoneStateListener.LISTEN_CALL_STATE);

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onResume() {
		// A service that is already running is not created again by startService, so calling this
		// on every resume does not repeat its onCreate.
		intent = new Intent(LockScreenActivity.this, LockScreenServices.class);
		startService(intent);
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)

	{
		// Skipping super for Back means the press is not tracked, so Back does not close the lock
		// screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			return false;

		}

		return super.onKeyDown(keyCode, event);
	}

	private class PhoneListner extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				// The intent field is shared with onResume; both build an intent for the same
				// service.
				intent = new Intent(getBaseContext(), LockScreenServices.class);
				startService(intent);

				break;

			case TelephonyManager.CALL_STATE_RINGING:

				// stopService matches only the target service, so whichever intent was built last
				// stops it; this removes the screen-off receiver while the phone rings.
				stopService(intent);
				break;

			default:
				break;
			}
			super.onCallStateChanged(state, incomingNumber);

		}
	}

	@Override
	protected void onDestroy() {
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(listner, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	public void InitAdmobBanner() {
		AdView mAd = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAd.loadAd(adRequest);
	}
}
