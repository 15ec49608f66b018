/*
 * Builds a four-box PIN keypad that finishes the hosting activity once the digits typed so far
 * equal a PIN read from LockScreenActivity's shared preferences. onCreateView inflates the layout
 * and reads two preferences: one decides whether the keypad container is shown, the other holds
 * the stored PIN. It then wires one listener for each of the ten digit keys and one for the delete
 * key. Every digit listener runs the same steps on the fragment's shared fields: vibrate, append
 * its digit to userEntered, compare with userPin, count non-matching presses toward a red status
 * message, and fill the next empty box. The delete listener is the only code that resets the
 * entry, the boxes, the status text and the counter.
 */
package com.telmelio.screen.lock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dravinor.gameland.R;

public class TabFragment1 extends SherlockFragment {
	
	Button buttonExit, button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, button10, buttonDelete;
	boolean keyPadLockedFlag;
	TextView titleView, pinBox0, pinBox1, pinBox2, pinBox3, statusView;
	/**
	 * Stored PIN read in onCreateView; compared with equals, so both the digits and the length
	 * must match exactly.
	 */
	String userPin;
	Context appContext;
	/**
	 * Used only as the number of non-matching presses before the wrong-PIN message; the four boxes
	 * themselves are fixed views.
	 */
	final int PIN_LENGTH = 4;
	/**
	 * Digits typed since the last delete; each digit press adds one character, and only the delete
	 * listener clears it.
	 */
	String userEntered;
	TextView[] pinBoxArray;
	/**
	 * Digit presses since the last delete that did not produce a match; once it reaches PIN_LENGTH
	 * the status view shows the red message.
	 */
	int count = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the keypad layout.
		View v = inflater.inflate(R.layout.fragmenttab1 , container, false);

		RelativeLayout rv = (RelativeLayout) v.findViewById(R.id.rv);

		// With "checkbox" absent or false, the keypad container is made INVISIBLE, so it keeps its
		// layout space. The listeners below are still wired either way. This line reads the static
		// prefs, so they must be set before this view is created.
		boolean pinRequired = LockScreenActivity.prefs.getBoolean("checkbox", false);

		if (!pinRequired) {
			rv.setVisibility(View.INVISIBLE);
		}
		final Vibrator vib = (Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);

