/*
 * Drives the app from its launcher entry point under Robolectric and prints where it ends up. The
 * package manager supplies the launch intent. start() builds any activity an intent names and
 * takes it through its lifecycle. After the main looper is advanced by five seconds, the first
 * activity's next started intent, if there is one, is started the same way. The final activity's
 * list items are then printed.
 */
package com.telmelio.screen.lock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android's launcher would, in Robolectric (the host here): `mvn test -Dtest=Launch`.
 * Prints the screen that the app ends on once the splash's 5 s have passed, and the items it lists.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = start(intent);
		System.out.println("Launched " + activity.getClass().getSimpleName());
		// Advancing the paused main looper runs whatever the first screen posted within five
		// seconds; without it no follow-on activity would have been requested yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Null when the first screen started nothing, in which case that first screen is the one
		// printed.
		if (next != null) {
			activity = start(next);
		}
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		// The final screen must hold a ListView under android.R.id.list, or the cast or the
		// adapter call fails.
		ListAdapter items = ((ListView) activity.findViewById(android.R.id.list)).getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			Object item = items.getItem(i);
			// Preference rows print their title; any other item prints through its toString.
			System.out.println("  " + (item instanceof Preference ? ((Preference) item).getTitle() : item));
		}
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// The intents here name their component, so getComponent gives the class; asSubclass
		// throws ClassCastException if it is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible, so its views exist
		// on return.
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
