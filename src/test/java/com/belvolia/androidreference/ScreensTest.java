/*
 * Robolectric tests for the About, Feedback and Settings screens, each reached through open(),
 * which launches home, clicks a menu item and builds the screen from the intent that click
 * started. About is checked for its asset page and its store link with and without a network,
 * Feedback for the email it sends and the checks that refuse to send, and Settings for a round
 * trip in which changed preferences reach a freshly built home screen.
 */
package com.belvolia.androidreference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About, Feedback and Settings, opened from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * The home activity is only a launcher here and is dropped once the screen is built from its
	 * intent.
	 */
	static <T extends android.app.Activity> T open(int menuItem, Class<T> screen) throws Exception {
		MainActivity home = HomeTest.home();
		shadowOf(home).clickMenuItem(menuItem);
		return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	@Test
	public void aboutShowsPageAndStoreLink() throws Exception {
		AboutActivity about = open(R.id.About_dropdown, AboutActivity.class);
		assertEquals("About", about.getSupportActionBar().getTitle());
		assertEquals("file:///android_asset/About.html", shadowOf((WebView) about.findViewById(R.id.About)).getLastLoadedUrl());
		shadowOf(about).clickMenuItem(R.id.about_menu);
		assertEquals("market://details?id=com.belvolia.androidreference", shadowOf(about).getNextStartedActivity().getDataString());
		// The first store click ran with a network; from here the same click must toast and start
		// nothing.
		HomeTest.offline();
		shadowOf(about).clickMenuItem(R.id.about_menu);
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(about).getNextStartedActivity());
	}

	@Test
	public void feedbackSendsTheMessageByEmail() throws Exception {
		FeedbackActivity feedback = open(R.id.Feedback_dropdown, FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.message_edit_text)).setText("Great app");
		shadowOf(feedback).clickMenuItem(R.id.send_menu1);
		Intent email = HomeTest.chosen(shadowOf(feedback).getNextStartedActivity());
		// Mail type plus a chooser is what limits the send to email apps.
		assertEquals("message/rfc822", email.getType());
		assertArrayEquals(new String[] { "feedback@mail.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("AndroidTutorial", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Great app", email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void feedbackNeedsAMessageAndAConnection() throws Exception {
		FeedbackActivity feedback = open(R.id.Feedback_dropdown, FeedbackActivity.class);
		// With the message empty, send is refused with this toast; the message is filled before
		// going offline, so the next toast comes from the connection check.
		shadowOf(feedback).clickMenuItem(R.id.send_menu1);
		assertEquals("Please Fill Subject & Message", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.message_edit_text)).setText("Great app");
		HomeTest.offline();
		shadowOf(feedback).clickMenuItem(R.id.send_menu1);
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(feedback).getNextStartedActivity());
	}

	@Test
	public void settingsChangeReachesTheNewHomeScreen() throws Exception {
		SettingsActivity settings = open(R.id.Settings_dropdown, SettingsActivity.class);
		for (String key : new String[] { "zoomcontrols_settings", "fitscreen_settings", "animations_settings",
				"fullscreen_settings", "backlight_settings" })
			assertTrue(settings.findPreference(key) instanceof CheckBoxPreference);
		ListPreference orientation = (ListPreference) settings.findPreference("orientation_settings");
		// Entry values are the stored strings, in this order, that home maps to an orientation.
		assertArrayEquals(new String[] { "Portrait", "Landscape", "Sensor" }, orientation.getEntryValues());
		((CheckBoxPreference) settings.findPreference("fullscreen_settings")).setChecked(true);
		orientation.setValue("Portrait");

		// Back finishes Settings and starts a new home; building MainActivity from that intent
		// shows portrait and fullscreen taking effect without anything else running.
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
		Intent restart = shadowOf(settings).getNextStartedActivity();
		assertNotNull(restart);
		MainActivity home = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
		assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}
}
