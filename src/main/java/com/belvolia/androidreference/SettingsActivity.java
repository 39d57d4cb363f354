/*
 * Shows the preference screen defined in R.xml.settings. Its values are stored under the keys that
 * every activity here reads from the default shared preferences. Before the screen is built, it
 * reads its own animation, fullscreen, backlight and orientation values and applies them to its
 * window. Back and the action bar's up button both finish it and start a new MainActivity, which
 * rebuilds with the changed values.
 */
package com.belvolia.androidreference;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;

@SuppressWarnings("deprecation")
public class SettingsActivity extends SherlockPreferenceActivity{

	String Orientation_Sett;
	boolean Backlight_Sett,Animation_Sett,Fullscreen_Sett;
	
	public void onCreate(Bundle savedInstanceState) {
		
		// Runs before super.onCreate so the fields are set before the fullscreen and orientation
		// checks below read them.
		settings();
		
		super.onCreate(savedInstanceState);
		
		// FLAG FULLSCREEN
		if(Fullscreen_Sett){
			
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		}
		// LOAD SETTING PREFERENCE VIEW
		addPreferencesFromResource(R.xml.settings);

		// SET ORIENTATION OF THE SETTINGS ACTIVITY
		if(Orientation_Sett.equals("Portrait"))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else if(Orientation_Sett.equals("Landscape"))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		// SCREEN ON WHILE THIS ACTIVITY IS ACTIVE
		if(Backlight_Sett)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// SET THE ACTIONBAR TITLE AND ADD BACK BUTTON
		ActionBar ActionBar1 = getSupportActionBar();
		ActionBar1.setTitle("Preferences");
		ActionBar1.setDisplayHomeAsUpEnabled(true);
		ActionBar1.setHomeButtonEnabled(true);

	}
	
	/**
	 * Up arrives as android.R.id.home and takes the same path as the back key; every item is
	 * reported as handled.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			break;

		}
		return true;
	}
	
	// GET VALUES FROM THE SETTINGS / SET DEFAULT VALUES
		public void settings(){

			SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);

			// These keys and defaults must match the ones the other activities read, or this
			// screen would look different from them.
			Animation_Sett = SP.getBoolean("animations_settings", true);
			Fullscreen_Sett = SP.getBoolean("fullscreen_settings", false);
			Backlight_Sett = SP.getBoolean("backlight_settings", false);
			Orientation_Sett = SP.getString("orientation_settings", "Sensor");
			
		}
		
		public void onBackPressed() {
			// Finishing and then starting MainActivity replaces the main screen that finished
			// itself when Settings opened.
			super.finish();
			Intent mainactivity =new Intent(getApplicationContext(),MainActivity.class);
			startActivity(mainactivity);
			
			if(Animation_Sett)
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			
		}
	
}
