/*
 * Lets the user turn PIN protection on or off and save a four-character code in
 * "SettingPreference". Toggling the checkbox writes the "checkbox" flag at once and shows or hides
 * the code field and OK button. OK stores "code", shows an interstitial if one is loaded and
 * closes the screen. LockScreenActivity reads the same flag to decide whether a swipe unlocks.
 */
package com.telmelio.screen.lock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.dravinor.gameland.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PinCodeActivity extends Activity implements CompoundButton.OnCheckedChangeListener {
	EditText mypin;
	Button ok;
	CheckBox openscreenlock;
	Boolean mPinEnabled;
	SharedPreferences prefs;
	InterstitialAd mInterstitialAd;

	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepin);

		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		openscreenlock = (CheckBox) findViewById(R.id.checkBox1);
		mypin = (EditText) findViewById(R.id.mypin);
		ok = (Button) findViewById(R.id.code);
		openscreenlock.setOnCheckedChangeListener(this);

		mPinEnabled = prefs.getBoolean("checkbox", false);
		// The listener is already attached, so this writes the flag again and updates visibility
		// only when the saved value differs from the layout's initial state; the explicit branch
		// further down covers the case where it does not fire.
		openscreenlock.setChecked(mPinEnabled);
		InitAdmobBanner();

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}

		});

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the length is checked: "1234" and "12a4" pass, "123" shows the toast.
				if (mypin.getText().toString().length() != 4) {
					Toast.makeText(getApplicationContext(), "Enter 4 Digit Code", Toast.LENGTH_SHORT).show();
				} else {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("code", mypin.getText().toString());
					// commit writes the value synchronously, so it is stored before finish runs.
					editor.commit();

					// finish runs whether or not the ad shows, so the screen closes beneath the
					// ad.
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}

					finish();

				}
			}
		});

		// Visibility is set here because onCheckedChanged may not have run for the saved value.
		if (prefs.getBoolean("checkbox", false) == false) {
			openscreenlock.setChecked(false);
			mypin.setVisibility(View.GONE);
			ok.setVisibility(View.GONE);

		} else {
			openscreenlock.setChecked(true);
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Only checkBox1 has this listener, so the default branch is never reached.
		switch (buttonView.getId()) {
		case R.id.checkBox1:

			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("checkbox", isChecked);
			editor.commit();

			if (isChecked) {
				mypin.setVisibility(View.VISIBLE);
				ok.setVisibility(View.VISIBLE);

			} else {

				mypin.setVisibility(View.GONE);
				ok.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back is blocked while PIN protection is enabled
		if (prefs.getBoolean("checkbox", false) == false) {

			// With protection on, the screen can be left only through OK with a four-character
			// code, or by unchecking the box first.
			super.onBackPressed();
		}
	}

	public void InitAdmobBanner() {
		AdView mAd = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAd.loadAd(adRequest);
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

}