		// When no "code" is stored, the PIN falls back to "0000", so pressing 0 four times matches
		// on the fourth press.
		userPin = LockScreenActivity.prefs.getString("code", "0000");
		userEntered = "";
		// Get handles to all the buttons and apply the custom font.
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "XpressiveBold.ttf" );

		button0 = (Button)v.findViewById(R.id.button0);
		button0.setTypeface(font);
		button1 = (Button)v.findViewById(R.id.button1);
		button1.setTypeface(font);
		button2 = (Button)v.findViewById(R.id.button2);
		button2.setTypeface(font);
		button3 = (Button)v.findViewById(R.id.button3);
		button3.setTypeface(font);
		button4 = (Button)v.findViewById(R.id.button4);
		button4.setTypeface(font);
		button5 = (Button)v.findViewById(R.id.button5);
		button5.setTypeface(font);
		button6 = (Button)v.findViewById(R.id.button6);
		button6.setTypeface(font);
		button7 = (Button)v.findViewById(R.id.button7);
		button7.setTypeface(font);
		button8 = (Button)v.findViewById(R.id.button8);
		button8.setTypeface(font);
		button9 = (Button)v.findViewById(R.id.button9);
		button9.setTypeface(font);
		buttonDelete = (Button)v.findViewById(R.id.buttonDeleteBack);
		buttonDelete.setTypeface(font);

		pinBox0 = (TextView)v.findViewById(R.id.pinBox0);
		pinBox1 = (TextView)v.findViewById(R.id.pinBox1);
		pinBox2 = (TextView)v.findViewById(R.id.pinBox2);
		pinBox3 = (TextView)v.findViewById(R.id.pinBox3);

		// The boxes must start empty, because the digit listeners find the next slot by looking
		// for the first box whose text is "".
		pinBox0.setText("");
		pinBox1.setText("");
		pinBox2.setText("");
		pinBox3.setText("");

		statusView = (TextView)v.findViewById(R.id.statusMessage);
		statusView.setTypeface(font);


		// Each digit listener follows this exact sequence; the other nine differ only in the
		// character they append.
		button0.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {  
				// A 40 ms haptic tick on every digit press, given before the comparison runs.
				vib.vibrate(40);
				userEntered += "0";
				// The check runs after every append, so a match can happen on whichever press
				// makes the running string equal the PIN. With PIN "1234", the presses 1, 2, 3, 4
				// give "1", "12", "123", "1234", and only the fourth one matches.
				if (userEntered.equals(userPin)) {

					if (LockScreenActivity.sound) {
						// The shared player is started only when LockScreenActivity's static sound
						// flag is set. Finishing the activity afterwards closes the screen that
						// hosts this keypad.
						LockScreenActivity.mediaPlayer.start();
					}
					getActivity().finish();

				}
				else {
					// Example with PIN "1234": the presses 1, 2, 3, 5 raise count to 3 after the
					// third press and to 4 after "1235", which shows the message. Prefix presses
					// that later lead to a match still add to count.
					count++;
					if (count >= PIN_LENGTH) {
						statusView.setTextColor(Color.RED);
						// Nothing in the digit listeners clears this text; it stays until the
						// delete key is pressed.
						statusView.setText("Wrong PIN");
					}
				}

				// The chain finds the first empty box and sets it and every box before it to "8";
				// the earlier boxes already hold "8", so only the new box changes. Once all four
				// are filled, no branch matches, so a fifth press leaves the boxes as they are
				// even though userEntered still grows.
				if (pinBox0.getText().toString().equals("")){
					pinBox0.setText("8");
				} else if (pinBox1.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
				} else if (pinBox2.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
				} else if (pinBox3.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
					pinBox3.setText("8");
				}

			}
		});

		// Same steps as the 0 key, appending "1".
		button1.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {  
				vib.vibrate(40);
				userEntered += "1";
				if (userEntered.equals(userPin)) {
					if (LockScreenActivity.sound) {
						LockScreenActivity.mediaPlayer.start();
					}
					getActivity().finish();
				}
				else {
					count++;
					if (count >= PIN_LENGTH) {
						statusView.setTextColor(Color.RED);
						statusView.setText("Wrong PIN");
					}
				}

				if (pinBox0.getText().toString().equals("")){
					pinBox0.setText("8");
				} else if (pinBox1.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
				} else if (pinBox2.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
				} else if (pinBox3.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
					pinBox3.setText("8");
				}

			}
		});

		// Same steps as the 0 key, appending "2".
		button2.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {  
				vib.vibrate(40);
				userEntered += "2";
				if (userEntered.equals(userPin)) {
					if (LockScreenActivity.sound) {
						LockScreenActivity.mediaPlayer.start();
					}
					getActivity().finish();
				}
				else {
					count++;
					if (count >= PIN_LENGTH) {
						statusView.setTextColor(Color.RED);
						statusView.setText("Wrong PIN");
					}
				}

				if (pinBox0.getText().toString().equals("")){
					pinBox0.setText("8");
				} else if (pinBox1.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
				} else if (pinBox2.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
				} else if (pinBox3.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
					pinBox3.setText("8");
				}

			}
		});

		// Same steps as the 0 key, appending "3".
		button3.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {  
				vib.vibrate(40);
				userEntered += "3";
				if (userEntered.equals(userPin)) {
					if (LockScreenActivity.sound) {
						LockScreenActivity.mediaPlayer.start();
					}
					getActivity().finish();
				}
				else {
					count++;
					if (count >= PIN_LENGTH) {
						statusView.setTextColor(Color.RED);
						statusView.setText("Wrong PIN");
					}
				}

				if (pinBox0.getText().toString().equals("")){
					pinBox0.setText("8");
				} else if (pinBox1.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
				} else if (pinBox2.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
				} else if (pinBox3.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
					pinBox3.setText("8");
				}

			}
		});

		// Same steps as the 0 key, appending "4".
		button4.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {  
				vib.vibrate(40);
				userEntered += "4";
				if (userEntered.equals(userPin)) {
					if (LockScreenActivity.sound) {
						LockScreenActivity.mediaPlayer.start();
					}
					getActivity().finish();
				}
				else {
					count++;
					if (count >= PIN_LENGTH) {
						statusView.setTextColor(Color.RED);
						statusView.setText("Wrong PIN");
					}
				}

				if (pinBox0.getText().toString().equals("")){
					pinBox0.setText("8");
				} else if (pinBox1.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
				} else if (pinBox2.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
				} else if (pinBox3.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
					pinBox3.setText("8");
				}

			}
		});

		// Same steps as the 0 key, appending "5".
		button5.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) { 
				vib.vibrate(40);
				userEntered += "5";
				if (userEntered.equals(userPin)) {
					if (LockScreenActivity.sound) {
						LockScreenActivity.mediaPlayer.start();
					}
					getActivity().finish();
				}
				else {
					count++;
					if (count >= PIN_LENGTH) {
						statusView.setTextColor(Color.RED);
						statusView.setText("Wrong PIN");
					}
				}

				if (pinBox0.getText().toString().equals("")) {
					pinBox0.setText("8");
				} else if (pinBox1.getText().toString().equals("")) {
					pinBox0.setText("8");
					pinBox1.setText("8");
				} else if (pinBox2.getText().toString().equals("")) {
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
				} else if (pinBox3.getText().toString().equals("")) {
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
					pinBox3.setText("8");
				}

			}
		});

		// Same steps as the 0 key, appending "6".
		button6.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {  
				vib.vibrate(40);
				userEntered += "6";
				if (userEntered.equals(userPin)) {
					if (LockScreenActivity.sound) {
						LockScreenActivity.mediaPlayer.start();
					}
					getActivity().finish();
				}
				else {
					count++;
					if (count >= PIN_LENGTH) {
						statusView.setTextColor(Color.RED);
						statusView.setText("Wrong PIN");
					}
				}

				if (pinBox0.getText().toString().equals("")){
					pinBox0.setText("8");
				} else if (pinBox1.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
				} else if (pinBox2.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
				} else if (pinBox3.getText().toString().equals("")){
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
					pinBox3.setText("8");
				}

			}
		});

		// Same steps as the 0 key, appending "7".
		button7.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {  
				vib.vibrate(40);
				userEntered += "7";
				if (userEntered.equals(userPin)) {
					if (LockScreenActivity.sound) {
						LockScreenActivity.mediaPlayer.start();
					}
					getActivity().finish();
				}
				else {
					count++;
					if (count >= PIN_LENGTH) {
						statusView.setTextColor(Color.RED);
						statusView.setText("Wrong PIN");
					}
				}

				if (pinBox0.getText().toString().equals("")) {
					pinBox0.setText("8");
				} else if (pinBox1.getText().toString().equals("")) {
					pinBox0.setText("8");
					pinBox1.setText("8");
				} else if (pinBox2.getText().toString().equals("")) {
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
				} else if (pinBox3.getText().toString().equals("")) {
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
					pinBox3.setText("8");
				}

			}
		});

		// Same steps as the 0 key, appending "8".
		button8.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				vib.vibrate(40);
				userEntered += "8";
				if (userEntered.equals(userPin)) {
					if (LockScreenActivity.sound) {
						LockScreenActivity.mediaPlayer.start();
					}
					getActivity().finish();
				}
				else {
					count++;
					if (count >= PIN_LENGTH) {
						statusView.setTextColor(Color.RED);
						statusView.setText("Wrong PIN");
					}
				}

				if (pinBox0.getText().toString().equals("")) {
					pinBox0.setText("8");
				} else if (pinBox1.getText().toString().equals("")) {
					pinBox0.setText("8");
					pinBox1.setText("8");
				} else if (pinBox2.getText().toString().equals("")) {
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
				} else if (pinBox3.getText().toString().equals("")) {
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
					pinBox3.setText("8");
				}
			}
		});

		// Same steps as the 0 key, appending "9".
		button9.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				vib.vibrate(40);
				userEntered += "9";
				if (userEntered.equals(userPin)) {
					if (LockScreenActivity.sound) {
						LockScreenActivity.mediaPlayer.start();
					}
					getActivity().finish();
				}
				else {
					count++;
					if (count >= PIN_LENGTH) {
						statusView.setTextColor(Color.RED);
						statusView.setText("Wrong PIN");
					}
				}

				if (pinBox0.getText().toString().equals("")) {
					pinBox0.setText("8");
				} else if (pinBox1.getText().toString().equals("")) {
					pinBox0.setText("8");
					pinBox1.setText("8");
				} else if (pinBox2.getText().toString().equals("")) {
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
				} else if (pinBox3.getText().toString().equals("")) {
					pinBox0.setText("8");
					pinBox1.setText("8");
					pinBox2.setText("8");
					pinBox3.setText("8");
				}
			}
		});
		// Delete clears the whole entry rather than one digit: the typed string, all four boxes
		// and the status text. It does not vibrate.
		buttonDelete.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				count++;
				// Emptying userEntered is what allows a new attempt to match, since any extra
				// digits make a four-digit PIN impossible to equal.
				userEntered = "";
				pinBox0.setText("");
				pinBox1.setText("");
				pinBox2.setText("");
				pinBox3.setText("");
				statusView.setText("");
				// With count back at 0, the red message appears again only after four more
				// non-matching digit presses.
				count = 0;
			}
		});

		// The root was inflated with attachToRoot false, so the fragment's host adds it to the
		// container itself.
		return v;
	}
	
}
