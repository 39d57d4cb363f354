/*
 * launch() is the one entry every other test class uses to get the home screen; start() asserts
 * nothing and only prints the title and rows.
 */
package com.belvolia.androidreference;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app in its host, Robolectric. It resolves the package's launch intent from the
 * manifest, starts that activity and prints what the home screen shows. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null when the manifest has no launcher activity, which
		// would throw on the next line.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity, before
		// anything is built.
		Class<? extends Activity> home = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives the activity through create, start and resume, so the returned screen is
		// fully shown.
		return Robolectric.buildActivity(home, launcher).setup().get();
	}

	@Test
	public void start() throws ClassNotFoundException {
		MainActivity home = (MainActivity) launch();
		System.out.println(home.getSupportActionBar().getTitle());
		for (int i = 0; i < home.lv.getCount(); i++)
			System.out.println("  " + home.lv.getItemAtPosition(i));
	}
}
