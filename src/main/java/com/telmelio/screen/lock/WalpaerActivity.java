/*
 * Lets the user pick one of nine backgrounds. Tapping button bgN saves N under the key
 * "selecttheme" in the private "SettingPreference" preferences, shows a confirmation toast and
 * closes the activity. onCreate must run before any click, because it creates the shared prefs and
 * editor and registers this activity as the listener for every button.
 */
package com.telmelio.screen.lock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.dravinor.gameland.R;

public class WalpaerActivity extends Activity implements OnClickListener {

	/**
	 * Both are set in onCreate and used by onClick, and the same editor is reused for whichever
	 * button is tapped.
	 */
	SharedPreferences prefs;
	Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_walpaer);
		// Code that reads the chosen background must use this same file name and the key
		// "selecttheme" to see the value stored here.
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		editor = prefs.edit();

		Button bg1 = (Button) findViewById(R.id.bg1);
		Button bg2 = (Button) findViewById(R.id.bg2);
		Button bg3 = (Button) findViewById(R.id.bg3);
		Button bg4 = (Button) findViewById(R.id.bg4);
		Button bg5 = (Button) findViewById(R.id.bg5);
		Button bg6 = (Button) findViewById(R.id.bg6);
		Button bg7 = (Button) findViewById(R.id.bg7);
		Button bg8 = (Button) findViewById(R.id.bg8);
		Button bg9 = (Button) findViewById(R.id.bg9);

		Toast.makeText(WalpaerActivity.this, "Tap to select Background",
				Toast.LENGTH_SHORT).show();

		// All nine buttons share one listener, so onClick tells them apart only by view id.
		bg1.setOnClickListener(this);
		bg2.setOnClickListener(this);
		bg3.setOnClickListener(this);
		bg4.setOnClickListener(this);
		bg5.setOnClickListener(this);
		bg6.setOnClickListener(this);
		bg7.setOnClickListener(this);
		bg8.setOnClickListener(this);
		bg9.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Each case stores the number in its button's id, for example bg4 stores 4, so valid
		// values run from 1 to 9.
		switch (v.getId()) {
		case R.id.bg1:
			editor.putInt("selecttheme", 1);
			// commit writes to storage synchronously, so the value is saved before finish closes
			// the activity.
			editor.commit();
			// The toast uses the application context rather than this activity, which finish
			// closes right after.
			Toast.makeText(getApplicationContext(),
					"Background Selected",
					Toast.LENGTH_LONG).show();
			finish();
			break;
		case R.id.bg2:
			editor.putInt("selecttheme", 2);
			editor.commit();
			Toast.makeText(getApplicationContext(),
					"Background Selected",
					Toast.LENGTH_LONG).show();
			finish();
			break;
		case R.id.bg3:
			editor.putInt("selecttheme", 3);
			editor.commit();
			Toast.makeText(getApplicationContext(),
					"Background Selected",
					Toast.LENGTH_LONG).show();
			finish();
			break;
		case R.id.bg4:
			editor.putInt("selecttheme", 4);
			editor.commit();
			Toast.makeText(getApplicationContext(),
					"Background Selected",
					Toast.LENGTH_LONG).show();
			finish();
			break;
		case R.id.bg5:
			editor.putInt("selecttheme", 5);
			editor.commit();
			Toast.makeText(getApplicationContext(),
					"Background Selected",
					Toast.LENGTH_LONG).show();
			finish();
			break;
		case R.id.bg6:
			editor.putInt("selecttheme", 6);
			editor.commit();
			Toast.makeText(getApplicationContext(),
					"Background Selected",
					Toast.LENGTH_LONG).show();
			finish();
			break;
		case R.id.bg7:
			editor.putInt("selecttheme", 7);
			editor.commit();
			Toast.makeText(getApplicationContext(),
					"Background Selected",
					Toast.LENGTH_LONG).show();
			finish();
			break;
		case R.id.bg8:
			editor.putInt("selecttheme", 8);
			editor.commit();
			Toast.makeText(getApplicationContext(),
					"Background Selected",
					Toast.LENGTH_LONG).show();
			finish();
			break;
		case R.id.bg9:
			editor.putInt("selecttheme", 9);
			editor.commit();
			Toast.makeText(getApplicationContext(),
					"Background Selected",
					Toast.LENGTH_LONG).show();
			finish();
			break;
		// Clicks from any other view change nothing and leave the activity open.
		default:
			break;
		}
	}

	/**
	 * Only calls super and adds no behavior, like onBackPressed below.
	 */
	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
