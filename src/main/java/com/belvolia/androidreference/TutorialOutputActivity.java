/*
 * Shows a tutorial's output page, an HTML asset chosen by the TutorialNo extra, in a WebView under
 * a banner ad. The page is loaded last, after the display preferences are read and the
 * orientation, fullscreen and keep-screen-on flags are applied, the layout is inflated, and the
 * action bar is set up. Back and up both just finish, with an optional fade.
 */
package com.belvolia.androidreference;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TutorialOutputActivity extends SherlockActivity {

	boolean Animation_Sett, Fullscreen_Sett,Backlight_Sett;
	String Orientation_Sett;
	ActionBar ActionBar;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must precede the checks below: Orientation_Sett stays null until settings() runs, and
		// its equals call would throw.
		settings();

		// FLAG FULLSCREEN
		if(Fullscreen_Sett){

			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// SET ORIENTATION OF THE SUB ACTIVITY "TUTORIALOUTPUT ACTIVITY"
		if(Orientation_Sett.equals("Portrait"))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else if(Orientation_Sett.equals("Landscape"))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		
		// INFLATE THE LAYOUT
		setContentView(R.layout.tutorialoutput_layout);

		// SCREEN ON WHILE THIS ACTIVITY IS ACTIVE
		if(Backlight_Sett)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// REQUEST AD
		AdView adView = (AdView)this.findViewById(R.id.adView_TutorialOutputLayout);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);


		// getExtras is null when the activity is started with no extras, and the getInt call below
		// would then throw. A missing key makes getInt return 0.
		Bundle extras = getIntent().getExtras();

		int TutorialNo=extras.getInt("TutorialNo");


		// SET ACTIONBAR TITLE AND BACK BUTTON
		ActionBar = getSupportActionBar();
		ActionBar.setTitle("Output");
		ActionBar.setDisplayHomeAsUpEnabled(true);
		ActionBar.setHomeButtonEnabled(true);

		String URLoutput="file:///android_asset/Tutorials/" + TutorialNo + "/androidoutput.html";
		WebView wv=(WebView)findViewById(R.id.outputview);
		wv.loadUrl(URLoutput);
	}


	public void settings(){

		// GET VALUES OF SETTINGS / SET DEFAULT VALUES
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);

		Orientation_Sett = SP.getString("orientation_settings", "Sensor");
		Animation_Sett = SP.getBoolean("animations_settings", true);
		Fullscreen_Sett = SP.getBoolean("fullscreen_settings", false);
		Backlight_Sett = SP.getBoolean("backlight_settings", false);

	}

	/**
	 * Up arrives as android.R.id.home and runs the same finish as back; every item returns true.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			break;

		}
		return true;
	}


	public void onBackPressed() {

		// Only finishes, so the activity below in the back stack shows again; nothing new is
		// started.
		super.finish();
		
		if(Animation_Sett)
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		
	}

}
