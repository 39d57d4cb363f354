/*
 * Robolectric tests for MainActivity, always started through Start.launch so they use the
 * manifest's launcher path. offline() clears the active network on the shared ConnectivityManager
 * shadow, which makes ConnectionDetector report false; chosen() checks that a share or email went
 * through a chooser and unwraps the intent inside it. Preferences are committed before home() so
 * they already exist when the activity is created, and the tests then read the window flags,
 * orientation, list rows, menu intents and quit dialog.
 */
package com.belvolia.androidreference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen, its rows, its menu and the quit dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Acts on the application's ConnectivityManager, so every later connection check in the same
	 * test sees no network.
	 */
	static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * Fails the test if the intent is not a chooser; the returned EXTRA_INTENT is the real share
	 * or send request.
	 */
	static Intent chosen(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	static MainActivity home() throws Exception {
		return (MainActivity) Start.launch();
	}

	@Test
	public void homeShowsRowsAndAppliesStoredPreferences() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("orientation_settings", "Landscape").putBoolean("fullscreen_settings", true)
				.putBoolean("backlight_settings", true).commit();
		MainActivity home = home();
		// Rows are copied out of the adapter so they can be compared in order with the Index_Array
		// resource.
		String[] rows = new String[home.lv.getCount()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = (String) home.lv.getItemAtPosition(i);
		assertArrayEquals(home.getResources().getStringArray(R.array.Index_Array), rows);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
		int flags = home.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(home.animfade_in.hasStarted());
	}

	@Test
	public void homeRowsOpenTheirScreens() throws Exception {
		MainActivity home = home();
		home.lv.performItemClick(null, 0, 0);
		Intent tutorials = shadowOf(home).getNextStartedActivity();
		assertEquals(ListActivity.class.getName(), tutorials.getComponent().getClassName());
		assertEquals("Tutorial", tutorials.getStringExtra("Subject"));
		home.lv.performItemClick(null, 1, 1);
		assertEquals("Aptitude", shadowOf(home).getNextStartedActivity().getStringExtra("Subject"));
		// Row 2 must only toast: getNextStartedActivity consumes started intents one by one, so
		// null proves this click started nothing.
		home.lv.performItemClick(null, 2, 2);
		assertEquals("Available For Premium Users", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
		home.lv.performItemClick(null, 3, 3);
		assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeMenuSharesAndOpensScreens() throws Exception {
		MainActivity home = home();
		shadowOf(home).clickMenuItem(R.id.ShareApp_dropdown);
		Intent share = chosen(shadowOf(home).getNextStartedActivity());
		assertEquals("Android Tutorial", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out Android Tutorial"));
		shadowOf(home).clickMenuItem(R.id.Morefreeapp_dropdown);
		assertEquals("market://search?q=com.example", shadowOf(home).getNextStartedActivity().getDataString());
		shadowOf(home).clickMenuItem(R.id.Rate_dropdown);
		assertEquals("market://details?id=com.belvolia.androidreference", shadowOf(home).getNextStartedActivity().getDataString());
		shadowOf(home).clickMenuItem(R.id.Feedback_dropdown);
		assertEquals(FeedbackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		shadowOf(home).clickMenuItem(R.id.About_dropdown);
		assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		shadowOf(home).clickMenuItem(R.id.Settings_dropdown);
		assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Opening Settings also finishes the home screen, unlike the other menu items.
		assertTrue(home.isFinishing());
	}

	@Test
	public void homeMenuStoreLinksNeedAConnection() throws Exception {
		MainActivity home = home();
		// Called after launch so only the menu clicks see the missing network.
		offline();
		for (int id : new int[] { R.id.Morefreeapp_dropdown, R.id.Rate_dropdown }) {
			// Reset on each pass so the second item's toast check cannot be satisfied by the first
			// item's toast.
			ShadowToast.reset();
			shadowOf(home).clickMenuItem(id);
			assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(home).getNextStartedActivity());
		}
	}

	@Test
	public void backAsksBeforeQuitting() throws Exception {
		MainActivity home = home();
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit?", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The dialog's click handling is posted to the main looper; idling runs it before
		// isShowing and isFinishing are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}
}
