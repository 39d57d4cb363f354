/*
 * Robolectric tests for the Q/A list and its reader, reached the way a user reaches them: home row
 * 1 opens the list, a row tap fires an intent, and that intent starts AptitudeViewActivity. What
 * the reader shows is compared with the raw asset Aptitudes/<n>, so every check ties the visible
 * text to the item number the screen currently holds. Paging at both ends, zoom direction, and
 * copy and share of the current item are covered.
 */
package com.belvolia.androidreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

/** The Q/A list, reading, paging, zoom, copy and share. */
@RunWith(RobolectricTestRunner.class)
public class AptitudeTest {

	/**
	 * Runs the whole chain (home, list, row tap, reader) and returns the reader as created from
	 * the list's own intent, so row numbers here are item numbers 0 to 49.
	 */
	static AptitudeViewActivity aptitude(int row) throws Exception {
		ListActivity list = TutorialTest.list(1);
		list.lv.performItemClick(null, row, row);
		return Robolectric.buildActivity(AptitudeViewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	static String asset(Context context, int n) throws Exception {
		try (InputStream in = context.getAssets().open("Aptitudes/" + n)) {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// file as one token; an empty asset would make next() throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	static String shown(AptitudeViewActivity view) {
		return view.TV.getText().toString();
	}

	@Test
	public void aptitudeListOpensAQuestion() throws Exception {
		ListActivity list = TutorialTest.list(1);
		assertEquals("Interview Q/A", list.getSupportActionBar().getTitle());
		// Fifty rows means valid items run 0 to 49, the two ends exercised by the paging test.
		assertEquals(50, list.lv.getCount());
		list.lv.performItemClick(null, 7, 7);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(AptitudeViewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(7, open.getIntExtra("AptitudeNo", -1));
	}

	@Test
	public void aptitudeViewPagesWithinBounds() throws Exception {
		AptitudeViewActivity view = aptitude(0);
		assertEquals(asset(view, 0), shown(view));
		shadowOf(view).clickMenuItem(R.id.previousaptitude);
		// At item 0 the previous action only shows this toast, and the next line proves the text
		// did not move.
		assertEquals("Item Unavailabe", ShadowToast.getTextOfLatestToast());
		assertEquals(asset(view, 0), shown(view));
		shadowOf(view).clickMenuItem(R.id.nextaptitude);
		assertEquals(asset(view, 1), shown(view));
		shadowOf(view).clickMenuItem(R.id.previousaptitude);
		assertEquals(asset(view, 0), shown(view));

		// Cleared so the toast check after item 49 can only pass on a toast raised by that click,
		// not the one left from item 0.
		ShadowToast.reset();
		view = aptitude(49);
		shadowOf(view).clickMenuItem(R.id.nextaptitude);
		assertEquals("Item Unavailabe", ShadowToast.getTextOfLatestToast());
		assertEquals(asset(view, 49), shown(view));
	}

	@Test
	public void aptitudeZoomMovesTextSize() throws Exception {
		AptitudeViewActivity view = aptitude(0);
		float start = view.TV.getTextSize();
		shadowOf(view).clickMenuItem(R.id.zoomin);
		assertTrue(view.TV.getTextSize() > start);
		// One zoom in then two zoom outs must end below the start size; only the direction is
		// asserted, not the step.
		shadowOf(view).clickMenuItem(R.id.zoomout);
		shadowOf(view).clickMenuItem(R.id.zoomout);
		assertTrue(view.TV.getTextSize() < start);
	}

	@Test
	public void aptitudeCopiesAndSharesTheTextOnScreen() throws Exception {
		AptitudeViewActivity view = aptitude(4);
		// Moving from 4 to 5 before copying checks that copy and share use the item now on screen,
		// not the one opened.
		shadowOf(view).clickMenuItem(R.id.nextaptitude);
		shadowOf(view).clickMenuItem(R.id.copy_aptitude);
		ClipboardManager clipboard = (ClipboardManager) view.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(shown(view), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(asset(view, 5), shown(view));
		shadowOf(view).clickMenuItem(R.id.Share_aptitude);
		Intent share = HomeTest.chosen(shadowOf(view).getNextStartedActivity());
		assertEquals(shown(view), share.getStringExtra(Intent.EXTRA_TEXT));
		// The subject carries the current item number, 5 after the next click.
		assertEquals("Aptitude 5", share.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
