/*
 * Shows an animated splash screen while an interstitial ad loads, then opens the lock settings
 * screen. onCreate starts the frame animation, requests the ad and posts a task to run after 5000
 * ms. That task shows the ad if it has loaded, and the ad's close callback then opens settings. If
 * the ad has not loaded, the task opens settings at once. The handler field is shared with
 * onDestroy so the pending task can be cancelled.
 */
package com.telmelio.screen.lock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.dravinor.gameland.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Loading extends Activity {
	ImageView loadingView;
	InterstitialAd mInterstitialAd;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_activity);

		loadingView = (ImageView) findViewById(R.id.load_anim);
		loadingView.setBackgroundResource(R.drawable.loading_animation);

		// The cast needs loading_animation to be an animation-list drawable; any other drawable
		// type throws ClassCastException here.
		AnimationDrawable loadingAnimation = (AnimationDrawable) loadingView.getBackground();
		loadingAnimation.start();

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// A new request is made because an interstitial can be shown only once per load.
				requestNewInterstitial();
				startActivity(new Intent(Loading.this,
						LockSettingActivity.class));
				finish();
			}

		});

		// After the splash delay, show the interstitial if ready, otherwise go straight to settings
		handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					startActivity(new Intent(Loading.this,
							LockSettingActivity.class));
					finish();
				}
			}
		}, 5000);

	}

	@Override
	protected void onDestroy() {
		// A splash closed before the delay opens nothing.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
}
