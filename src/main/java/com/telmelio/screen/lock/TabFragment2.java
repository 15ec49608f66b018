/*
 * Fills two labels once, when the view is created, with the current time and a date assembled from
 * string-array resources, all in the custom font. It also starts an endless fade on a third label.
 * Nothing here updates the labels afterwards.
 */
package com.telmelio.screen.lock;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dravinor.gameland.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TabFragment2 extends SherlockFragment {

	int mYear, mMonth, mDay;
	String mon,week;
	String month[], days[];
	TextView time, dates, txt;

	@SuppressLint("SimpleDateFormat")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragmenttab2, container, false);

		month = getResources().getStringArray(R.array.mon); 
		days = getResources().getStringArray(R.array.days); 
	
		time = (TextView) v.findViewById(R.id.textView1);
		dates = (TextView) v.findViewById(R.id.textView2);

		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "XpressiveBold.ttf" );

		time.setTypeface(font);
		dates.setTypeface(font);

		// "hh" is the 12-hour clock with no AM/PM marker, so 14:05 shows as "02:05".
		String timeFormat= "hh:mm";
		Date now = Calendar.getInstance().getTime();
		SimpleDateFormat formatNow = new SimpleDateFormat(timeFormat);
		String hh = formatNow.format(now);

		// Current date split into its parts
		final Calendar c = Calendar.getInstance(Locale.getDefault());
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		// Calendar.MONTH is zero-based, so January reads month[0]; the mon array needs twelve
		// entries in calendar order.
		mon = month[mMonth];

		final int weekDay = c.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Wednesday (4) reads days[3];
		// the days array needs seven entries in Sunday-first order.
		week = days[weekDay-1];

		// The day and the year are printed unpadded, so the 5th appears as "5" between the dashes.
		dates.setText(week +" "+mon + "-" + mDay+"-"+mYear);

		DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(new Date());

		time.setText(hh);


		txt = (TextView) v.findViewById(R.id.textView3);
		txt.setTypeface(font);

		// The opacity goes from 0.2 to 1.0 over 1000 ms and reverses on every repeat without end,
		// so the label keeps pulsing between 20% and full opacity after a 20 ms delay.
		Animation anim = new AlphaAnimation(0.2f, 1.0f);
		anim.setDuration(1000); //You can manage the blinking time with this parameter
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		txt.startAnimation(anim);

		return v;
	}
	
}
