/*
 * Shows one tutorial's HTML asset in a WebView, picked by the TutorialNo and TutorialName extras,
 * with a banner and a preloaded interstitial. TutorialNo, TutorialName and URL are shared state
 * that the previous and next items change together. tutorialview, parser and the output launch
 * then all act on the current tutorial. Share and copy turn that tutorial's HTML into plain text
 * through readTxt and parser. Reaching either end of Tutorial_Array or asking for an unavailable
 * output shows a toast and, if loaded, the interstitial.
 */
package com.belvolia.androidreference;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TutorialViewActivity extends SherlockActivity{

	WebView wv;
	String URL,tutorialHtml,TutorialName,copy;
	int TutorialNo;
	/**
	 * Filled by settings(). Zoom_Sett and fitscreen_settings choose how tutorialview configures
	 * the WebView.
	 */
	boolean Animation_Sett,Fullscreen_Sett, Backlight_Sett, Zoom_Sett, fitscreen_settings;
	WebSettings webSettings;
	ActionBar ActionBar;
	InterstitialAd interstitial;
	String Orientation_Sett;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*********************************** Settings ***********************************/

		settings();

		// FLAG FULLSCREEN
		if(Fullscreen_Sett){

			// Set before setContentView so the layout is laid out without the status bar.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 

		};


		// SET ORIENTATION OF THE SUB ACTIVITY "TUTORIALVIEW ACTIVITY"
		if(Orientation_Sett.equals("Portrait"))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else if(Orientation_Sett.equals("Landscape"))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		// INFLATE THE LAYOUT
		setContentView(R.layout.tutorialview_layout);

		// SCREEN ON WHILE THIS ACTIVITY IS ACTIVE
		if(Backlight_Sett)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		//find the adView
		AdView adView = (AdView)this.findViewById(R.id.adView_TutorialViewLayout);
		//Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// INITIALIZE INTERSTITIAL AD
		interstitial = new InterstitialAd(TutorialViewActivity.this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		// Preloaded so displayInterstitial can show it later; it shows only once isLoaded reports
		// true.
		interstitial.loadAd(adRequest);

		// GET THE TUTORIAL NAME
		Bundle extras = getIntent().getExtras();
		TutorialName=extras.getString("TutorialName");
		// TutorialNo serves both as the asset folder number and as the index into Tutorial_Array
		// for previous and next.
		TutorialNo=extras.getInt("TutorialNo");

		URL="file:///android_asset/Tutorials/" + TutorialNo + "/androidtutorial.html";

		String  copy_share="tutorials" + TutorialNo + "/copyshare.txt";

		try {
			// If the asset cannot be opened, readTxt throws, the error is printed, and copy keeps
			// its earlier value. parser later overwrites copy anyway.
			copy=readTxt(copy_share);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// SET THE ACTIONBAR TITLE AND ENABLE BACK BUTTON
		ActionBar = getSupportActionBar();
		ActionBar.setTitle(TutorialName);
		ActionBar.setDisplayHomeAsUpEnabled(true);
		ActionBar.setHomeButtonEnabled(true);

		// Needs URL, set above, and must follow setContentView, because it looks up
		// TutorialWebView.
		tutorialview();

	}

	// GET VALUES OF SETTINGS / SET DEFAULT VALUES
	public void settings(){

		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);

		Zoom_Sett = SP.getBoolean("zoomcontrols_settings", false);
		fitscreen_settings = SP.getBoolean("fitscreen_settings", false);
		Animation_Sett = SP.getBoolean("animations_settings", true);
		Fullscreen_Sett = SP.getBoolean("fullscreen_settings", false);
		Backlight_Sett = SP.getBoolean("backlight_settings", false);
		Orientation_Sett = SP.getString("orientation_settings", "Sensor");

	}

	/**
	 * Zoom_Sett takes priority over fitscreen. Fit-to-screen adds overview mode and a wide
	 * viewport to zoom, so the page starts zoomed out to the screen width. Each branch loads the
	 * current URL.
	 */
	private void tutorialview(){
		wv = (WebView) findViewById(R.id.TutorialWebView);

		webSettings = wv.getSettings();

		// SET VIEW SETTINGS
		if(Zoom_Sett){
			webSettings.setBuiltInZoomControls(true);
			wv.loadUrl(URL);
		}
		else if (fitscreen_settings){

			webSettings.setBuiltInZoomControls(true);
			webSettings.setLoadWithOverviewMode(true); 
			webSettings.setUseWideViewPort(true);

			wv.loadUrl(URL); 
		}
		else
			wv.loadUrl(URL); 
	}

	// CREATE  DROP DOWN MENU
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.tutorialview, menu);
		return super.onCreateOptionsMenu(menu);
	}


	// RESPOND TO CLICKS ON DROP DOWN MENU ITEMS
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			break;

			// go for previous tutorial
		case R.id.previous:

			String[] previousarray=getResources().getStringArray(R.array.Tutorial_Array);

			// Zero is the first tutorial; stepping back from it would index Tutorial_Array at -1.
			if(TutorialNo == 0){
				Toast.makeText(this, "No Item Available", Toast.LENGTH_SHORT).show();

				// DISPLAY INTERSTITIAL AD
				displayInterstitial();

			}
			else 
			{

				// The value is decremented before indexing: from 4, the title becomes
				// previousarray[3] and the page loads from folder 3.
				TutorialNo--;
				TutorialName=previousarray[TutorialNo];
				ActionBar.setTitle(TutorialName);
				URL="file:///android_asset/Tutorials/" + TutorialNo + "/androidtutorial.html";
				tutorialview();

			}
			break;

			// go for next tutorial
		case R.id.next:

			String[] nextarray=getResources().getStringArray(R.array.Tutorial_Array);

			// The last valid index is length minus one; with 20 entries, next stops at 19.
			if(TutorialNo == nextarray.length - 1)
			{
				Toast.makeText(this, "No Item Available", Toast.LENGTH_SHORT).show();

				// DISPLAY INTERSTITIAL AD
				displayInterstitial();
			}

			else 
			{
				TutorialNo++;
				TutorialName=nextarray[TutorialNo];
				ActionBar.setTitle(TutorialName);
				URL="file:///android_asset/Tutorials/" + TutorialNo + "/androidtutorial.html";
				tutorialview();

			}

			break;

			// To Share code
		case R.id.share_code:

			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			// parser reads the current tutorial's HTML again, so the text always matches the page
			// on screen.
			shareIntent.putExtra(Intent.EXTRA_TEXT, parser());

			shareIntent.putExtra(Intent.EXTRA_SUBJECT, TutorialName);
			startActivity(Intent.createChooser(shareIntent, "Share..."));
			return true;

			// To Show To Output for Tutorials
		case R.id.output:

			// Tutorials 0 to 9 have no output screen here; only 10 and above start
			// TutorialOutputActivity with the number as an extra.
			if(TutorialNo <=9){

				Toast.makeText(getApplicationContext(), "Output Unavailable", Toast.LENGTH_SHORT).show();

				// DISPLAY INTERSTITIAL AD
				displayInterstitial();

			}
			else
			{

				Intent output=new Intent(getApplicationContext(), TutorialOutputActivity.class);
				Bundle b = new Bundle(); 
				b.putInt("TutorialNo", TutorialNo);
				output.putExtras(b);
				startActivity(output);

				if(Animation_Sett)
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
			break;

			// copy the code
		case R.id.copy:

			// Below Honeycomb, only the older text ClipboardManager exists, and it takes a plain
			// string. Newer versions need a ClipData.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

				ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
				clipboard.setText(parser());
				Toast.makeText(getApplicationContext(), "Copied To Clipboard", Toast.LENGTH_SHORT).show();
			}

			else
			{
				android.content.ClipboardManager clipboard =(android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);    
				android.content.ClipData clip = android.content.ClipData.newPlainText("", parser());
				clipboard.setPrimaryClip(clip);
				Toast.makeText(getApplicationContext(), "Copied To Clipboard", Toast.LENGTH_SHORT).show();

			}

		}
		// Every item, including ones no case handles, is reported as handled.
		return true;
	}


	/**
	 * The path is relative to the assets folder, so no file URL prefix is used. If open fails, the
	 * IOException reaches the caller. A read failure is only printed, and whatever was read so far
	 * is returned.
	 */
	public String readTxt(String assetPath) throws IOException {

		InputStream inputStream = getAssets().open(assetPath);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			int i = inputStream.read();
			// Reads one byte at a time until read returns -1 at the end of the stream.
			while(i != -1)
			{
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {

			e.printStackTrace();
		}
		// ByteArrayOutputStream.toString decodes the bytes with the platform's default charset.
		return byteArrayOutputStream.toString();
	}

	@Override
	public void onBackPressed(){
		// Only finishes, so the activity below in the back stack reappears; the optional fade
		// replaces the default transition.
		super.finish();
		if(Animation_Sett)
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Reads the current tutorial's HTML and turns it into plain text with Html.fromHtml, which
	 * drops the tags. The result is stored in copy and returned; on a read failure the earlier
	 * copy value is returned instead.
	 */
	public String parser() {

		String URL_COPY_SHARE="Tutorials/" + TutorialNo + "/androidtutorial.html";

		try {

			tutorialHtml = readTxt(URL_COPY_SHARE);

			copy=Html.fromHtml(tutorialHtml).toString();

		} catch (IOException e) {

			e.printStackTrace();
		}

		return copy;
	}

	// DISPLAY INTERSTITIAL AD
	public void displayInterstitial() {

		// Unlike MainActivity's version, a new load is requested right after show, so a later call
		// can show another ad without callers reloading.
		if (interstitial.isLoaded()) {			

			interstitial.show();

			// REQUEST AD AGAIN
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);

		} 

	}


}
