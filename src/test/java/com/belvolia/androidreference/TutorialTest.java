/*
 * Robolectric tests for the tutorial list, reader and output screens. list(homeRow) opens
 * ListActivity from the given home row (AptitudeTest passes 1), and tutorial(row) taps a row of
 * the tutorial list and builds TutorialViewActivity from the intent. Pages are identified by the
 * WebView's last loaded URL built from PAGE, so paging, bounds and output are all checked as asset
 * paths. The last tests cover copying plain text and how the zoom and fit-screen preferences reach
 * the WebView settings.
 */
package com.belvolia.androidreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The tutorial list, reading, copy and share, and output pages. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	/**
	 * %d is the tutorial index; index 3, for example, gives the page under Tutorials/3.
	 */
	static final String PAGE = "file:///android_asset/Tutorials/%d/androidtutorial.html";

	/** The list as home row 0 opens it. */
	static ListActivity list(int homeRow) throws Exception {
		MainActivity home = HomeTest.home();
		home.lv.performItemClick(null, homeRow, homeRow);
		return Robolectric.buildActivity(ListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** The tutorial view as a tap on a row of the list opens it. */
	static TutorialViewActivity tutorial(int row) throws Exception {
		ListActivity list = list(0);
		list.lv.performItemClick(null, row, row);
		return Robolectric.buildActivity(TutorialViewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	static String url(TutorialViewActivity view) {
		return shadowOf(view.wv).getLastLoadedUrl();
	}

	@Test
	public void tutorialListOpensATutorial() throws Exception {
		ListActivity list = list(0);
		assertEquals("Tutorials", list.getSupportActionBar().getTitle());
		// Twelve rows, so indexes run 0 to 11; 11 is the end checked later.
		assertEquals(12, list.lv.getCount());
		list.lv.performItemClick(null, 3, 3);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(TutorialViewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(3, open.getIntExtra("TutorialNo", -1));
		// The name extra is the row text itself, which the reader shows as its title.
		assertEquals(list.lv.getItemAtPosition(3), open.getStringExtra("TutorialName"));
		// android.R.id.home is the action bar's up item; it finishes the list.
		shadowOf(list).clickMenuItem(android.R.id.home);
		assertTrue(list.isFinishing());
	}

	@Test
	public void tutorialViewWalksTheList() throws Exception {
		String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.Tutorial_Array);
		TutorialViewActivity view = tutorial(0);
		assertEquals(String.format(PAGE, 0), url(view));
		assertEquals(names[0], view.getSupportActionBar().getTitle());
		shadowOf(view).clickMenuItem(R.id.previous);
		assertEquals("No Item Available", ShadowToast.getTextOfLatestToast());
		assertEquals(String.format(PAGE, 0), url(view));
		shadowOf(view).clickMenuItem(R.id.next);
		assertEquals(String.format(PAGE, 1), url(view));
		assertEquals(names[1], view.getSupportActionBar().getTitle());
		shadowOf(view).clickMenuItem(R.id.previous);
		assertEquals(String.format(PAGE, 0), url(view));
		assertEquals(names[0], view.getSupportActionBar().getTitle());

		// Cleared so the toast after the click at index 11 is not confused with the one from index
		// 0.
		ShadowToast.reset();
		view = tutorial(11);
		shadowOf(view).clickMenuItem(R.id.next);
		assertEquals("No Item Available", ShadowToast.getTextOfLatestToast());
		assertEquals(String.format(PAGE, 11), url(view));
	}

	@Test
	public void tutorialCopiesAndSharesPlainText() throws Exception {
		TutorialViewActivity view = tutorial(2);
		shadowOf(view).clickMenuItem(R.id.copy);
		assertEquals("Copied To Clipboard", ShadowToast.getTextOfLatestToast());
		ClipboardManager clipboard = (ClipboardManager) view.getSystemService(Context.CLIPBOARD_SERVICE);
		String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
		// Row 2's copy starts with its title and contains code but no '<', so copying yields the
		// page as plain text, not its HTML.
		assertTrue(text.startsWith("Intents"));
		assertTrue(text.contains("startActivity(i);"));
		assertFalse(text.contains("<"));

		shadowOf(view).clickMenuItem(R.id.share_code);
		Intent share = HomeTest.chosen(shadowOf(view).getNextStartedActivity());
		assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
		// The share subject is the tutorial title, matching the start of the copied text.
		assertEquals("Intents", share.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void tutorialOutputOnlyFromTen() throws Exception {
		// Output is refused at index 9 and allowed after moving to 10; the output intent carries
		// 10 and its page path uses that number.
		TutorialViewActivity view = tutorial(9);
		shadowOf(view).clickMenuItem(R.id.output);
		assertEquals("Output Unavailable", ShadowToast.getTextOfLatestToast());
		shadowOf(view).clickMenuItem(R.id.next);
		shadowOf(view).clickMenuItem(R.id.output);
		Intent open = shadowOf(view).getNextStartedActivity();
		assertEquals(10, open.getIntExtra("TutorialNo", -1));
		TutorialOutputActivity output = Robolectric.buildActivity(TutorialOutputActivity.class, open).setup().get();
		assertEquals("Output", output.getSupportActionBar().getTitle());
		assertEquals("file:///android_asset/Tutorials/10/androidoutput.html",
				shadowOf((android.webkit.WebView) output.findViewById(R.id.outputview)).getLastLoadedUrl());
	}

	@Test
	public void zoomAndFitScreenReachTheWebView() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("fitscreen_settings", true).commit();
		// webSettings is read straight from the view; with fit screen on, zoom controls, overview
		// mode and wide viewport are all set.
		WebSettings fit = tutorial(0).webSettings;
		assertTrue(fit.getBuiltInZoomControls() && fit.getLoadWithOverviewMode() && fit.getUseWideViewPort());
		// fitscreen stays true and zoomcontrols is added; the asserts expect zoom controls to win,
		// leaving overview mode off.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("zoomcontrols_settings", true).commit();
		WebSettings zoom = tutorial(0).webSettings;
		assertTrue(zoom.getBuiltInZoomControls());
		assertFalse(zoom.getLoadWithOverviewMode());
	}
}
